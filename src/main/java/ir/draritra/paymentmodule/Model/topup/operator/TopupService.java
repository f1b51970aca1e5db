/*
 * Gson-mapped topup service: code, name, fixed-amount flag, amount limits, VAT and duration
 * values. TopupOperatorsResponse copies most of these into TopupItem.TopupServiceItem.
 */
package ir.draritra.paymentmodule.Model.topup.operator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TopupService implements Serializable {
    @SerializedName("IsFixedAmount")
    public boolean isFixedAmount;
    @SerializedName("ServiceCode")
    public int serviceCode;
    @SerializedName("ServiceName")
    public String serviceName;
    @SerializedName("Enabled")
    private boolean enabled;
    /**
     * MinAmount, MaxAmount and Amount are boxed Long, so each stays null when its key is absent,
     * while the primitive fields default to 0 or false.
     */
    @SerializedName("MinAmount")
    public Long minAmount;
    @SerializedName("MaxAmount")
    public Long maxAmount;
    @SerializedName("Amount")
    public Long amount;
    @SerializedName("Vat")
    public double vat;
    /**
     * The duration fields are package-private so TopupOperatorsResponse, in the same package, can
     * read them.
     */
    @SerializedName("DurationId")
    int durationId;
    @SerializedName("DurationCode")
    int durationCode;
    @SerializedName("DurationTitle")
    String durationTitle;

}
