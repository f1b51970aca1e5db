/*
 * Holds NOT_SELECTED, which is -1 and so lies outside every valid zero-based index.
 */
package com.prilavel.payment.consumeproduct.ui;

public final class ProductConsumeDialogKt {
    public static final int NOT_SELECTED = -1;
}
