/*
 * Lets one View.OnClickListener class serve three unrelated screens by carrying a type code and
 * two untyped slots whose meaning depends on that code. Type 0 expects a CustomItemAdapter and a
 * PopupItemData and passes the data to the adapter's item-click callback. Type 1 expects a
 * DialogPickerBinding and a DateTimePickerBottomSheet. Every other code expects a
 * TarjomehTafsirListAdapter and its ViewHolder. Constructor arguments must match the types the
 * chosen branch casts to, or the click throws ClassCastException.
 */
package com.prilavel.core.dialog.manage_dialog.custom_popup_dialog;

import android.view.View;

import com.prilavel.datepicker.databinding.DialogPickerBinding;
import com.prilavel.persiandatetimepicker.DateTimePickerBottomSheet;
import com.prilavel.search.ui.searchTabs.tarjometafsir.adapters.TarjomehTafsirListAdapter;

/**
 * Shared click listener that forwards the click to a handler selected by {@code type}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                PopupItemData data = (PopupItemData) argument;
                ((CustomItemAdapter) target).getItemClickListener().invoke(data);
                break;
            case 1:
                DialogPickerBinding binding = (DialogPickerBinding) target;
                DateTimePickerBottomSheet dateTimePickerBottomSheet = (DateTimePickerBottomSheet) argument;
                DateTimePickerBottomSheet.handleTodayClick(binding, dateTimePickerBottomSheet, view);
                break;
            default:
                TarjomehTafsirListAdapter.ViewHolder holderviewModel = (TarjomehTafsirListAdapter.ViewHolder) argument;
                TarjomehTafsirListAdapter.handleItemClick((TarjomehTafsirListAdapter)target, holderviewModel, view);
        }
    }
}
