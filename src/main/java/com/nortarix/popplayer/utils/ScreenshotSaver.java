package com.nortarix.popplayer.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ScreenshotSaver {

    /**
     * A null bitmap is ignored. The bitmap is recycled after compressing, so callers must not draw
     * or reuse it afterwards.
     */
    public static void saveScreenshot(Bitmap bitmapRaw) {
        if (bitmapRaw != null) {
            try {
                File file = new File(SettingsReader.getImageSavePath());
                // Create the folder if it doesn't exist
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name comes from the current millisecond time. Any existing file with the
                // same name is deleted first.
                File tmp = new File(file, "POP-" + System.currentTimeMillis() + ".jpg");
                if (tmp.exists()) {
                    tmp.delete();
                }
                FileOutputStream fos = new FileOutputStream(tmp);
                // Quality index 0, 1 and 2 map to JPEG quality 80, 60 and 40. Any other index
                // falls back to 80.
                if (SettingsReader.getImageQualityIndex() == 0) {
                    bitmapRaw.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } else if (SettingsReader.getImageQualityIndex() == 1) {
                    bitmapRaw.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                } else if (SettingsReader.getImageQualityIndex() == 2) {
                    bitmapRaw.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                } else { // quality 80 by default
                    bitmapRaw.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                }
                bitmapRaw.recycle();
            } catch (FileNotFoundException e) {
                // catch the error
            }
        }
    }
}
