/*
 * Callback contract that reports a changed int item to a listener.
 */
package app.listener;

public interface OnChangedListener {

    void onChanged(int item);

}
