package ir.draritra.paymentmodule.Model.topup.operator;

import d.b_2;

import java.io.Serializable;

/**
 * minAmount, maxAmount and amount are boxed Long values and may be null. enabled and vat are not
 * passed on by toTopupItems.
 */
public final class TopupService implements Serializable {
    @b_2(a = "IsFixedAmount")
    public boolean isFixedAmount;
    @b_2(a = "ServiceCode")
    public int serviceCode;
    @b_2(a = "ServiceName")
    public String serviceName;
    @b_2(a = "Enabled")
    private boolean enabled;
    @b_2(a = "MinAmount")
    public Long minAmount;
    @b_2(a = "MaxAmount")
    public Long maxAmount;
    @b_2(a = "Amount")
    public Long amount;
    @b_2(a = "Vat")
    public double vat;
    @b_2(a = "DurationId")
    int durationId;
    @b_2(a = "DurationCode")
    int durationCode;
    @b_2(a = "DurationTitle")
    String durationTitle;

}
