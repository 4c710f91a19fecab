package com.nortarix.popplayer.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotSaver {

    /**
     * A null bitmap is ignored. The bitmap is recycled after compressing, and also when the file
     * cannot be opened, whose error goes on to the caller; callers must not draw or reuse it
     * afterwards.
     */
    public static void saveScreenshot(Bitmap bitmapRaw) throws IOException {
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
                fos.close();
                bitmapRaw.recycle();
            } catch (FileNotFoundException e) {
                bitmapRaw.recycle();
                throw e;
            }
        }
    }
}
