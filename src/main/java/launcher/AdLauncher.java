package launcher;

import android.app.Activity;
import android.content.Intent;

import video.poster.maker.premium.InAppPurchaseActivity;

/**
 * Opens the purchase screen from a locked (pro) item or the premium button.
 */
public final class AdLauncher {

    private AdLauncher() {
    }

    /** Every caller passes null for the last three arguments, which are not read. */
    public static void launch(Activity activity, Object source, Object placement, Object extras) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, InAppPurchaseActivity.class));
        }
    }
}
