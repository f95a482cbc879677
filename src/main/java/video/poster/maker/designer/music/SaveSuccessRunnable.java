/*
 * Posted by SaveThread to the UI thread after a successful write. run passes the thread's title,
 * the output path, the file and the whole-second duration to returnSelectedAudio, which sets the
 * result and finishes the activity.
 */
package video.poster.maker.designer.music;

import java.io.File;

class SaveSuccessRunnable implements Runnable {
    final SaveThread saveThread;
    final File file;
    final int durationSeconds;
    final String outputPath;

    SaveSuccessRunnable(SaveThread saveThread, String outputPath, File file, int durationSeconds) {
        this.saveThread = saveThread;
        this.outputPath = outputPath;
        this.file = file;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void run() {
        this.saveThread.activity.returnSelectedAudio(this.saveThread.title, this.outputPath, this.file, this.durationSeconds);
    }
}
