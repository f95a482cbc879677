/*
 * Carries a save failure from SaveThread to the UI thread, where run logs it and hands the message
 * and exception to the activity's handleFatalError under the "WriteError" label.
 */
package video.poster.maker.designer.music;

import logging.Logger;

class SaveErrorRunnable implements Runnable {
    final CharSequence title;
    final SaveThread saveThread;
    final Exception exception;

    SaveErrorRunnable(SaveThread saveThread, CharSequence errorMessage, Exception fatalException) {
        super();
        this.saveThread = saveThread;
        this.title = errorMessage;
        this.exception = fatalException;
    }

    @Override
    public void run() {
        Logger.info("PM_Music_Cutter", "run:  == >> "+this.title+" ++++ "+exception);
        this.saveThread.activity.handleFatalError("WriteError", this.title, this.exception);
    }
}
