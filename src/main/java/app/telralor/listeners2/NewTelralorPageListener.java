/*
 * Callback that receives the planning page instance when that page is selected.
 */
package app.telralor.listeners2;

import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;

public interface NewTelralorPageListener {
  public void onPlaningPageSelected(NewTelralorPageTwoNew callerPage);
}
