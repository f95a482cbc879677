/*
 * Wraps a Play Billing client so callers can connect, look up product prices, check ownership,
 * restore purchases and launch purchase flows, with every result handed back on the main thread
 * through a Handler. The constructor builds the client and starts the connection, and the outcome
 * reaches the PurchaseListener as onBillingReady or onBillingError. Each public query sends an
 * asynchronous request whose library callback is routed to a private handler method. Those
 * handlers read productId from each purchase's original JSON, rebuild the shared inAppProductIds
 * and subscriptionProductIds lists, and post the outcome. Purchases made in a flow arrive through
 * the client listener, are acknowledged when needed, and are then reported to the
 * PurchaseListener.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns one BillingClient, and the listener passed in receives connection and purchase
 * events for as long as the instance is used.
 */
public class BillingManager {
    private final Context context;
    private BillingClient billingClient;
    /**
     * Bound to the main looper, so every listener and callback notification below runs on the main
     * thread, whatever thread the billing library answers on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receives purchase results and connection state; every post to it is guarded by a null check,
     * so a null listener makes those events disappear without error.
     */
    PurchaseListener listener;
    /**
     * Product ids of owned one-time purchases, rebuilt only when an in-app query answers OK; a
     * failed query leaves the previous contents in place.
     */
    List<String> inAppProductIds = new ArrayList<>();
    /**
     * Product ids of owned subscriptions, rebuilt only on an OK subscription query; read together
     * with inAppProductIds to decide success when restoring.
     */
    List<String> subscriptionProductIds = new ArrayList<>();


    /**
     * The client must be built before startConnection runs, because startConnection does nothing
     * while billingClient is null.
     */
    public BillingManager(Context context, PurchaseListener listener) {
        this.context = context;
        this.listener = listener;

        initBillingClient();
        startConnection();
    }

    /**
     * Takes productId from the purchase's raw JSON; a payload that does not parse or has no
     * productId key becomes onPurchaseError instead of a success.
     */
    private void dispatchPurchase(Purchase purchase) {
        String purchasePayload = purchase.getOriginalJson();
        try {
            JSONObject json = new JSONObject(purchasePayload);
            String productId = json.getString("productId");
            postPurchaseSuccess(productId, purchase);
        } catch (Exception e) {
            postPurchaseError();
        }
    }

    private void processPurchase(Purchase purchase) {
        // State 1 is the library's PURCHASED state; pending purchases fall through here and
        // produce no listener call at all.
        if (purchase.getPurchaseState() == 1) {
            // Already acknowledged purchases skip the round trip and are reported at once.
            if (purchase.isAcknowledged()) {
                dispatchPurchase(purchase);
            } else {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // The outcome of the acknowledgement decides whether the listener hears success or
                // error, in onPurchaseAcknowledged.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        result -> onPurchaseAcknowledged(purchase, result));
            }
        }
    }

    /**
     * Runs on the main thread after being posted; one-time products are never reported as free
     * trials, hence the false flag.
     */
    private static void deliverDetails(
            String title,
            String formattedPrice,
            double price,
            String productId,
            String currencySymbol,
            DetailsCallback callback
    ) {
        callback.onProductInfo(new ProductInfo(
                title,
                formattedPrice,
                price,
                productId,
                false,
                currencySymbol
        ));
    }

