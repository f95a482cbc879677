/*
 * Writes the bitmap to the given file as a full-quality PNG on the executor thread that runs it,
 * then posts ResultRunnable to the activity's UI thread. The stream is closed in a finally block.
 * Any exception, including one from file creation, is logged and printed and skips the hand-off,
 * so the activity stays open and the executor keeps running.
 */
package video.poster.maker.designer.main;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

import logging.Logger;

class SaveBitmapTask implements Runnable {
    final PMCropActivityTwo activity;
    final File outputFile;
    final Bitmap bitmap;
    final ExecutorService executor;

    SaveBitmapTask(PMCropActivityTwo activity, File outputFile, Bitmap bitmap, ExecutorService executor) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.bitmap = bitmap;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            activity.runOnUiThread(new ResultRunnable(this));

        } catch (Exception e) {
            Logger.log("", getClass().getName() + " --> " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
