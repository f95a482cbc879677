/*
 * Does the font task's calculation for the image download, on the UI thread: it updates the image
 * slot of the shared one-element arrays and shows the sum of all three shares in the caller's text
 * view.
 */
package video.poster.maker.designer.store.activities.ThemeFonts;

import android.widget.TextView;

import logging.Logger;

class ImageProgressTask implements Runnable {
    final ThemeFontChooserActivity activity;
    final long bytesDone;
    final long bytesTotal;
    final int[] ownPercent;
    final int[] totalPercent;
    final int[] otherPercentA;
    final int[] otherPercentB;
    final TextView progressText;

    ImageProgressTask(ThemeFontChooserActivity activity, long bytesDone, long bytesTotal, int[] ownPercent, int[] totalPercent, int[] otherPercentA, int[] otherPercentB, TextView progressText) {
        this.activity = activity;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
        this.ownPercent = ownPercent;
        this.totalPercent = totalPercent;
        this.otherPercentA = otherPercentA;
        this.otherPercentB = otherPercentB;
        this.progressText = progressText;
    }

    @Override public void run() {
        // A whole-number percent of this part, e.g. 150 of 300 bytes gives 50; bytesTotal must not
        // be zero.
        int userPercentage = (int) ((bytesDone * 100) / bytesTotal);
        Logger.debug("progress", "Image progress: " + userPercentage);
        // Divided by three so that the three shares together stay under 100: 50 becomes 16, and a
        // finished part gives 33.
        ownPercent[0] = userPercentage / 3;
        // The total is rebuilt from all three slots on every call, so repeated reports never add a
        // share twice.
        totalPercent[0] = otherPercentA[0] + ownPercent[0] + otherPercentB[0];
        Logger.debug("huhku", "font progress: " + totalPercent[0]);
        progressText.setText(totalPercent[0] + "%");
    }
}
