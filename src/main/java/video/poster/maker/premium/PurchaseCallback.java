/*
 * Passes the result of a restore started by the restore button back to InAppPurchaseActivity:
 * success shows the restore summary, failure shows a restore-failed toast.
 */
package video.poster.maker.premium;

import app.billing.BillingManager;

import video.poster.maker.R;

import app.ui.AppUtils;

class PurchaseCallback implements BillingManager.QueryCallback {
        /**
         * Kept so the asynchronous callback can reach the screen's helpers.
         */
        final InAppPurchaseActivity activity;

        PurchaseCallback(InAppPurchaseActivity a) {
            this.activity = a;
        }

        @Override
        public void onSuccess() {
            this.activity.showRestoreResult();
        }

        @Override
        public void onFailure() {
            InAppPurchaseActivity a = this.activity;
            AppUtils.showToast(a.hostActivity, a.getResources().getString(R.string.restore_failed));
        }
}
