/*
 * Callback interface that reports a single int when an item is clicked.
 */
package app.telralor.listeners;

public interface SureClickListener {
    void onSureClick(int surahNumber);
}
