/*
 * Writes the selected range of the activity's decoded audio to a file off the UI thread and
 * reports the outcome back through the activity's uiHandler. run converts startMs and endMs to
 * frame numbers with timeToFrame, asks soundFile to write them, then decodes the new file again
 * with a listener that never cancels. On success it dismisses the progress dialog and posts
 * SaveSuccessRunnable; on any exception it dismisses the dialog and posts SaveErrorRunnable.
 */
package video.poster.maker.designer.music;

import audio.AudioCutter;

import java.io.File;

import logging.Logger;

import video.poster.maker.R;

class SaveThread extends Thread {
    final MusicCutterActivity activity;
    final CharSequence title;
    final int durationSeconds;
    final String outputPath;

    SaveThread(MusicCutterActivity activity, String outputPath, int durationSeconds, CharSequence title) {
        super();
        this.activity = activity;
        this.outputPath = outputPath;
        this.durationSeconds = durationSeconds;
        this.title = title;
    }

    @Override
    public void run() {
        File outputFile = new File(this.outputPath);
        try {
            // timeToFrame depends on sampleRate and samplesPerFrame, which the activity fills in
            // only after its decode thread has created soundFile.
            int startFrame = this.activity.timeToFrame(0.001 * this.activity.startMs);
            int endFrame = this.activity.timeToFrame(0.001 * (this.activity.endMs - this.activity.startMs));

            Logger.info("PM_Music_Cutter", "run:  == > 1" + activity.soundFile);
            Logger.info("PM_Music_Cutter", "run:  == > 2" + outputFile);
            Logger.info("PM_Music_Cutter", "onPlay:  == > 2" + activity.startMs + " -- " + activity.endMs);

            this.activity.soundFile.writeFile(outputFile, startFrame, endFrame);

            // Its result is discarded; only an exception thrown while reading the new file changes
            // the outcome, by sending it to the catch below.
            AudioCutter.create(this.outputPath, new ProgressCallback());

            if (!activity.isFinishing()
                    && null != activity.progressDialog
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            this.activity.uiHandler.post(new SaveSuccessRunnable(this, this.outputPath, outputFile, this.durationSeconds));
        } catch (Exception e2) {
            if (!activity.isFinishing()
                    && null != activity.progressDialog
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            CharSequence err2;
            Exception exception;
            // A full disk is matched by its exact message and gets its own text with a null
            // exception; all other failures keep the exception.
            if ("No space left on device".equals(e2.getMessage())) {
                err2 = this.activity.getResources().getText(R.string.c0);
                exception = null;
            } else {
                err2 = this.activity.getResources().getText(R.string.m1);
                exception = e2;
            }
            this.activity.uiHandler.post(new SaveErrorRunnable(this, err2, exception));
        }
    }
    /**
     * Returns true on every call, so a decode given this listener never stops early.
     */
    private class ProgressCallback implements AudioCutter.ProgressListener {
        ProgressCallback() {
        }

        @Override
        public boolean onProgress(double fractionComplete) {
            return true;
        }
    }
}
