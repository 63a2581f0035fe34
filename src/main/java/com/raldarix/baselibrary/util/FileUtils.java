/*
 * Saves a bitmap as a JPEG file at a given path.
 */
package com.raldarix.baselibrary.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** Writes the bitmap as JPEG to the path, creating its directory. */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // If the directory cannot be made, the FileOutputStream below throws
        // FileNotFoundException, which reaches the caller as an IOException.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // 100 is the highest JPEG quality. Any transparency is lost, since JPEG has no alpha
            // channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