    /**
     * Looks only at the first returned product; billingResult is not read, so an error with an
     * empty list simply delivers nothing. Any exception in the block is caught and the callback is
     * then never called.
     */
    private void onInAppDetailsQueried(DetailsCallback callback, BillingResult result, List list) {
        try {
            if (list.size() > 0) {
                List productDetailsParamsList = List
                        .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails((ProductDetails) list.get(0))
                                .build());

                // Null when the product has no one-time offer, for example a subscription id
                // queried as in-app; nothing is delivered then.
                ProductDetails.OneTimePurchaseOfferDetails w = ((ProductDetails) list.get(0)).getOneTimePurchaseOfferDetails();

                if (w != null) {
                    String price = w.getFormattedPrice();
                    // Prices come in micros, so 1_990_000 micros becomes 1.99.
                    double realPrice = w.getPriceAmountMicros() / 1_000_000.0;
                    String fullTitle = ((ProductDetails) list.get(0)).getTitle();
                    // Strip the trailing " (...)" suffix from the title
                    Pattern pattern = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(fullTitle);
                    // Removes the last " (…)" group at the end of the title, e.g. "Gold Pack (Demo
                    // App)" becomes "Gold Pack" and "A (x) B (y)" becomes "A (x) B"; a title
                    // without such an ending passes unchanged.
                    String title = matcher.replaceAll("");

                    String productId = ((ProductDetails) list.get(0)).getProductId();
                    String currencyCode = w.getPriceCurrencyCode();
                    // The symbol follows the default locale; an unknown currency code throws
                    // IllegalArgumentException, which the catch below swallows, leaving the
                    // callback uncalled.
                    String currencySymbol = Currency.getInstance(currencyCode).getSymbol();

                    if (handler != null) {
                        // The values are captured here and the callback fires later on the main
                        // thread.
                        handler.post(() -> deliverDetails(title, price, realPrice, productId, currencySymbol, callback));
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called for the trial case: the price passed is the phase after the trial, and the flag tells
     * the caller that a trial comes first.
     */
    private static void deliverFreeTrialDetails(
            String title,
            String formattedPrice,
            double price,
            String productId,
            String currencySymbol,
            DetailsCallback callback
    ) {
        callback.onProductInfo(new ProductInfo(
                title,
                formattedPrice,
                price,
                productId,
                true,
                currencySymbol
        ));
    }

    /**
     * Called when the first pricing phase is not a trial; reports that phase as the regular price
     * with the flag false.
     */
    private static void deliverBasePriceDetails(
            String title,
            String formattedPrice,
            double price,
            String productId,
            String currencySymbol,
            DetailsCallback callback
    ) {
        callback.onProductInfo(new ProductInfo(
                title,
                formattedPrice,
                price,
                productId,
                false,
                currencySymbol
        ));
    }

    /**
     * Considers only the first product and its first offer; a product with no offers, an empty
     * list or any thrown exception ends with no callback.
     */
    private void onSubscriptionDetailsQueried(DetailsCallback callback, BillingResult result, List list) {
        try {
            if (list.size() > 0) {
                List<ProductDetails.SubscriptionOfferDetails> offers = ((ProductDetails) list.get(0)).getSubscriptionOfferDetails();
                if (offers != null && offers.size() > 0) {
                    List productDetailsParamsList = List
                            .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails((ProductDetails) list.get(0))
                                    .setOfferToken(offers.get(0).getOfferToken())
                                    .build());

                    ProductDetails.SubscriptionOfferDetails w = offers.get(0);
                    // A trial is recognised only when the first phase's formatted price is exactly
                    // the text "Free".
                    if (w.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().equals("Free")) {
                        // Requires a second pricing phase; with only one, get(1) throws
                        // IndexOutOfBoundsException, the catch below takes it, and nothing is
                        // delivered.
                        ProductDetails.PricingPhase w2 = w.getPricingPhases().getPricingPhaseList().get(1);
                        String freeTrialPrice = w2.getFormattedPrice();
                        // E.g. phases "Free" then 4_990_000 micros report a price of 4.99 with the
                        // trial flag set.
                        double realFreeTrialPrice = w2.getPriceAmountMicros() / 1_000_000.0;
                        String fullTitle = ((ProductDetails) list.get(0)).getTitle();
                        Pattern pattern = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(fullTitle);
                        String title = matcher.replaceAll("");

                        String productId = ((ProductDetails) list.get(0)).getProductId();
                        // The currency is taken from the paid phase, the one whose price is
                        // reported.
                        String currencyCode = w2.getPriceCurrencyCode();
                        String currencySymbol = Currency.getInstance(currencyCode).getSymbol();

                        if (handler != null) {
                            handler.post(() ->
                                    deliverFreeTrialDetails(title, freeTrialPrice, realFreeTrialPrice, productId, currencySymbol, callback));
                        }
                    } else {
                        // No trial: the first phase is the price, e.g. 9_990_000 micros reports
                        // 9.99.
                        ProductDetails.PricingPhase w2 = w.getPricingPhases().getPricingPhaseList().get(0);
                        String p = w2.getFormattedPrice();
                        double realPrice = w2.getPriceAmountMicros() / 1_000_000.0;
                        String fullTitle = ((ProductDetails) list.get(0)).getTitle();
                        Pattern pattern = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(fullTitle);
                        String title = matcher.replaceAll("");

                        String productId = ((ProductDetails) list.get(0)).getProductId();
                        String currencyCode = w2.getPriceCurrencyCode();
                        String currencySymbol = Currency.getInstance(currencyCode).getSymbol();

                        if (handler != null) {
                            handler.post(() ->
                                    deliverBasePriceDetails(title, p, realPrice, productId, currencySymbol, callback));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Code 0 is BillingResponseCode.OK; on success the purchase is reported exactly like an
     * already acknowledged one, otherwise the listener gets onPurchaseError.
     */
    private void onPurchaseAcknowledged(
            Purchase purchase,
            BillingResult billingResult
    ) {
        if (billingResult.getResponseCode() == 0) {
            dispatchPurchase(purchase);
        } else {
            postPurchaseError();
        }
    }

    /**
     * Fed by the client listener set in initBillingClient after a purchase flow. A non-OK code,
     * such as a cancelled flow, or a null or empty list makes no listener call; otherwise each
     * purchase is handled on its own.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
            for (Object o : list) {
                Purchase purchase = (Purchase) o;
                processPurchase(purchase);
            }
        }
    }

    /**
     * These static helpers run on the main thread after being posted, so the callback never runs
     * on the billing library's thread.
     */
    private static void reportOwned(InAppCheckCallback callback) {
        callback.onResult(true);
    }

    private static void reportNotOwned(InAppCheckCallback callback) {
        callback.onResult(false);
    }

    /**
     * Parse failures and query failures report false exactly like "not owned", so callers cannot
     * tell them apart.
     */
    private static void reportParseFailure(InAppCheckCallback callback) {
        callback.onResult(false);
    }

    private static void reportQueryFailure(InAppCheckCallback callback) {
        callback.onResult(false);
    }

    /**
     * A non-OK response or an empty purchase list reports false through reportQueryFailure; with a
     * null callback nothing is posted at all.
     */
    private void checkInAppPurchased(
            String productId,
            InAppCheckCallback callback,
            BillingResult billingResult,
            List list
    ) {
        if (billingResult.getResponseCode() == 0 && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    // The match is an exact, case-sensitive comparison of the purchase JSON's
                    // productId with the requested id; a payload without that key counts as no
                    // match.
                    if (json.has("productId") && productId.equals(json.getString("productId"))) {
                        if (handler != null && callback != null) {
                            handler.post(() -> reportOwned(callback));
                        }
                    } else {
                        if (handler != null && callback != null) {
                            handler.post(() -> reportNotOwned(callback));
                        }
                    }
                } catch (JSONException e) {
                    // A payload that is not valid JSON reports false rather than propagating the
                    // exception.
                    if (handler != null && callback != null) {
                        handler.post(() -> reportParseFailure(callback));
                    }
                }
            }
        } else {
            if (handler != null && callback != null) {
                handler.post(() -> reportQueryFailure(callback));
            }
        }
    }

    private static void reportSubscriptionQueryFailure(SubscriptionCheckCallback callback) {
        callback.onResult(false);
    }

    /**
     * Same rules as checkInAppPurchased, applied to the "subs" purchase list and the subscription
     * callback.
     */
    private void checkSubscriptionPurchased(
            String productId,
            SubscriptionCheckCallback callback,
            BillingResult billingResult,
            List list
    ) {
        if (billingResult.getResponseCode() == 0 && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    if (json.has("productId") && productId.equals(json.getString("productId"))) {
                        if (handler != null && callback != null) {
                            handler.post(() -> reportSubscriptionOwned(callback));
                        }
                    } else {
                        if (handler != null && callback != null) {
                            handler.post(() -> reportSubscriptionNotOwned(callback));
                        }
                    }
                } catch (JSONException e) {
                    if (handler != null && callback != null) {
                        handler.post(() -> reportSubscriptionParseFailure(callback));
                    }
                }
            }
        } else {
            if (handler != null && callback != null) {
                handler.post(() -> reportSubscriptionQueryFailure(callback));
            }
        }
    }

    private static void reportSubscriptionOwned(SubscriptionCheckCallback callback) {
        callback.onResult(true);
    }

    private static void reportSubscriptionNotOwned(SubscriptionCheckCallback callback) {
        callback.onResult(false);
    }

    private static void reportSubscriptionParseFailure(SubscriptionCheckCallback callback) {
        callback.onResult(false);
    }

    /**
     * On OK the in-app id list is rebuilt and success is posted even when no purchases exist;
     * purchases whose JSON fails to parse or lacks productId are skipped. A non-OK code leaves the
     * list untouched and posts failure.
     */
    private void onInAppPurchasesQueried(
            QueryCallback callback,
            BillingResult billingResult,
            List list
    ) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Cleared first so ids from an earlier query that are no longer returned do not
            // remain.
            inAppProductIds.clear();
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    if (json.has("productId")) {
                        inAppProductIds.add(json.getString("productId"));
                    }
                } catch (JSONException ignored) {
                }
            }
            postSuccess(callback);
        } else {
            postFailure(callback);
        }
    }

    /**
     * Same as onInAppPurchasesQueried but for subscriptions: OK rebuilds subscriptionProductIds
     * and posts success, anything else posts failure.
     */
    private void onSubscriptionPurchasesQueried(
            QueryCallback callback,
            BillingResult billingResult,
            List list
    ) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            subscriptionProductIds.clear();
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    if (json.has("productId")) {
                        subscriptionProductIds.add(json.getString("productId"));
                    }
                } catch (JSONException ignored) {
                }
            }
            postSuccess(callback);
        } else {
            postFailure(callback);
        }
    }

    /**
     * Reached from queryAllPurchases after an OK in-app query. Success depends on list contents,
     * not on this response code: if the subscription query fails, subscriptionProductIds keeps its
     * earlier contents and those still count.
     */
    private void onSubscriptionPurchasesRestored(
            QueryCallback callback,
            BillingResult billingResult,
            List list
    ) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            subscriptionProductIds.clear();
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    if (json.has("productId")) {
                        subscriptionProductIds.add(json.getString("productId"));
                    }
                } catch (JSONException ignored) {
                }
            }
        }
        // Success when at least one owned id exists in either list, e.g. in-app [] and
        // subscriptions ["sub_a"] succeeds, both empty fails.
        if ((inAppProductIds != null && inAppProductIds.size() > 0)
                || (subscriptionProductIds != null && subscriptionProductIds.size() > 0)) {
            postSuccess(callback);
        } else {
            postFailure(callback);
        }
    }

    /**
     * Reached after a failed in-app query, when inAppProductIds still holds earlier values;
     * success needs an OK subscription response and at least one id in either list.
     */
    private void onSubscriptionPurchasesChecked(
            QueryCallback callback,
            BillingResult billingResult,
            List list
    ) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            subscriptionProductIds.clear();
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    if (json.has("productId")) {
                        subscriptionProductIds.add(json.getString("productId"));
                    }
                } catch (JSONException ignored) {
                }
            }
            if ((inAppProductIds != null && inAppProductIds.size() > 0)
                    || (subscriptionProductIds != null && subscriptionProductIds.size() > 0)) {
                postSuccess(callback);
            } else {
                postFailure(callback);
            }
        } else {
            postFailure(callback);
        }
    }

    /**
     * First half of queryAllPurchases: rebuilds the in-app ids on OK, then always queries
     * subscriptions, choosing the follow-up handler by whether this step succeeded.
     */
    private void queryPurchasesThenSubscriptions(
            QueryCallback callback,
            BillingResult billingResult,
            List list
    ) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            inAppProductIds.clear();
            for (int i = 0; i < list.size(); i++) {
                Purchase p = (Purchase) list.get(i);
                String payload = p.getOriginalJson();
                try {
                    JSONObject json = new JSONObject(payload);
                    if (json.has("productId")) {
                        inAppProductIds.add(json.getString("productId"));
                    }
                } catch (JSONException ignored) {
                }
            }
            // In-app ids are fresh here, so the final result may rest on the subscription list's
            // contents even if that query fails.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    (subResult, subList) -> onSubscriptionPurchasesRestored(callback, subResult, subList)
            );
        } else {
            // The in-app step failed, so success is accepted only if the subscription query itself
            // answers OK.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    (subResult, subList) -> onSubscriptionPurchasesChecked(callback, subResult, subList)
            );
        }
    }

    /**
     * billingResult is not checked; an empty details list means no flow starts and neither the
     * listener nor any callback hears about it.
     */
    private void onProductDetailsForPurchase(
            Activity activity,
            String productId,
            String productType,
            BillingResult billingResult,
            List list
    ) {
        if (list.size() > 0) {
            // Only the first product in the list is used for the flow.
            postLaunchFlow(activity, list, productId, productType);
        }
    }

    /**
     * Posted through postPurchaseError, so it runs on the main thread.
     */
    private void notifyPurchaseError() {
        listener.onPurchaseError();
    }

    /**
     * Posted through postPurchaseSuccess, so the listener gets the id and the full Purchase on the
     * main thread.
     */
    private void notifyPurchaseSuccess(String productId, Purchase purchase) {
        listener.onPurchaseSuccess(productId, purchase);
    }

    /**
     * Subscriptions need an offer token and the first offer is used; a subscription without offers
     * launches nothing. The purchase result comes later through the client listener into
     * onPurchasesUpdated.
     */
    private void launchBillingFlow(
            String productType,
            List list,
            Activity activity
    ) {
        List productDetailsParamsList;
        // Any product type other than "subs" is built as a one-time product without an offer
        // token.
        if (productType.equals("subs")) {
            List<ProductDetails.SubscriptionOfferDetails> offers = ((ProductDetails) list.get(0)).getSubscriptionOfferDetails();
            if (offers != null && offers.size() > 0) {
                productDetailsParamsList = List
                        .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails((ProductDetails) list.get(0))
                                .setOfferToken(offers.get(0).getOfferToken())
                                .build());
            } else {
                productDetailsParamsList = null;
            }
        } else {
            productDetailsParamsList = List
                    .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails((ProductDetails) list.get(0))
                            .build());
        }
        if (productDetailsParamsList != null) {
            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
            flowBuilder.setProductDetailsParamsList(productDetailsParamsList);
            BillingFlowParams billingParams = flowBuilder.build();
            // The returned response code is not used; success or failure of the purchase reaches
            // onPurchasesUpdated instead.
            billingClient.launchBillingFlow(activity, billingParams).getResponseCode();
        }
    }

    /**
     * First step of restorePurchases; does nothing, and never calls back, when no client exists.
     */
    private void queryInAppPurchases(QueryCallback callback) {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    (billingResult, list) -> onInAppPurchasesQueried(callback, billingResult, list)
            );
        }
    }

    /**
     * Second step of restorePurchases, using the same OK-means-success rule as the in-app step.
     */
    private void querySubscriptionPurchases(QueryCallback callback) {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    (billingResult, list) -> onSubscriptionPurchasesQueried(callback, billingResult, list)
            );
        }
    }

    /**
     * Looks up the product's details first because a billing flow can only be launched with
     * ProductDetails, then continues in onProductDetailsForPurchase.
     */
    private void launchFlowForSku(Activity activity, String productId, String productType) {
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(productType)
                                .build()
                ))
                .build();
        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(
                    queryParams,
                    (billingResult, list) -> onProductDetailsForPurchase(activity, productId, productType, billingResult, list)
            );
        }
    }


    /**
     * Starts the subscription purchase for one product id; the outcome arrives on the
     * PurchaseListener.
     */
    public void launchSubscriptionFlow(Activity activity, String productId) {
        launchFlowForSku(activity, productId, "subs");
    }

    /**
     * The callback fires at most once, and only when the product and its one-time offer are found
     * and parsed; failures leave it uncalled.
     */
    public void queryInAppDetails(
            String productId,
            DetailsCallback callback
    ) {
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(List.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("inapp")
                                .build()
                ))
                .build();
        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(
                    queryParams,
                    (billingResult, list) -> onInAppDetailsQueried(callback, billingResult, list)
            );
        }
    }

    /**
     * Same contract as queryInAppDetails, with the trial handling of onSubscriptionDetailsQueried.
     */
    public void querySubscriptionDetails(
            String productId,
            DetailsCallback callback
    ) {
        if (billingClient != null) {
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(List.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType("subs")
                                    .build()
                    ))
                    .build();

            billingClient.queryProductDetailsAsync(queryParams, (billingResult, list) ->
                    onSubscriptionDetailsQueried(callback, billingResult, list));
        }
    }

    /**
     * Replaces billingClient each time it runs, and the new client starts disconnected, so
     * startConnection must follow. Its listener routes every purchase update to
     * onPurchasesUpdated.
     */
    public void initBillingClient() {
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> {
                    onPurchasesUpdated(billingResult, purchases);
                })
                .enablePendingPurchases()
                .build();
    }

    /**
     * False before a client exists and whenever the client is not connected.
     */
    public boolean isReady() {
        return isClientInitialized() && billingClient.isReady();
    }

    public boolean isClientInitialized() {
        return billingClient != null;
    }

    /**
     * Queries current in-app purchases and answers through checkInAppPurchased; with no client the
     * callback is never called.
     */
    public void queryInAppOwnership(String productId, InAppCheckCallback callback) {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    (billingResult, list) -> checkInAppPurchased(productId, callback, billingResult, list)
            );
        }
    }

    /**
     * Subscription counterpart of queryInAppOwnership, answered through
     * checkSubscriptionPurchased.
     */
    public void querySubscriptionOwnership(String productId, SubscriptionCheckCallback callback) {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    (billingResult, list) -> checkSubscriptionPurchased(productId, callback, billingResult, list)
            );
        }
    }

    /**
     * Returns the internal list itself, which later queries clear and refill.
     */
    public List<String> getInAppProductIds() {
        return inAppProductIds;
    }

    public List<String> getSubscriptionProductIds() {
        return subscriptionProductIds;
    }

    /**
     * Chains the in-app query and then the subscription query. If the in-app step succeeds, the
     * subscription step's outcome is forwarded, so OK on both reports success even with nothing
     * owned. If it fails, the subscription query still runs and refreshes its list, but the caller
     * always gets failure.
     */
    public void restorePurchases(QueryCallback callback) {
        QueryCallback forwardCallback = new QueryCallback() {
            @Override
            public void onSuccess() {
                postSuccess(callback);
            }

            @Override
            public void onFailure() {
                postFailure(callback);
            }
        };
        QueryCallback failureCallback = new QueryCallback() {
            @Override
            public void onSuccess() {
                postFailure(callback);
            }

            @Override
            public void onFailure() {
                postFailure(callback);
            }
        };
        queryInAppPurchases(new QueryCallback() {
            @Override
            public void onSuccess() {
                querySubscriptionPurchases(forwardCallback);
            }

            @Override
            public void onFailure() {
                querySubscriptionPurchases(failureCallback);
            }
        });
    }

    /**
     * Unlike restorePurchases, success here means at least one owned product id was found, and the
     * caller hears only once both queries have answered.
     */
    public void queryAllPurchases(QueryCallback callback) {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    (billingResult, list) -> queryPurchasesThenSubscriptions(callback, billingResult, list)
            );
        }
    }

    /**
     * Starts the one-time purchase for one product id; the outcome arrives on the
     * PurchaseListener.
     */
    public void launchInAppFlow(Activity activity, String productId) {
        launchFlowForSku(activity, productId, "inapp");
    }

    /**
     * Ends the connection only while connected; billingClient is kept, so isClientInitialized
     * still returns true afterwards.
     */
    public void disconnect() {
        if (isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Does nothing when there is no client or it is already connected, and it does not retry on
     * its own after a failure.
     */
    public void startConnection() {
        if (billingClient != null && !billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // 0 is BillingResponseCode.OK; any other setup code is reported as
                    // onBillingError.
                    if (billingResult.getResponseCode() == 0) {
                        if (handler != null && listener != null) {
                            handler.post(listener::onBillingReady);
                        }
                    } else {
                        if (handler != null && listener != null) {
                            handler.post(listener::onBillingError);
                        }
                    }

                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (handler != null && listener != null) {
                        handler.post(listener::onBillingError);
                    }
                }
            });
        }
    }

    /**
     * All of these post helpers drop the notification when the listener or callback is null, and
     * otherwise run it on the main thread.
     */
    private void postPurchaseError() {
        if (handler != null && listener != null) {
            handler.post(this::notifyPurchaseError);
        }
    }

    private void postPurchaseSuccess(String productId, Purchase purchase) {
        if (handler != null && listener != null) {
            handler.post(() -> notifyPurchaseSuccess(productId, purchase));
        }
    }

    private void postFailure(QueryCallback callback) {
        if (callback != null && handler != null) {
            handler.post(callback::onFailure);
        }
    }

    private void postSuccess(QueryCallback callback) {
        if (callback != null && handler != null) {
            handler.post(callback::onSuccess);
        }
    }

    private long retryDelayMillis = 1000;

    /**
     * Posted without a null check on handler; the flow is launched on the main looper, the thread
     * the Activity belongs to.
     */
    private void postLaunchFlow(
            Activity activity,
            List list,
            String productId,
            String productType
    ) {
        handler.post(() -> launchBillingFlow(productType, list, activity));
    }

    /**
     * Receives false for not owned, a failed query and an unparsable purchase alike.
     */
    public interface InAppCheckCallback {
        void onResult(boolean owned);
    }

    public interface SubscriptionCheckCallback {
        void onResult(boolean subscribed);
    }

    /**
     * Receives one ProductInfo on the main thread when a details query succeeds; it is not called
     * on failure.
     */
    public interface DetailsCallback {
        void onProductInfo(ProductInfo info);
    }

    /**
     * Used both by callers and internally to chain the steps of restorePurchases.
     */
    public interface QueryCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * onBillingReady and onBillingError report connection state; onBillingError also follows a
     * lost connection.
     */
    public interface PurchaseListener {
        void onPurchaseSuccess(String productId, Purchase purchase);

        void onPurchaseError();

        void onBillingReady();

        void onBillingError();
    }
}
