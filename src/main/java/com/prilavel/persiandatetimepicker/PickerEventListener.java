package com.prilavel.persiandatetimepicker;

/**
 * Declares no methods, so implementing it adds no callbacks.
 */
public interface PickerEventListener {
}
