package telralor.picker;

import androidx.fragment.app.FragmentActivity;

import app.coords.IntPair;
import app.coords.IntTriple;

import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;

public final class TelralorPageTwoPresenter extends TelralorDateTimeSetup {

    /**
     * Passes every argument unchanged to the superclass. The same NewTelralorPageTwoNew type arrives
     * as two separate parameters.
     */
    public TelralorPageTwoPresenter(FragmentActivity fragmentActivity, NewTelralorPageTwoNew newTelralorPageTwoNew, NewTelralorPageTwoNew newTelralorPageTwoNew1, String str, IntTriple intTriple, IntPair intPair) {
        super(fragmentActivity, newTelralorPageTwoNew, newTelralorPageTwoNew1, str, intTriple, intPair);
    }
}
