/*
 * Holds style and theme resource IDs, including several bottom sheet dialog themes and
 * rounded-corner styles, as static constants only.
 */
package com.prilavel.datepicker;

public final class R$style {
    public static final int AppBaseThemeMTH = 2131886090;
    public static final int AppBottomSheetDialogTheme = 2131886091;
    public static final int AppTheme = 2131886095;
    public static final int CustomBottomSheetStyle = 2131886411;
    public static final int RoundedBottomSheetDialog = 2131886483;
    public static final int RoundedCorners = 2131886484;
    public static final int bottomSheetStyle = 2131887257;

    private R$style() {
    }
}
