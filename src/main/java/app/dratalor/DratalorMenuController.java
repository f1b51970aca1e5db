/*
 * Drives the sure-list screen's header buttons and side drawer, turning each click into a list
 * action, a dialog, a popup or a new screen. setupNavigation must run first, because it finds the
 * drawer and title views that every later method uses, and it registers this object as the click
 * listener. The list mode comes from SureListHolder.getPersonalMode(). refreshCategoryLabels
 * copies that mode into isPersonalMode, which then picks the popup labels and the sort sheet mode.
 * List changes go out through the MenuActions callbacks on the host activity. Navigation items
 * start other activities, and each click logs an analytics event.
 */
package app.dratalor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.config4.FontConfig;
import app.font.FontLoader;
import app.jalledex.dialog.QuranJumpDialog;
import app.ui.holder.LabeledItem;
import com.prilavel.hablolmatin.R;
import helper.AppHelper;
import telralor.dialog.TelralorFilterPopup;

import drawable.ButtonDrawableBuilder;

import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.jalledex.ui.dialog.ManageGotoBottomSheet;
import com.prilavel.jalledex.ui.dialog.SortSureListBottomSheet;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.news.ui.list.ShowNewsActivity;
import com.prilavel.note.ui.activity.NoteActivity;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.main.util.checkuid.PaymentManager;
import com.prilavel.search.ui.SearchActivity;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.support.ui.activity.SupportActivity;

import device.DeviceUtils;
import java.util.ArrayList;

/**
 * Controller for the navigation drawer of the sure list.
 * Handles menu buttons, category switching, theming, and custom play actions.
 */
