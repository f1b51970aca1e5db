/*
 * Builds the telralor settings screen. onCreateView inflates the layout, calls
 * HistoryDatabaseHelper.createHistoryTABLE, wires three clickable rows, applies the light typeface
 * to eight labels, and builds the header with clear-cache and back actions. The view must be
 * assigned before these steps, since each one looks views up in currView. Clicks are routed by id
 * in onClick; the checkbox toggle lives only in the view, as nothing in this class reads or saves
 * it.
 */
package com.prilavel.setting.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilavel.payment.login.util.CheckAuth;
import com.prilavel.payment.main.util.navigator.PaymentNavigation;
import com.prilavel.setting.ui.activity.SettingActivity;

import app.telralor.data.HistoryDatabaseHelper;
import app.config4.GlobalFunction;
import app.font.FontLoader;
import ui.showcase.ShowcaseClickListener;

/**
 * Telralor settings screen. Its rows open the profile or the display settings, or toggle the
 * new-group checkbox.
 */
public class TelralorSettingFragment extends HiltTelralorSettingFragment implements View.OnClickListener {

    protected Context mContext;
    protected View currView;
    protected boolean isActive = false;


    /**
     * Opens the display settings screen with a back button and an empty title, the same way
     * MainSettingFragment opens it.
     */
    private void displayQuran() {
        SettingActivity.switchFragment(DisplaySettingFragment.newInstance(), true, "");
    }


    private void initFont() {
        // Every id must exist in fragment_telralor_setting. Otherwise findViewById returns null and
        // setTypeface throws.
        final int[] idTextViewInSetting = new int[]{
                R.id.settingfa_text_view_notification_show_support,
                R.id.settingfa_text_view_content_show_support,
                R.id.settingfa_text_view_end_default_show_support,
                R.id.settingfa_text_view_show_notification_in_short_time_support,
                R.id.settingfa_text_view_start_default_notification_show_support,
                R.id.settingfa_text_view_notification_for_people_of_your_group_support,
                R.id.settingfa_text_view_show_group_title_support,
                R.id.settingfa_text_view_principle_of_telralor_support};

        TextView textView;
        for (int i = 0; i < idTextViewInSetting.length; i++) {
            textView = currView.findViewById(idTextViewInSetting[i]);
            textView.setTypeface(FontLoader.getLightTypeface());
        }
    }

    private void initOnClick() {
        // As in initFont, each id must exist in the layout, or setOnClickListener throws on a null
        // view.
        final int[] idTextViewInSetting = new int[]{
                R.id.settingfa_notify_new_group_layout,
                R.id.settingfa_text_view_content_layout,
                R.id.settingfa_text_view_start_default_notification_layout};

        View view;
        for (int anIdTextViewInSetting : idTextViewInSetting) {
            view = currView.findViewById(anIdTextViewInSetting);
            view.setOnClickListener(this);
        }
    }

    private void showNotifyForNewGroup() {
        CheckBox checkBox = currView.findViewById(R.id.settingfa_checkBox_notify_new_group);
        isCheckedCostume(checkBox);
    }

    /**
     * Flips the checkbox, so checked becomes unchecked and the reverse, then returns the new
     * state; showNotifyForNewGroup ignores the return value.
     */
    private Boolean isCheckedCostume(CheckBox checkBox) {
        if (!checkBox.isChecked())
            checkBox.setChecked(true);
        else if (checkBox.isChecked())
            checkBox.setChecked(false);

        return checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.settingfa_notify_new_group_layout) {
            showNotifyForNewGroup();
        } else if (id == R.id.settingfa_text_view_content_layout) {
            manageProfile();
        } else if (id == R.id.settingfa_text_view_start_default_notification_layout) {
            displayQuran();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        currView = inflater.inflate(R.layout.fragment_telralor_setting, container, false);
        // Runs each time the view is created, before any row listeners are attached.
        HistoryDatabaseHelper.createHistoryTABLE();
        initOnClick();
        initFont();
        manageHeaderPage();
        return currView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext keeps the attached context for manageProfile, and isActive stays true until
        // onDetach.
        this.mContext = context;
        isActive = true;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    private void clearCache() {
        GlobalFunction.getInstance().clearCache(getContext());
    }

    private void navigateBack() {
        getActivity().onBackPressed();
    }

    /**
     * The header has a back button that calls the activity's onBackPressed and a clear-cache
     * action that passes getContext to GlobalFunction.
     */
    private void manageHeaderPage() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.telralor_setting_title);
        builder.showBackButton = true;
        builder.actionText = getString(R.string.action_clear_cache);
        builder.actionDescription = getString(R.string.action_clear_cache_description);
        builder.actionListener = this::clearCache;
        builder.backListener = this::navigateBack;
        builder.build();
    }

    private void manageProfile() {
        CheckAuth login = new CheckAuth(mContext);
        // The profile opens only when manageHasAuth returns true; otherwise this method itself
        // does nothing.
        if (login.manageHasAuth()) {
            new PaymentNavigation(mContext).goToProfileFragment(false);
        }
    }

    public static Fragment newInstance() {
        return new TelralorSettingFragment();
    }

}
