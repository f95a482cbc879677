/*
 * Maps a width:height ratio string to a fixed 720-pixel-wide output size and, once the ad it is
 * registered with reports dismissal, hands the activity and that size to
 * PMPosterActivity.forwardSavePoster.
 */
package video.poster.maker.designer.main;

import com.jaltanix.customadstimer.AppDataUtils;

import logging.Logger;

class MediumSizeAction implements AppDataUtils.AdDismissCallback {
    final PMPosterActivity activity;
    final String ratio;
    /**
     * Height used for any ratio not listed in the switch; the width stays 720.
     */
    final int defaultHeight;

    MediumSizeAction(PMPosterActivity activity, String ratio, int defaultHeight) {
        this.activity = activity;
        this.ratio = ratio;
        this.defaultHeight = defaultHeight;
    }
    @Override
    public void onDismissed() {
        Logger.log("savePoster", "ly_medium ");
        // Switching on a String throws NullPointerException when ratio is null. Heights follow
        // width times the ratio, e.g. 9:16 gives 720 × 16 / 9 = 1280.
        switch (ratio) {
            case "1:1":
                PMPosterActivity.forwardSavePoster(activity, 720, 720);
                break;
            case "4:3":
                PMPosterActivity.forwardSavePoster(activity, 720, 540);
                break;
            case "3:4":
                PMPosterActivity.forwardSavePoster(activity, 720, 960);
                break;
            case "9:16":
                PMPosterActivity.forwardSavePoster(activity, 720, 1280);
                break;
            case "16:9":
                PMPosterActivity.forwardSavePoster(activity, 720, 404);
                break;
            case "16:7":
                PMPosterActivity.forwardSavePoster(activity, 720, 314);
                break;
            default:
                PMPosterActivity.forwardSavePoster(activity, 720, defaultHeight);
        }
    }
}