public final class DratalorMenuController implements
        View.OnClickListener, ManageGotoBottomSheet.GotoListener,
        TelralorFilterPopup.ItemFilterListener, SortSureListBottomSheet.OrderChangeListener {

    /**
     * Callbacks the host list screen carries out for the menu. The JalleDexActivity fields are
     * used through this interface in onClick.
     */
    public interface MenuActions {
        void changeOrder(int listSort, int listSortByID);

        void switchCategory();

        void playPersonalList();
    }

    /**
     * Used as the Context for resources, intents and fragment managers.
     */
    public final JalleDexActivity activity;
    public final View rootView;
    /**
     * The same host screen, used only as the MenuActions receiver for list changes.
     */
    public final JalleDexActivity actions;

    public DrawerLayout drawerLayout;
    public View menuView;
    /**
     * Not set here, but dereferenced on a subscription click, so it must be assigned before that
     * item can be tapped.
     */
    public PaymentManager paymentManager;

    /**
     * Snapshot of personal mode taken by the last refreshCategoryLabels call. It can lag behind
     * SureListHolder until the labels are refreshed.
     */
    public boolean isPersonalMode = false;
    public TextView playTitleView;
    public TextView dratalorTitleView;

    public DratalorMenuController(JalleDexActivity activity, View rootView,
                          JalleDexActivity actions) {
        this.activity = activity;
        this.rootView = rootView;
        this.actions = actions;
    }

    /**
     * Every drawer event is logged under the same "JalleDex_RM" category.
     */
    public static void logEvent(String event) {
        AppHelper.logClickEvent("JalleDex_RM", event);
    }

    /**
     * Finds the drawer of the screen, routes the header and drawer buttons to onClick and shows
     * the category labels of the current list.
     */
    public void setupNavigation() {
        // Looked up on the activity window rather than on rootView.
        drawerLayout = (DrawerLayout) activity.findViewById(com.prilavel.hablolmatin.R.id.drawerLayout);
        playTitleView = rootView.findViewById(R.id.playText);
        dratalorTitleView = rootView.findViewById(R.id.dratalorText);
        // Only these six ids are wired here. The null check skips any id the current layout lacks.
        int[] clickIds = {R.id.dratalor_menu_click_ids, R.id.action_drawer_menu, R.id.dratalor_menu_click_ids_3, R.id.dratalor_menu_click_ids_4, R.id.dratalor_menu_click_ids_5, R.id.action_more};
        for (int clickId : clickIds) {
            View button = rootView.findViewById(clickId);
            if (button != null) button.setOnClickListener(this);
        }
        refreshCategoryLabels();
    }

    /** Switches between the full and the personal list, as the category button does. */
    public void switchCategory() {
        actions.switchCategory();
    }

    /**
     * Checks the right drawer first, then the left, and closes only the first one found open.
     * Returns true if it closed one, so a caller can treat that as handling the event.
     */
    public boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return true;
        }
        return false;
    }

    /**
     * Recolors the custom-play row and both title texts from the color resources. It runs each
     * time the drawer is opened.
     */
    public void applyThemeColors() {
        View menuLayout = rootView.findViewById(R.id.dratalor_menu_click_ids_5);
        TextView playText = rootView.findViewById(R.id.playText);
        TextView dratalorText = rootView.findViewById(R.id.dratalorText);

        menuLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.dratalor_menu_menu_layout_background_color));
        playText.setTextColor(ContextCompat.getColor(activity, R.color.dratalor_menu_play_text_text_color));
        dratalorText.setTextColor(ContextCompat.getColor(activity, R.color.dratalor_menu_play_text_text_color));
    }

    /**
     * Toggles between personal-list and sure-list labels and menu items.
     */
    public void refreshCategoryLabels() {
        Context context = activity;
        String sureLabel;
        String listLabel;

        // Mode 1 (personal) swaps the two labels. For example, in personal mode the sure label
        // resource ends up in the second text view and the dispatch title in the first.
        if (SureListHolder.getPersonalMode() == 1) {
            sureLabel = context.getText(R.string.dratalor_menu_sure_label).toString();
            listLabel = context.getText(R.string.dispatch_runnable_title).toString();
            isPersonalMode = true;
        } else {
            sureLabel = context.getText(R.string.dispatch_runnable_title).toString();
            listLabel = context.getText(R.string.dratalor_menu_sure_label).toString();
            isPersonalMode = false;
        }

        // Text ids and texts are paired by index, so both arrays must keep the same order and
        // length.
        int[] textIds = {R.id.dratalor_menu_text_ids_2, R.id.dratalor_menu_text_ids};
        String[] texts = {listLabel, sureLabel};

        for (int i = 0; i < textIds.length; i++) {
            TextView tv = rootView.findViewById(textIds[i]);
            tv.setText(texts[i]);
        }

        TextView gotoTv = rootView.findViewById(R.id.dratalor_menu_click_ids_3);
        TextView menuPlayTv = (TextView) rootView.findViewById(R.id.dratalor_menu_click_ids_4);

        // Personal mode shows the play item and the second title and hides goto. The full list
        // shows goto and the play title. The device-type checks set goto to the same visibility
        // already chosen.
        if (SureListHolder.getPersonalMode() == 1) {
            playTitleView.setVisibility(View.GONE);
            dratalorTitleView.setVisibility(View.VISIBLE);

            gotoTv.setVisibility(View.GONE);
            menuPlayTv.setVisibility(View.VISIBLE);
            if (DeviceUtils.getDeviceType() == 8)
                gotoTv.setVisibility(View.GONE);
        } else {
            playTitleView.setVisibility(View.VISIBLE);
            dratalorTitleView.setVisibility(View.GONE);

            gotoTv.setVisibility(View.VISIBLE);
            menuPlayTv.setVisibility(View.GONE);
            if (DeviceUtils.getDeviceType() == 8)
                gotoTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // All drawers are closed before dispatch, so a drawer item's action runs with the drawer
        // already closing.
        drawerLayout.closeDrawers();
        int id = view.getId();
        JalleDexActivity activity = this.activity;
        MenuActions actions = this.actions;
        switch (id) {
            // Each category switch is followed by refreshCategoryLabels, so the labels,
            // visibilities and isPersonalMode follow the new mode.
            case R.id.dratalor_menu_click_ids:
                actions.switchCategory();
                refreshCategoryLabels();
                break;
            case R.id.action_drawer_menu:
                logEvent("openRightMenu");
                // When nothing was open, opens the START drawer, which maps to left or right by
                // layout direction, and then applies the theme colors.
                if (!closeDrawerIfOpen()) {
                    drawerLayout.openDrawer(Gravity.START);
                    applyThemeColors();
                }
                break;
            case R.id.dratalor_menu_click_ids_3:
                logEvent("goto");
                ManageGotoBottomSheet bottomSheet = new ManageGotoBottomSheet();
                bottomSheet.prepare(this);
                // The sheet reports its choice back through this controller as its GotoListener.
                bottomSheet.setStatus(1, 1, 1);
                bottomSheet.show(activity.getSupportFragmentManager(), null);
                break;
            case R.id.dratalor_menu_click_ids_4:
                actions.playPersonalList();
                break;
            case R.id.dratalor_menu_click_ids_5:
                logEvent("custom_play");
                QuranJumpDialog dialog = new QuranJumpDialog(activity, R.layout.layout_dratalor_menu);
                dialog.mode = 1;
                dialog.host = this;
                // Touching outside cannot dismiss the custom-play dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.onCreateDialog();
                break;
            case R.id.dratalor_menu_item_2:
                logEvent("custom_dratalor");
                actions.switchCategory();
                refreshCategoryLabels();
                break;
            case R.id.action_more:
                View filterView = rootView.findViewById(R.id.action_more);
                int[] location = new int[2];
                // The popup is placed from the button's on-screen position and height.
                filterView.getLocationOnScreen(location);
                TelralorFilterPopup filterPopup = new TelralorFilterPopup(activity, rootView, this);
                int dimension = (int) activity.getResources().getDimension(R.dimen.log_popup_up_width_large);
                filterPopup.popupWidth = dimension;
                // Labels and icon strings are parallel arrays chosen by mode. The icon array must
                // be at least as long as the label array, or the loop below throws
                // ArrayIndexOutOfBoundsException.
                String[] labels = this.isPersonalMode ? activity.getResources().getStringArray(R.array.dratalor_menu_labels_2) : activity.getResources().getStringArray(R.array.dratalor_menu_labels);
                String[] strArray2 = this.isPersonalMode ? activity.getResources().getStringArray(R.array.dratalor_menu_str_array2_2) : activity.getResources().getStringArray(R.array.dratalor_menu_str_array2);
                Pair objectPair = new Pair(labels, strArray2);
                String[] arrLabel = (String[]) objectPair.first;
                String[] arrIcon = (String[]) objectPair.second;
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < arrLabel.length; i++) {
                    String label = arrLabel[i];
                    String icon = arrIcon[i];
                    // Each icon string is drawn in the icon typeface at size 20 into a drawable,
                    // then paired with its label for the popup row.
                    Typeface typeface = FontLoader.getIconTypeface();
                    Context context = activity;
                    ButtonDrawableBuilder buttonDrawableBuilder = new ButtonDrawableBuilder(context);
                    Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
                    buttonDrawableBuilder.alignCenter();
                    buttonDrawableBuilder.setTextSize(20f);
                    buttonDrawableBuilder.setTypeface(typeface);
                    buttonDrawableBuilder.setText(icon);
                    buttonDrawableBuilder.setTextColor(ContextCompat.getColorStateList(context, R.color.dratalor_menu_button_drawable_builder_text_color));
                    arrayList.add(new LabeledItem(label, buttonDrawableBuilder));
                }
                filterPopup.show(arrayList, location, filterView.getHeight());
                // The popup's filter button is hidden after show, so only the menu rows remain.
                filterPopup.filterButton.setVisibility(View.GONE);
                break;
            case R.id.dratalor_menu_item_8:
                logEvent("setting");
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.navigation_item_support:
                logEvent("support");
                activity.startActivity(new Intent(activity, SupportActivity.class));
                break;
            case R.id.navigation_item_remind:
                drawerLayout.closeDrawers();
                logEvent("remind");
                activity.startActivity(new Intent(activity, NoteActivity.class));
                break;
            case R.id.dratalor_menu_item_4:
                logEvent("telralor");
                Intent telralorIntent = new Intent(activity, HomeActivity.class);
                telralorIntent.putExtra("destination", "telralor");
                telralorIntent.putExtra("mode", 1);
                activity.startActivity(telralorIntent);
                break;
            case R.id.dratalor_menu_item_5:
                logEvent("News");
                Intent intent7 = new Intent(activity, ShowNewsActivity.class);
                activity.startActivity(intent7);
                break;
            case R.id.dratalor_menu_item_7:
                logEvent("searchInQurAn");
                Intent intent8 = new Intent(activity, SearchActivity.class);
                activity.startActivity(intent8);
                break;
            case R.id.dratalor_menu_item_9:
                // Three cases: not authenticated opens the verify page; authenticated with
                // FontConfig.isFontEnabled opens the subscription web page; otherwise it opens the
                // subscription status page.
                if (!this.paymentManager.hasAuthenticated()) {
                    logEvent("subscription");
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("keyFragment", "verify_page");
                    intent.putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION);
                    activity.startActivity(intent);
                } else if (FontConfig.isFontEnabled) {
                    logEvent("subscription");
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION);
                    intent.putExtra("keyFragment", "web_view_page");
                    activity.startActivity(intent);
                } else {
                    logEvent("subscription_status");
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION_STATUS);
                    intent.putExtra("keyFragment", "web_view_page");
                    activity.startActivity(intent);
                }
                break;
            case R.id.dratalor_menu_item_3:
                logEvent("gift_subscription");
                Intent intent5 = new Intent(activity, PaymentActivity.class);
                intent5.putExtra("url_target_key", WebViewTargetEnum.GIFT);
                intent5.putExtra("keyFragment", "web_view_page");
                activity.startActivity(intent5);
                break;
        }
    }

    @Override
    public void onItemFilterPopupClick(int pos) {
        if (pos == 0) {
            SortSureListBottomSheet sortSureListBottomSheet = new SortSureListBottomSheet(this, this.isPersonalMode);
            sortSureListBottomSheet.show(activity.getSupportFragmentManager(), "");
        } else if (pos == 1) {
            actions.switchCategory();
            refreshCategoryLabels();
        }
    }

}
