/*
 * Holds the price data one details query delivers to a DetailsCallback, set once in the
 * constructor and exposed only through getters.
 */
package app.billing;

public class ProductInfo {
    String title;
    String formattedPrice;
    String productId;
    String currencySymbol;
    /**
     * Amount in currency units, converted from micros, e.g. 1.99.
     */
    double price;
    /**
     * True only for subscriptions whose first pricing phase is a "Free" trial; the price is then
     * the paid phase after it.
     */
    boolean freeTrial;

    public ProductInfo(
            String title,
            String formattedPrice,
            double price,
            String productId,
            boolean freeTrial,
            String currencySymbol
    ) {
        this.title = title;
        this.formattedPrice = formattedPrice;
        this.productId = productId;
        this.currencySymbol = currencySymbol;
        this.price = price;
        this.freeTrial = freeTrial;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }
}
