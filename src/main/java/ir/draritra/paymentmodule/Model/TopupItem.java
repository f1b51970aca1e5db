/*
 * Carries one operator and its purchasable services between screens. Both classes implement
 * Serializable so they can be passed in an Intent or a Bundle. Serialization then requires every
 * field type, including the nested list, to be serializable as well.
 */
package ir.draritra.paymentmodule.Model;

import java.io.Serializable;
import java.util.ArrayList;

/** One topup operator with its services, as listed to the user. */
public final class TopupItem implements Serializable {

    private String providerName;
    private String providerId;
    /**
     * The list is stored as given by the setter, not copied.
     */
    private ArrayList<TopupServiceItem> topupItems;

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setTopupItems(ArrayList<TopupServiceItem> topupItems) {
        this.topupItems = topupItems;
    }

    /**
     * Its fields are final and set once by the constructor. The amount fields are boxed Longs, so
     * any of them can be null.
     */
    public static final class TopupServiceItem implements Serializable {
        final String serviceName;
        final int serviceCode;
        final Long minAmount;
        final Long maxAmount;
        final Long amount;
        final boolean isFixedAmount;
        final String durationTitle;
        final int durationCode;
        final int durationId;

        public TopupServiceItem(String serviceName, int serviceCode, Long minAmount, Long maxAmount, Long amount,
                                boolean isFixedAmount, String durationTitle, int durationCode, int durationId) {
            this.serviceName = serviceName;
            this.serviceCode = serviceCode;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            this.amount = amount;
            this.isFixedAmount = isFixedAmount;
            this.durationTitle = durationTitle;
            this.durationCode = durationCode;
            this.durationId = durationId;
        }
    }
}
