/*
 * Two outcomes of finishing a payment, each carrying a string value equal to its constant's name.
 */
package com.prilavel.payment.pay.util.market.subscription;

import kotlin.enums.EnumEntries;

import app.telralor.data.ViewUtils;

public enum FinishPaymentState {
    CONFIRM("CONFIRM"),
    FAILED("FAILED");
    
    /**
     * Built once at class initialization from values() and returned by getEntries().
     */
    private static final EnumEntries $ENTRIES = ViewUtils.entriesOf(values());
    private final String value;

    FinishPaymentState(String str) {
        this.value = str;
    }

    public static EnumEntries<FinishPaymentState> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
