/*
 * Runs a three-page wizard for creating or editing a personal telralor, showing the pages in a
 * ViewPager2 that cannot be swiped, so only the Next and Previous buttons change pages. onCreate
 * reads the id and title resource from the arguments that InstanceFactory builds. onViewCreated
 * fills the shared view model either from the stored telralor or with default values, and
 * setupView then wires the toolbar, the buttons, the pager and the save-status observer. Each Next
 * press asks the view model to validate the current page before moving on, and on the last page it
 * starts saveData. A message dialog reports the save result, and confirming it leaves the screen
 * only while the last save succeeded.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.core.dialog.MessageDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentAddPersonalTelralorBinding;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.personal.addNewTelralor.finalConfirmation.NewTelralorPageThreeNew;
import com.prilavel.telralor.personal.addNewTelralor.telralorInformation.NewTelralorPageOne;
import com.prilavel.telralor.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.adapter.TelralorFragmentPagerAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import toolbar.ToolbarBackListener;
import toolbar.ToolbarBuilderHost;

import bus.EventBus;
import analytics.AnalyticsEvent;
import model.KhatmModel;
import entity.PersonalKhatm;
import keyboard.KeyBoardManager;
import observer.TitleObserver;

 /**
  * Hosts the three-step flow for creating or editing a personal telralor in a pager, with all pages
  * driven by one view model.
  */
 @AndroidEntryPoint
public final class AddPersonalTelralorFragment extends Hilt_AddPersonalTelralorFragment<AddPersonalTelralorSharedViewModel> implements ToolbarBackListener, View.OnClickListener, MessageDialog.DialogActionListener {
     /**
      * Bundle key for the telralor id. onCreate reads it with -1 as the default, so arguments
      * without this key open the create flow.
      */
     private static final String idTelralorTag = "idTelralor";
     /**
      * Bundle key for a string resource id used as the toolbar title. Only createEditInstance sets
      * it, so instances from createInstance fall back to R.string.AddPersonalTelralor.
      */
     private static final String idTelralorTitle = "telralorTitle";
     /**
      * Set in onCreate from the id alone. It stays true even when onViewCreated finds no stored
      * telralor, and it still chooses the Next label on the last page.
      */
     private boolean isModeEdit;
     public static final InstanceFactory Companion = new InstanceFactory();
     /**
      * Lazy view model holder built in the constructor. It is read only through sharedViewModel(),
      * so the view model is first resolved during a lifecycle callback and not during
      * construction.
      */
     private final Lazy viewModelDelegate;
     /**
      * Result of the most recent save. It starts as true, so confirming the dialog navigates back
      * unless the latest reported save failed.
      */
     private boolean saveTelralorStatus = true;
     public TelralorFragmentPagerAdapter pagerAdapter;
     private FragmentAddPersonalTelralorBinding mBinding;
     /**
      * Telralor loaded by id in edit mode. It stays null in create mode or when no telralor
      * matches the id.
      */
     private KhatmModel strukhtTelralor;
     /**
      * Becomes true after the first successful save and is never reset, so later Next presses on
      * the last page reopen the success message instead of saving again.
      */
     private boolean isDataSaved;

