/*
 * Sends a click to one of three handlers, chosen by the integer type, and passes along a target
 * and an argument cast to the types that handler expects.
 */
package com.prilavel.persiandatetimepicker;

import android.view.View;

import com.prilavel.datepicker.databinding.DialogPickerBinding;
import com.prilavel.test.activity.TestActivity;

import app.tafsir.selection.FloatingMenu;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public DialogClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes to the bottom sheet with its view binding, type 1 goes to the test activity
        // with a string, and any other value goes to the floating menu. A target or argument of
        // the wrong type fails with ClassCastException.
        switch (this.type) {
            case 0:
                DateTimePickerBottomSheet.onButtonClick((DialogPickerBinding) this.argument, (DateTimePickerBottomSheet) this.target, view);
                return;
            case 1:
                TestActivity.onButtonClick((TestActivity) this.target, (String) this.argument, view);
                return;
            default:
                FloatingMenu floatingMenu = (FloatingMenu) this.target;
                FloatingMenu.Item item = (FloatingMenu.Item) this.argument;
                // The menu is marked clicked and closed before the item's action runs.
                floatingMenu.clicked = true;
                floatingMenu.close();
                item.onSelected();
                return;
        }
    }
}
