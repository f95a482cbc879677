/*
 * Runs on the UI thread after SaveBitmapTask writes the PNG. If the file exists, it reports the
 * path through imageCallback, sets RESULT_OK with "profile" set to "no", finishes the activity and
 * shuts down the executor; otherwise it does nothing.
 */
package video.poster.maker.designer.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

class ResultRunnable implements Runnable {
    final SaveBitmapTask saveTask;

    ResultRunnable(SaveBitmapTask task) {
        this.saveTask = task;
    }

    @Override
    public void run() {
        if (saveTask.outputFile.exists()) {
            saveTask.activity.imageCallback.onImageSaved(0, 0, saveTask.outputFile.getPath());
            Bundle bundle = new Bundle();
            bundle.putString("profile", "no");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            saveTask.activity.setResult(Activity.RESULT_OK, intent);
            saveTask.activity.finish();
            saveTask.executor.shutdownNow();
        }
    }
}