    public AddPersonalTelralorFragment() {
        // The owner lazy returns this fragment, so the view model is scoped to it.
        // LazyThreadSafetyMode.NONE skips locking, which means the lazy must only be touched from
        // a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(new FragmentProvider(this)));
        // The store, extras and factory providers all share ownerLazy, so all three read from one
        // owner instance.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddPersonalTelralorSharedViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }

     /**
      * Replaced in onCreate by the text of the title resource.
      */
     private String title = "";
     /**
      * Pages in step order. Index i must match pager position i, because goToNextStep and
      * managePageChanged both rely on that.
      */
     private final ArrayList<Fragment> fragments = new ArrayList<>();
     /**
      * -1 means a new telralor. Any other id puts the screen in edit mode.
      */
     private int idTelralor = -1;
    @Inject
    public KeyBoardManager keyBoardManager;
    /**
     * Injected through setBuilder and configured in setUpToolbar.
     */
    public ToolbarBuilderHost.ToolbarBuilder builder;

     /**
      * With -1 the fragment opens in create mode. With any other id it opens in edit mode, but
      * with the default title.
      */
     public static Fragment newInstance(int idTelralor) {
         return Companion.createInstance(idTelralor);
     }

     /**
      * The title is a string resource id, not text. onCreate resolves it.
      */
     public static Fragment newEditInstance(int idTelralor, @StringRes int title) {
         return Companion.createEditInstance(idTelralor, title);
     }

     @Override
     public ViewBinding getBindView() {
         // Every later view access goes through mBinding, so nothing that touches it may run
         // before this inflation.
         mBinding = FragmentAddPersonalTelralorBinding.inflate(getLayoutInflater());
         return mBinding;
     }

     @Override
     public int getLayoutId() {
         return R.layout.fragment_add_personal_telralor;
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // requireArguments throws when no arguments were set, so instances must come from
         // newInstance or newEditInstance.
         Bundle bundle = requireArguments();
         idTelralor = bundle.getInt(idTelralorTag, -1);
         // Example: newEditInstance(5, res) gives idTelralor 5, isModeEdit true and the text of
         // res as the title. newInstance(-1) gives create mode with the default title.
         title = getResources().getString(bundle.getInt(idTelralorTitle, R.string.AddPersonalTelralor));
         isModeEdit = idTelralor != -1;
     }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         // Runs on every view creation, so a recreated view seeds the view model again from a
         // fresh PersonalKhatm before anything is loaded into it.
         sharedViewModel().setPersonalTelralor(new PersonalKhatm());

         if (isModeEdit) {
             // Returns null when nothing matches the id. The branch below handles that case.
             strukhtTelralor = sharedViewModel().getTelralorModelByID(idTelralor);
             // Edit mode is only kept when a telralor with this id is found.
             sharedViewModel().setEditMode(true);
             if (strukhtTelralor != null) {
                 sharedViewModel().setModeEdit(strukhtTelralor);
             } else {
                 // Falls back to the create flow in the view model while isModeEdit keeps its true
                 // value.
                 sharedViewModel().setEditMode(false);
             }
         } else {
             // Create mode fills the view model with its defaults instead of a stored telralor.
             sharedViewModel().setDefaultValue();
         }
     }

     @Override
     public AddPersonalTelralorSharedViewModel getViewModel() {
         return sharedViewModel();
     }

     @Override
     public void setupView() {
         hideBottomNavigation();
         showTelralorContainer();
         // setUpToolbar looks up its view in currView, so this step must run after the base class
         // has set that view.
         setUpToolbar();
         setOnClicks();
         // Fills the page list, sets the adapter and registers the page callback. Button clicks
         // before this would read an empty pager.
         setUpViewPager();
         setUpObservers();
     }

     // Entry point used by the save status observer.
     public static void handleSaveTelralorStatus(AddPersonalTelralorFragment fragment, boolean isSaved) {
         // Forwards to the private saveTelralor so that code outside the instance can report a
         // save result.
         fragment.saveTelralor(isSaved);
     }

     private void saveTelralor(boolean successSaveState) {
         // Kept so that behaviorDialogConfirmPressed knows whether confirming should leave the
         // screen.
         saveTelralorStatus = successSaveState;
         if (successSaveState) {
             isDataSaved = true;
             // Both outcomes show the same kind of dialog; only the message differs. What
             // confirming does depends on saveTelralorStatus.
             showMessageForActivate(getResources().getString(R.string.SaveSuccess));
         } else {
             showMessageForActivate(getResources().getString(R.string.error_save_telralor));
         }
     }

     private void goToNextStep() {
         // Positions 0, 1 and 2 match the order in which makeFragmentList adds the pages.
         switch (mBinding.viewPager.getCurrentItem()) {
             case 0:
                 // If validation fails the pager stays on the current page, and this method does
                 // nothing else.
                 if (sharedViewModel().validationTelralorInfo()) {
                     // false jumps straight to the page without a scroll animation.
                     mBinding.viewPager.setCurrentItem(1, false);
                     return;
                 }
                 return;
             case 1:
                 if (sharedViewModel().validationTelralorPlaning()) {
                     mBinding.viewPager.setCurrentItem(2, false);
                     return;
                 }
                 return;
             case 2:
                 // Example: the first press calls saveData, and a successful result sets
                 // isDataSaved. Any later press only shows the success dialog again.
                 if (!isDataSaved) {
                     sharedViewModel().saveData();
                     return;
                 }
                 showMessageForActivate(getResources().getString(R.string.SaveSuccess));
                 return;
             default:
                 return;
         }
     }

     private void goToPreviousStep() {
         int currentItem = mBinding.viewPager.getCurrentItem();
         // Does nothing on page 0, where managePageChanged also hides the Previous button.
         if (currentItem > 0) {
             mBinding.viewPager.setCurrentItem(currentItem - 1, false);
         }
     }

