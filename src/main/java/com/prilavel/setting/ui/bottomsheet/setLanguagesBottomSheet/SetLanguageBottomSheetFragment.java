/*
 * A bottom sheet listing the languages from SetLanguageBottomSheetViewModel in a vertical list,
 * with the current one marked. Picking a row stores the language through the view model, starts
 * SplashActivity in a fresh task and dismisses the sheet. The view model is obtained in onCreate,
 * before onCreateView binds it, and the list is filled once in onViewCreated.
 */
package com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetSetLanguagesBinding;
import com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.adapter.LanguageAdapter;
import com.prilavel.splash.ui.SplashActivity;

public class SetLanguageBottomSheetFragment extends BottomSheetDialogFragment {

    private BottomSheetSetLanguagesBinding binding;
    private SetLanguageBottomSheetViewModel mViewModel;

    public static SetLanguageBottomSheetFragment newInstance() {
        Bundle args = new Bundle();
        SetLanguageBottomSheetFragment fragment = new SetLanguageBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // of the sheet.
        mViewModel = new ViewModelProvider(this).get(SetLanguageBottomSheetViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the sheet's dialog attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_set_languages, container, false);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void onLanguageChanged(String language) {
        // The language is changed before the restart so the relaunched task starts after the
        // change has been requested.
        mViewModel.changeLanguage(language);
        restartAPP();
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    private void setupObservers() {
    }

    private void setupView() {
        initData();
        setupObservers();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.languagesRV.setLayoutManager(linearLayoutManager);
        LanguageAdapter languageAdapter = new LanguageAdapter(requireContext());
        // The adapter gets a single snapshot of languages and the selected name; it is never
        // refreshed, because a selection closes the sheet.
        languageAdapter.setData(mViewModel.getLanguages(), mViewModel.getSelectedLanguage());
        languageAdapter.setListener(this::onLanguageChanged);
        binding.languagesRV.setAdapter(languageAdapter);
    }

    private void initData() {
        // Replaces the view lifecycle owner set in onCreateView with the fragment's own lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(mViewModel);
    }

    private void restartAPP() {
        Intent intent = new Intent(requireActivity(),
                SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK together with CLEAR_TASK finishes the activities in the existing task and makes
        // the splash screen the root of a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        requireActivity().startActivity(intent);
    }
}
