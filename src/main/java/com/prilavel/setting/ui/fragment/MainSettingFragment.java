/*
 * Main settings menu. onCreateView inflates the layout and then, in order, wires the row clicks,
 * hides store-specific rows, fills the purchase and version labels, builds the header, and shows
 * or hides the account row. Every step looks views up in currView, so it must be assigned first.
 * onClick maps each row id to a screen opened through SettingActivity.switchFragment, or to the
 * privacy page or the language bottom sheet.
 */
package com.prilavel.setting.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetFragment;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import app.config4.FontConfig;
import app.config4.GlobalFunction;
import device.DeviceUtils;
import ui.showcase.ShowcaseClickListener;

public class MainSettingFragment extends HiltMainSettingFragment implements View.OnClickListener {

    protected Context mContext;
    protected boolean isActive = false;
    protected View currView;

    static String STATUS_TYPE;

    //select language
    SetLanguageBottomSheetFragment selectLanguageBottomSheet;


    private String getPhoneNumber() {
        // Joins the stored country code and mobile number with no separator between them, reading
        // AppPreferences twice.
        return AppPreferences.getInstance(mContext).getCountryCode() + AppPreferences.getInstance(mContext).getMobile();
    }


    private void initOnClick() {

        // Every id here must exist in fragment_main_setting; otherwise findViewById returns null
        // and setOnClickListener throws a NullPointerException.
        final int[] idLinearInSetting = new int[]{
                R.id.setting_text_view_display_settings,
                R.id.setting_text_view_playSound_settings,
                R.id.setting_text_view_telralor_setting_show,
                R.id.setting_text_view_main_settings,
                R.id.setting_setting_setting,
                R.id.setting_text_view_logout,
                R.id.setting_text_view_main_backUpRestore,
                R.id.setting_text_view_privacy_policy_show_support,
                R.id.setting_text_view_language_selector};

        for (int id : idLinearInSetting) {
            View view = currView.findViewById(id);
            view.setOnClickListener(this);
        }
    }

    private void initPlayStoreView() {
        // Hide these settings for store type 8
        if (DeviceUtils.getStoreType() == 8) {
            final int[] googlePlayStoreDisabledSettings = new int[]{
                    R.id.setting_text_view_playSound_settings,
                    R.id.setting_pro_setting};

            // A GONE view receives no touches, so the click branches for hidden rows cannot be
            // reached, even where a listener is attached.
            for (int id : googlePlayStoreDisabledSettings)
                currView.findViewById(id).setVisibility(View.GONE);
        }
    }

    private void clearCache() {
        GlobalFunction.getInstance().clearCache(getContext());
    }

    private void navigateBack() {
        getActivity().onBackPressed();
    }

    private void manageHeaderPage() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.main_setting_title);
        builder.showBackButton = true;
        builder.actionText = getString(R.string.action_clear_cache);
        builder.actionDescription = getString(R.string.action_clear_cache_description);
        builder.actionListener = this::clearCache;
        builder.backListener = this::navigateBack;
        builder.build();
    }

    public static Fragment newInstance() {
        return new MainSettingFragment();
    }

    private void changeFragment(Fragment fragment, boolean isShowBack, String title) {
        // Every caller here passes true for isShowBack and an empty title.
        SettingActivity.switchFragment(fragment, isShowBack, title);
    }

    private void openLanguageBottomSheet() {
        selectLanguageBottomSheet = SetLanguageBottomSheetFragment.newInstance();
        // A new sheet is created on each call, and it is shown only while the fragment has an
        // activity.
        if (getActivity() != null)
            selectLanguageBottomSheet.show(getActivity().getSupportFragmentManager(), null);
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer start in its own task. If no app handles the URL with the
        // text/html type, startActivity throws ActivityNotFoundException, which nothing here
        // catches.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.parse(getString(R.string.url_privacy_policy)), "text/html");
        startActivity(intent);
    }

    public void showVersionName() {
        TextView textView = currView.findViewById(R.id.setting_text_view_main_version);
        String versionName;
        Context context = getActivity();

        try {
            // Any failure falls back to 3.0, including the NullPointerException raised when
            // getActivity returns null, since that is also caught as an Exception.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "3.0";
        }
        textView.setText(getString(R.string.version_number) + " " + versionName);

    }

    private void showPurchaseName() {
        TextView textView = currView.findViewById(R.id.setting_text_view_main_settings_support);

        // Store type 8 always shows the full-version label, whatever FontConfig.isFontEnabled
        // holds (isFontEnabled is true while not activated).
        if (!FontConfig.isFontEnabled || DeviceUtils.getStoreType() == 8) {
            textView.setText(getString(R.string.full_version));
        } else {
            textView.setText(getString(R.string.free_version));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        isActive = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        currView = inflater.inflate(R.layout.fragment_main_setting, container, false);
        initOnClick();
        initPlayStoreView();
        showPurchaseName();
        showVersionName();
        manageHeaderPage();
        manageShowAccountInfo();
        return currView;
    }

    private void manageShowAccountInfo() {
        View layoutAccount = currView.findViewById(R.id.setting_text_view_logout);

        // The account row is hidden when no user is logged in, and always for store type 8; only a
        // visible row can trigger openAccountManagement.
        if (!ManageActiveDevicesFragment.isUserLogin() || DeviceUtils.getStoreType() == 8) {
            layoutAccount.setVisibility(View.GONE);
        } else {
            layoutAccount.setVisibility(View.VISIBLE);

            TextView phoneNumberText = currView.findViewById(R.id.setting_text_view_logout_description_support);
            // The left-to-right mark U+200E keeps the number displayed left to right, even inside
            // right-to-left text.
            String accountInfo = mContext.getString(R.string.your_account, "\u200e"+getPhoneNumber());
            phoneNumberText.setText(accountInfo);
        }
    }


    @Override
    public void onClick(View v) {

        final int id = v.getId();

        // Each screen row opens its fragment with a back button and an empty title.
        if (id == R.id.setting_text_view_main_settings) {

            changeFragment(AppSettingFragment.newInstance(), true, "");

        } else if (id == R.id.setting_text_view_display_settings) {

            changeFragment(DisplaySettingFragment.newInstance(), true, "");

        } else if (id == R.id.setting_text_view_playSound_settings) {

            changeFragment(PlaySoundSettingFragment.newInstance(), true, "");

        } else if (id == R.id.setting_text_view_telralor_setting_show) {

            changeFragment(TelralorSettingFragment.newInstance(), true, "");

        } else if (id == R.id.setting_text_view_privacy_policy_show_support) {

            openPrivacyPolicy();

        } else if (id == R.id.setting_text_view_main_backUpRestore) {

            changeFragment(BackupRestoreFragment.newInstance(), true, "");

        } else if (id == R.id.setting_text_view_logout) {

            openAccountManagement();

        } else if (id == R.id.setting_text_view_language_selector) {

            openLanguageBottomSheet();

        }
    }

    private void openAccountManagement() {
        SettingActivity.switchFragment(ManageActiveDevicesFragment.newInstance(), true, "");
    }

}
