package popup;

import android.content.Context;
import android.view.Menu;
import android.view.View;

/**
 * The "more" menu of the reading toolbars: auto scroll, sound settings, display settings and
 * full screen. A tap is reported to listener; dismissListener closes the menu.
 */
public class PopupMenu {

    /** Told which entry of the menu was tapped. */
    public interface PopupMenuListener {
        void popupAutoScrollClick();

        void popupSoundSettingClick();

        void popupDisplaySettingClick();

        void popupFullScreenClick();
    }

    /** Closes the menu. */
    public interface DismissListener {
        void onDismiss();
    }

    public static final int ITEM_AUTO_SCROLL = 1;
    public static final int ITEM_SOUND_SETTING = 2;
    public static final int ITEM_DISPLAY_SETTING = 3;
    public static final int ITEM_FULL_SCREEN = 4;

    public final Context context;
    public final View anchor;
    public PopupMenuListener listener;
    public final DismissListener dismissListener;
    private final android.widget.PopupMenu menu;

    public PopupMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.menu = new android.widget.PopupMenu(context, anchor);
        this.dismissListener = menu::dismiss;
        Menu items = menu.getMenu();
        items.add(Menu.NONE, ITEM_AUTO_SCROLL, 1, label("auto_scroll", "Auto scroll"));
        items.add(Menu.NONE, ITEM_SOUND_SETTING, 2, label("sound_setting", "Sound settings"));
        items.add(Menu.NONE, ITEM_DISPLAY_SETTING, 3, label("display_setting", "Display settings"));
        items.add(Menu.NONE, ITEM_FULL_SCREEN, 4, label("full_screen", "Full screen"));
        menu.setOnMenuItemClickListener(item -> {
            if (listener == null) return false;
            switch (item.getItemId()) {
                case ITEM_AUTO_SCROLL:
                    listener.popupAutoScrollClick();
                    return true;
                case ITEM_SOUND_SETTING:
                    listener.popupSoundSettingClick();
                    return true;
                case ITEM_DISPLAY_SETTING:
                    listener.popupDisplaySettingClick();
                    return true;
                case ITEM_FULL_SCREEN:
                    listener.popupFullScreenClick();
                    return true;
                default:
                    return false;
            }
        });
    }

    /** The app's string of that name, else the given text. */
    private String label(String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }

    /** Hides the entry [itemId] (one of the ITEM_ constants). */
    public void hideItem(int itemId) {
        menu.getMenu().removeItem(itemId);
    }

    public void show() {
        menu.show();
    }
}
