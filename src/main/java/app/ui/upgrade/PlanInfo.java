/*
 * Mutable record for one purchasable plan: a fixed product id and type, plus price, discount,
 * offer and trial fields filled in after construction. The view model keeps one instance per
 * product id in an ordered map. Equality, hash code and text form all cover every field, so two
 * plans compare equal only when all loaded details match.
 */
package app.ui.upgrade;

import com.android.billingclient.api.ProductDetails;

import java.util.Objects;

public final class PlanInfo {

    public final String productId;
    public final String type; // "subs" or "inapp"

    /**
     * Formatted price text; null until a price is filled in.
     */
    public String priceString;
    public String monthlyEquivalent;
    public String strikethroughPrice;
    /**
     * Price in micro-units, the billing library's convention, so 4990000 stands for 4.99 of the
     * plan's currency; 0 until set.
     */
    public long priceMicros;
    public int discountPercent;

    /**
     * Null until the product's details are loaded from the billing library.
     */
    public ProductDetails productDetails;
    public String offerToken;
    public String baseOfferToken;
    public String freeTrialPeriod;

    /**
     * Only id and type are fixed; every other field starts null or zero, so null or zero means
     * that detail has not been filled in yet.
     */
    public PlanInfo(final String productId, final String type) {
        this.productId = productId;
        this.type = type;
        this.priceString = null;
        this.monthlyEquivalent = null;
        this.strikethroughPrice = null;
        this.priceMicros = 0L;
        this.discountPercent = 0;
        this.productDetails = null;
        this.offerToken = null;
        this.baseOfferToken = null;
        this.freeTrialPeriod = null;
    }

    /**
     * Compares all eleven fields, including the mutable ones, so whether two plans are equal can
     * change after either is updated.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(other instanceof PlanInfo)) {
            return false;
        }
        final String otherProductId = ((PlanInfo) other).productId;
        if (!Objects.equals(this.productId, otherProductId)) {
            return false;
        }
        if (!Objects.equals(this.type, ((PlanInfo) other).type)) {
            return false;
        }
        if (!Objects.equals(this.priceString, ((PlanInfo) other).priceString)) {
            return false;
        }
        if (!Objects.equals(this.monthlyEquivalent, ((PlanInfo) other).monthlyEquivalent)) {
            return false;
        }
        if (!Objects.equals(this.strikethroughPrice, ((PlanInfo) other).strikethroughPrice)) {
            return false;
        }
        if (this.priceMicros != ((PlanInfo) other).priceMicros) {
            return false;
        }
        if (this.discountPercent != ((PlanInfo) other).discountPercent) {
            return false;
        }
        if (!Objects.equals(this.productDetails, ((PlanInfo) other).productDetails)) {
            return false;
        }
        if (!Objects.equals(this.offerToken, ((PlanInfo) other).offerToken)) {
            return false;
        }
        if (!Objects.equals(this.baseOfferToken, ((PlanInfo) other).baseOfferToken)) {
            return false;
        }
        if (!Objects.equals(this.freeTrialPeriod, ((PlanInfo) other).freeTrialPeriod)) {
            return false;
        }
        return true;
    }

    /**
     * Because the hash uses mutable fields, a plan changed while held in a HashSet or used as a
     * HashMap key will no longer be found there.
     */
    @Override
    public final int hashCode() {
        // Combines fields in declaration order with multiplier 31 and counts null as 0, but
        // productId and type are hashed directly and so must be non-null.
        int result = productId.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (priceString != null ? priceString.hashCode() : 0);
        result = 31 * result + (monthlyEquivalent != null ? monthlyEquivalent.hashCode() : 0);
        result = 31 * result + (strikethroughPrice != null ? strikethroughPrice.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XOR of its halves; 4990000 has a zero high half,
        // so it contributes 4990000 unchanged.
        result = 31 * result + ((int) (priceMicros ^ (priceMicros >>> 32)));
        result = 31 * result + discountPercent;
        result = 31 * result + (productDetails != null ? productDetails.hashCode() : 0);
        result = 31 * result + (offerToken != null ? offerToken.hashCode() : 0);
        result = 31 * result + (baseOfferToken != null ? baseOfferToken.hashCode() : 0);
        result = 31 * result + (freeTrialPeriod != null ? freeTrialPeriod.hashCode() : 0);
        return result;
    }

    /**
     * Null fields print as "null", and productDetails prints through its own toString.
     */
    @Override
    public final String toString() {
        final String productIdVal1 = this.productId;
        final String typeVal1 = this.type;
        final String priceVal1 = this.priceString;
        final String monthlyEquivVal1 = this.monthlyEquivalent;
        final String strikePriceVal1 = this.strikethroughPrice;
        final long priceMicrosVal1 = this.priceMicros;
        final int discountVal1 = this.discountPercent;
        final ProductDetails productDetailsVal1 = this.productDetails;
        final String offerTokVal1 = this.offerToken;
        final String baseOfferTokVal1 = this.baseOfferToken;
        final String freeTrialVal1 = this.freeTrialPeriod;
        return "PlanInfo(productId=" + productIdVal1 + ", type=" + typeVal1
                + ", priceString=" + priceVal1
                + ", monthlyEquivalent=" + monthlyEquivVal1
                + ", strikethroughPrice=" + strikePriceVal1
                + ", priceMicros=" + priceMicrosVal1
                + ", discountPercent=" + discountVal1
                + ", productDetails=" + productDetailsVal1
                + ", offerToken=" + offerTokVal1
                + ", baseOfferToken=" + baseOfferTokVal1
                + ", freeTrialPeriod=" + freeTrialVal1
                + ")";
    }
}
