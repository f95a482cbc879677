/*
 * Checks that BillingManager reports ready once the main looper is idled, that a query with
 * nothing owned ends in onFailure, and that starting an in-app and a subscription flow brings no
 * purchase callback and leaves both owned-id lists empty.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingManagerTest {

    @Test
    public void premiumStaysFalseAfterQueryAndPurchaseAttempt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays, so the anonymous listener can set them from inside.
        boolean[] ready = {false};
        boolean[] purchased = {false};
        BillingManager billing = new BillingManager(activity, new BillingManager.PurchaseListener() {
            @Override
            public void onPurchaseSuccess(String productId, Purchase purchase) {
                purchased[0] = true;
            }

            @Override
            public void onPurchaseError() {
            }

            @Override
            public void onBillingReady() {
                ready[0] = true;
            }

            @Override
            public void onBillingError() {
            }
        });
        // Idling runs the callbacks posted to the main looper, including the ready call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);

        // The restore/splash query: nothing owned, so it reports failure.
        String[] outcome = {""};
        billing.queryAllPurchases(new BillingManager.QueryCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "owned";
            }

            @Override
            public void onFailure() {
                outcome[0] = "none";
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("none", outcome[0]);

        billing.launchInAppFlow(activity, "premium_lifetime");
        billing.launchSubscriptionFlow(activity, "premium_weekly");
        // Idled so any purchase callback from either flow would have arrived before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(purchased[0]);
        // The screens' premium rule: any owned in-app or subscription id.
        assertFalse(!billing.getInAppProductIds().isEmpty() || !billing.getSubscriptionProductIds().isEmpty());
    }
}
