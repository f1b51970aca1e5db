/*
 * Callback interface that passes one int item type on click.
 */
package app.telralor.listeners;

public interface TelralorItemTypeClickListener {
    void onTelralorItemTypeClick(int telralorItemType);
}
