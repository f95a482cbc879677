/*
 * Same role as the medium variant but at 480 pixels wide: after the ad closes it picks a height
 * from the width:height ratio string and passes 480 and that height to
 * PMPosterActivity.forwardSavePoster.
 */
package video.poster.maker.designer.main;

import com.jaltanix.customadstimer.AppDataUtils;

class SmallSizeAction implements AppDataUtils.AdDismissCallback {
    final PMPosterActivity activity;
    final String ratio;
    /**
     * Fallback height for unlisted ratios, paired with width 480.
     */
    final int defaultHeight;

    SmallSizeAction(PMPosterActivity activity, String ratio, int defaultHeight) {
        this.activity = activity;
        this.ratio = ratio;
        this.defaultHeight = defaultHeight;
    }

    @Override
    public void onDismissed() {
        // A null ratio makes this String switch throw NullPointerException. Example: 9:16 gives
        // 480 × 16 / 9 ≈ 853.3, stored as 854.
        switch (ratio) {
            case "1:1":
                PMPosterActivity.forwardSavePoster(activity, 480, 480);
                break;
            case "4:3":
                PMPosterActivity.forwardSavePoster(activity, 480, 360);
                break;
            case "3:4":
                PMPosterActivity.forwardSavePoster(activity, 480, 640);
                break;
            case "9:16":
                PMPosterActivity.forwardSavePoster(activity, 480, 854);
                break;
            case "16:9":
                PMPosterActivity.forwardSavePoster(activity, 480, 270);
                break;
            case "16:7":
                PMPosterActivity.forwardSavePoster(activity, 480, 210);
                break;
            default:
                PMPosterActivity.forwardSavePoster(activity, 480, defaultHeight);
        }
    }
}
