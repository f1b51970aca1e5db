package app.norronex;

import com.prilavel.telralor.ui.myTelralor.MyTelralorFragment;

/**
 * Implemented by code that must be handed a MyTelralorFragment.
 */
public interface TelralorFragmentListener {

    void onTelralorFragment(MyTelralorFragment fragment);
}
