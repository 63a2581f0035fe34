// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker), written from this project's callers: the screen the
// picker opens. It has the system camera take a photo (ONLY_CAMERA) or the system gallery pick images, copies them
// to files of the app, and returns them as ArrayList<ImageBean> extra "ImageBeans" with the caller's result code.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Has the system camera (ONLY_CAMERA) or the system image picker supply images, copies each one to
 * a new .jpg-named app file, and returns the paths as "ImageBeans" with the caller's result code,
 * or RESULT_CANCELED if none arrive. Unlike LWK ImagePicker, this stub shows no grid or crop
 * screen of its own.
 */
public class ImagePickerActivity extends Activity {
    static final String EXTRA_TYPE = "pickType";
    static final String EXTRA_MAX_NUM = "maxNum";
    static final String EXTRA_RESULT_CODE = "resultCode";
    private static final String STATE_OUTPUT = "output";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            output = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        Intent intent;
        int request;
        if (ImagePickType.ONLY_CAMERA.name().equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            } catch (RuntimeException e) {
                output = null;
            }
            if (output != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            request = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (ImagePickType.MUTIL.name().equals(getIntent().getStringExtra(EXTRA_TYPE))) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            request = REQUEST_GALLERY;
        }
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, output);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageBean> beans = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    if (output != null) {
                        beans.add(new ImageBean(copy(output, 0)));
                    } else if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                        File file = newFile(0);
                        OutputStream out = new FileOutputStream(file);
                        ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                        out.close();
                        beans.add(new ImageBean(file.getAbsolutePath()));
                    }
                } else if (data != null) {
                    List<Uri> uris = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    // The system picker sets no limit, so picks past the maximum are dropped here:
                    // with max 3 and 5 picks, only the first 3 are kept.
                    int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_NUM, 1));
                    for (int i = 0; i < uris.size() && i < max; i++) beans.add(new ImageBean(copy(uris.get(i), i)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (output != null) getContentResolver().delete(output, null, null);
        if (beans.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(getIntent().getIntExtra(EXTRA_RESULT_CODE, RESULT_OK), new Intent().putParcelableArrayListExtra("ImageBeans", beans));
        }
        finish();
    }

    private File newFile(int index) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getFilesDir();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private String copy(Uri uri, int index) throws IOException {
        File file = newFile(index);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot read " + uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
