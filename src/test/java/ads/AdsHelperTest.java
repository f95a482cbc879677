package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jaltanix.customadstimer.AppDataUtils;
import com.jaltanix.customadstimer.AppDataUtilsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    @Test
    public void interstitialRequestCallsDismissCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDataUtilsTest.loadAppData(activity);
        int[] dismissed = {0};
        AppDataUtils.AdDismissCallback callback = () -> dismissed[0]++;

        // A placement whose ads are on goes to the ad network, which has no ad to show.
        AdsHelper.showInterstitial(activity, AdPlacement.SIZE_SELECT, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);

        // A placement whose ads are off is skipped at once.
        AdsHelper.showInterstitial(activity, AdPlacement.SPLASH_AD, callback);
        assertEquals(2, dismissed[0]);
    }
}
