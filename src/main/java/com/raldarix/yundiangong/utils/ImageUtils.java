/*
 * Static Android helpers for screen pixel size, dp-to-pixel conversion, and image files. The main
 * routine reads an image from disk, rotates it, and writes a JPEG copy beside the original with
 * "_temp" added to its name. The path of that copy is what callers receive, and they can later
 * remove it with deleteFile.
 */
package com.raldarix.yundiangong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

public class ImageUtils
{
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Activity activity)
	{
		// The value comes from the activity's default display, so it reflects the window manager's
		// view of that display.
		WindowManager wm = activity.getWindowManager();
		Display disp = wm.getDefaultDisplay();
		int height = disp.getHeight();

		return height;
	}
	
	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Activity act)
	{
		WindowManager wm = act.getWindowManager();
		Display disp = wm.getDefaultDisplay();
		int width = disp.getWidth();

		return width;
	}
	
	/**
	 * 1dp = ? px
	 * @param context  上下文
	 * @param dipValue 输入 dp 值
	 * @return 对应的 px 值
	 */
	public static int dipToPx(Context context, float dipValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, which becomes 21 px.
		return (int) ((dipValue * scale) + 0.5f);
	}

	/**
	 * 将图片旋转特定角度后保存为同目录下的 *_temp 文件
	 * @param path 原图片路径
	 * @param rotate 旋转角度
	 * @return 保存后的文件路径，失败时为 null
	 */
	public static String rotateAndSaveImage(String path, int rotate) {
		File f = null;

		try {
			// Any failure in decoding, splitting the path or writing the file lands in the catch
			// below, and the method then returns null.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			Matrix m = new Matrix();
			m.postRotate(rotate);
			Bitmap btp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, true);
			String fileName = "";
			Log.d("aaa",path);
			int startRight = 0;
			// The directory part keeps the trailing slash, and the file name is everything after
			// the last slash. For example, "/a/b/photo.jpg" gives "/a/b/" and "photo.jpg".
			int endRight = path.lastIndexOf("/") + 1;
			String fileCatalog = path.substring(startRight, endRight);
			int startLeft = path.lastIndexOf("/") + 1;
			int endLeft = path.length();
			fileName = path.substring(startLeft, endLeft);
			// Only the first two dot-separated pieces are used, so "photo.jpg" becomes
			// "photo_temp.jpg". A name with no dot makes names[1] throw, which leads to a null
			// return.
			String[] names = fileName.split(Pattern.quote("."));
			String preName = names[0];
			String picName = preName+"_temp."+names[1];

			File dir = new File(fileCatalog);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			f = new File(fileCatalog, picName);
			Log.d("ddd", f.toString());
			
			// A leftover temp file from an earlier call is deleted so the new output replaces it.
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);

			if (btp == null) {
				Log.d("ddd", "null");
			}
			// The output is always JPEG at quality 50, whatever format the source image had.
			btp.compress(Bitmap.CompressFormat.JPEG, 50, out);
			out.flush();
			out.close();

			Log.d("ddd", f.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			f = null;
		}

		return f == null ? null : f.toString();

	}
	/**
	 * 删除图片
	 */
	public static void deleteFile(String path){
		// Does nothing when the file is absent, and the result of delete is ignored.
		File f = new File(path);
		if (f.exists()) {
			f.delete();
		}
	}
}
