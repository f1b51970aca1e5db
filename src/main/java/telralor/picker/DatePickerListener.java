/*
 * Forwards picker events to pages that are looked up from the presenter on every event: dates go
 * to the page returned by getNewTelralorPage and times to the page returned by
 * getOtherTelralorPage.
 */
package telralor.picker;

import com.prilavel.persiandatetimepicker.PickerEventListener;

import app.coords.IntPair;
import app.coords.IntTriple;

/**
 * Picker listener that hands the chosen date and time to its presenter's pages.
 */
public final class DatePickerListener implements PickerEventListener {
    public final TelralorPageTwoPresenter presenter;

    public DatePickerListener(TelralorPageTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDateSelected(IntTriple date) {
        presenter.getNewTelralorPage().onDateSelected(date);
    }

    @Override
    public void onTimeSelected(IntPair time) {
        presenter.getOtherTelralorPage().onTimeSelected(time);
    }
}
