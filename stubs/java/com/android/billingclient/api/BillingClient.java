// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library, not served
// by Maven Central). It connects at once and answers as Google Play would for a user who has bought
// nothing: no purchases are owned, and a purchase flow ends with the user cancelling it. Product
// details come from the small local product list below (unknown ids give an empty list), so a
// paywall can show prices. Nothing here grants a purchase. Answers arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matches a requested product on both id and type in the local table and formats its micros as US
 * dollars, so 2,990,000 becomes "$2.99"; a subscription gets one base offer, "<id>:base", with a
 * single pricing phase carrying its period, and a one-time product gets a one-time offer instead.
 * isReady turns true as soon as startConnection is called, before the setup callback runs. Without
 * a connection the queries answer SERVICE_DISCONNECTED with an empty list and launchBillingFlow
 * returns it directly, while acknowledgePurchase answers ITEM_NOT_OWNED either way. The Context is
 * ignored and enablePendingPurchases does nothing.
 */
public final class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The local product list: id, type, title, price in micros (USD), subscription period. */
    private static final Object[][] LOCAL_PRODUCTS = {
            {"premium_weekly", ProductType.SUBS, "Premium Weekly (Video Poster Maker)", 2_990_000L, "P1W"},
            {"premium_monthly", ProductType.SUBS, "Premium Monthly (Video Poster Maker)", 6_990_000L, "P1M"},
            {"premium_six_months", ProductType.SUBS, "Premium 6 Months (Video Poster Maker)", 24_990_000L, "P6M"},
            {"premium_lifetime", ProductType.INAPP, "Premium Lifetime (Video Poster Maker)", 39_990_000L, null},
            {"premium_lifetime_offer", ProductType.INAPP, "Premium Lifetime Offer (Video Poster Maker)", 19_990_000L, null},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult answer = connected
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        mainHandler.post(() -> listener.onQueryPurchasesResponse(answer, new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!connected) {
            mainHandler.post(() -> listener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        if (params.getProductList() != null) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                ProductDetails details = localProduct(product.getProductId(), product.getProductType());
                if (details != null) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** The flow opens and the user leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /** Nothing is owned here, so there is nothing to acknowledge. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static ProductDetails localProduct(String productId, String productType) {
        for (Object[] row : LOCAL_PRODUCTS) {
            if (row[0].equals(productId) && row[1].equals(productType)) {
                long micros = (Long) row[3];
                String formatted = String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
                if (ProductType.SUBS.equals(productType)) {
                    ProductDetails.PricingPhase phase =
                            new ProductDetails.PricingPhase(formatted, micros, "USD", (String) row[4]);
                    ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                            productId + ":base", new ProductDetails.PricingPhases(Collections.singletonList(phase)));
                    return new ProductDetails(productId, productType, (String) row[2], null,
                            Collections.singletonList(offer));
                }
                return new ProductDetails(productId, productType, (String) row[2],
                        new ProductDetails.OneTimePurchaseOfferDetails(formatted, micros, "USD"), null);
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