     private void setOnClicks() {
         mBinding.btnNext.setOnClickListener(this);
         mBinding.btnPrevious.setOnClickListener(this);
     }

     private void setUpViewPager() {
         makeFragmentList();
         // Swiping is off, so the validation in goToNextStep cannot be skipped by dragging.
         mBinding.viewPager.setUserInputEnabled(false);
         mBinding.viewPager.setAdapter(getPagerAdapter());
         mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
             @Override
             public void onPageSelected(int position) {
                 super.onPageSelected(position);
                 managePageChanged(position);
                 // Each time page three is selected the confirmation data is requested again, so
                 // edits made after going back are picked up.
                 if (position == 2) {
                     getData();
                 }
             }
         });
     }

     private void makeFragmentList() {
         // This order sets the pager positions: information, planning, then final confirmation.
         fragments.add(new NewTelralorPageOne());
         fragments.add(new NewTelralorPageTwoNew());
         fragments.add(new NewTelralorPageThreeNew());
         // The adapter receives the same list instance that managePageChanged indexes.
         getPagerAdapter().setData(fragments);
     }

     // Updates the step icons, lines, buttons and labels for the selected page.
     private void managePageChanged(int position) {
         // Hides the keyboard opened on the page being left so it does not cover the new page.
         getKeyBoardManager().hideKeyboard(requireActivity());
         Fragment fragment = fragments.get(position);
         if (fragment instanceof NewTelralorPageOne) {
             // Each branch sets three step icons, two line backgrounds, the Previous visibility
             // with the Next label, and three label colours, all passed as resource ids. Page one
             // hides Previous because there is no earlier step.
             setStepViewIcon(2131231364, 2131231391, 2131231300);
             setStepViewLineColor(2131231603, 2131231603);
             setUpButtonsView(View.GONE, 2131821824);
             setUpTextViewTextColor(2131100435, 2131100495, 2131100495);
         } else if (fragment instanceof NewTelralorPageTwoNew) {
             setStepViewIcon(2131231304, 2131231392, 2131231300);
             setStepViewLineColor(2131231604, 2131231603);
             setUpButtonsView(View.VISIBLE, 2131821824);
             setUpTextViewTextColor(2131100493, 2131100435, 2131100495);
         } else if (fragment instanceof NewTelralorPageThreeNew) {
             setStepViewIcon(2131231304, 2131231304, 2131231301);
             setStepViewLineColor(2131231604, 2131231604);
             // On the last page the Next button text depends on whether an existing telralor is being
             // edited.
             setUpButtonsView(View.VISIBLE, isModeEdit ? 2131820715 : 2131821113);
             setUpTextViewTextColor(2131100493, 2131100493, 2131100435);
         }
     }

     private void setUpToolbar() {
         ToolbarBuilderHost.ToolbarBuilder builder = getBuilder();
         builder.setToolbarView(currView.findViewById(R.id.custom_toolbar_home));
         builder.title = title;
         // The toolbar back arrow reaches onToolbarBackClick, which hands off to the activity's
         // back handling.
         builder.backListener = this;
         builder.build();
     }

     @Override
     public void onToolbarBackClick() {
         requireActivity().onBackPressed();
     }

     @Override
     public void behaviorDialogConfirmPressed(int requestCode) {
         // After a failed save, confirming only closes the dialog path here. The user stays on the
         // last page and can press Next to try again.
         if (saveTelralorStatus) {
             back();
             // Posted after back(), and only on the success path.
             EventBus.getInstance().post(new AnalyticsEvent("telralor_type", "update"));
         }
     }

     /**
      * The dialog is made non-cancelable, and this handler is empty, so a cancel leaves the state
      * unchanged.
      */
     @Override
     public void behaviorDialogCancelPressed(boolean isNotShowMessage) {
     }

     private void showMessageForActivate(String message) {
         // A new dialog is built for each message. Its listener is this fragment, so confirming
         // reaches behaviorDialogConfirmPressed, which ignores the requestCode.
         MessageDialog addNewTelralorOtration = new MessageDialog(requireActivity());
         addNewTelralorOtration.listener = this;
         addNewTelralorOtration.dialogType = 1;
         addNewTelralorOtration.setTitleAndMessage(getString(2131821358), message);
         addNewTelralorOtration.cancelable = false;
         addNewTelralorOtration.show();
     }

     private void setStepViewIcon(int step1Id, int step2Id, int step3Id) {
         mBinding.ivFirstStep.setImageResource(step1Id);
         mBinding.ivSecondStep.setImageResource(step2Id);
         mBinding.ivThirdStep.setImageResource(step3Id);
     }

     private void setStepViewLineColor(int line1Id, int line2Id) {
         mBinding.hLine1.setBackgroundResource(line1Id);
         mBinding.hLine2.setBackgroundResource(line2Id);
     }

     private void setUpButtonsView(int visibility, int btnTextRes) {
         mBinding.btnPrevious.setVisibility(visibility);
         // btnTextRes is a string resource id, resolved to text here.
         mBinding.btnNext.setText(getResources().getString(btnTextRes));
     }

     private void setUpTextViewTextColor(int firstStepColor, int secondStepColor, int thirdStepColor) {
         // The colour ids are resolved against mContext through ContextCompat before being
         // applied.
         mBinding.tvTelralorInfo.setTextColor(ContextCompat.getColor(mContext, firstStepColor));
         mBinding.tvMeetingInfo.setTextColor(ContextCompat.getColor(mContext, secondStepColor));
         mBinding.tvFinalConfirmation.setTextColor(ContextCompat.getColor(mContext, thirdStepColor));
     }

     @Override
     public void onClick(View v) {
         int id = v.getId();
         // Only btnNext and btnPrevious get this listener, so these two id checks cover every
         // click.
         if (id == mBinding.btnNext.getId()) {
             goToNextStep();
         } else if (id == mBinding.btnPrevious.getId()) {
             goToPreviousStep();
         }
     }

     private void getData() {
         // Called only when page three becomes selected.
         sharedViewModel().getFinalConfirmationData();
     }

     private void hideBottomNavigation() {
         ((HomeActivity) requireActivity()).hideBottomNavigation();
     }

     private void showTelralorContainer() {
         // getActivity may return null, and in that case the container is left unchanged.
         // hideBottomNavigation uses requireActivity instead and would throw.
         HomeActivity activity = (HomeActivity) getActivity();
         if (activity != null) {
             activity.makeTelralorContainerVisible();
         }
     }

     private void setUpObservers() {
         // The fragment itself is the lifecycle owner, so this subscription follows the fragment's
         // lifecycle and not its view's.
         sharedViewModel().getSaveTelralorStatus().observe(this, new TitleObserver(this, 8));
     }

     private AddPersonalTelralorSharedViewModel sharedViewModel() {
         // The first call creates or fetches the view model from this fragment's store. Later
         // calls return the cached instance.
         return (AddPersonalTelralorSharedViewModel) viewModelDelegate.getValue();
     }

     public final ToolbarBuilderHost.ToolbarBuilder getBuilder() {
         return builder;
     }

     @Inject
     public final void setBuilder(ToolbarBuilderHost.ToolbarBuilder builder) {
         this.builder = builder;
     }

     public final KeyBoardManager getKeyBoardManager() {
         return keyBoardManager;
     }

     public final void setKeyBoardManager(KeyBoardManager keyBoardManager) {
         this.keyBoardManager = keyBoardManager;
     }

     public final TelralorFragmentPagerAdapter getPagerAdapter() {
         return pagerAdapter;
     }

     @Inject
     public final void setPagerAdapter(TelralorFragmentPagerAdapter pagerAdapter) {
         this.pagerAdapter = pagerAdapter;
     }


     public static final class InstanceFactory {
         public final Fragment createEditInstance(int idTelralor, @StringRes int title) {
             AddPersonalTelralorFragment addPersonalTelralorFragment = new AddPersonalTelralorFragment();
             Bundle bundle = new Bundle();
             bundle.putInt(AddPersonalTelralorFragment.idTelralorTag, idTelralor);
             bundle.putInt(AddPersonalTelralorFragment.idTelralorTitle, title);
             addPersonalTelralorFragment.setArguments(bundle);
             return addPersonalTelralorFragment;
         }

         /**
          * Puts no title key in the bundle, so onCreate uses R.string.AddPersonalTelralor.
          */
         public final Fragment createInstance(int idTelralor) {
             AddPersonalTelralorFragment addPersonalTelralorFragment = new AddPersonalTelralorFragment();
             Bundle bundle = new Bundle();
             bundle.putInt(AddPersonalTelralorFragment.idTelralorTag, idTelralor);
             addPersonalTelralorFragment.setArguments(bundle);
             return addPersonalTelralorFragment;
         }
     }
 }
