/*
 * Callback for a toolbar back tap, with a single no-argument method.
 */
package ui.showcase;

public interface BackClickListener {

    void onToolbarBackClick();
}
