package telralor.picker;

import com.prilavel.persiandatetimepicker.PickerEventListener;

/**
 * Picker listener that keeps its presenter and declares no methods of its own.
 */
public final class DatePickerListener implements PickerEventListener {
    public final TelralorPageTwoPresenter presenter;

    public DatePickerListener(TelralorPageTwoPresenter presenter) {
        this.presenter = presenter;
    }
}
