/*
 * Fills the injectable fields of one activity's fragments and bottom sheets, with one method per
 * target type. Each method assigns objects made on the spot. Dialogs, keyboard managers and the
 * view-model builder come from the activity component's create methods. Application-wide helpers
 * such as paint utilities, chart factories and the session repository come from the application
 * component. Every field gets its own create call, so two fields of the same dialog kind take the
 * results of separate calls. The class keeps no state beyond the two components, and a target's
 * fields stay unset until its method has run.
 */
package app.di2

import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundFragment
import com.prilavel.download.ui.list.tafsirSound.FragmentDialogInjector
import com.prilavel.download.ui.list.text.DownloadTextFragment
import com.prilavel.download.ui.queue.DownloadQueueFragment
import com.prilavel.download.ui.queue.DownloadQueueMembersInjector
import com.prilavel.home.ui.homeFragment.HomeFragment
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment
import com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor
import com.prilavel.telralor.ui.group.archiveGroupTelralor.adapter.ArchiveGroupTelralorAdapter
import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment
import com.prilavel.telralor.ui.group.groupTelralorList.adapter.AdapterTelralorList
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.adapter.AdapterMySuggestionTelralorList
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment
import com.prilavel.telralor.ui.myTelralor.MyTelralorFragment
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.adapters.BottomSheetListAdapter
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.SelectSureBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.adapter.BottomSheetRadioListAdapter
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.HowToHoldBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.ReminderBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment
import com.prilavel.telralor.ui.personal.telralorReport.ProgramTelralorFragment
import com.prilavel.telralor.ui.personal.telralorReport.adapter.ProgramTelralorAdapter
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment
import com.prilavel.telralor.ui.personal.personalTelralorList.adapters.PersonalTelralorAdapter
import com.prilavel.note.ui.fragment.NoteFragment
import com.prilavel.payment.consumeproduct.util.ProductsConsumeProcess
import com.prilavel.payment.login.ui.login.LoginFragment
import com.prilavel.payment.login.ui.login.LoginFragment_MembersInjector
import com.prilavel.payment.login.ui.otp.OtpFragment
import com.prilavel.payment.login.ui.otp.OtpFragment_MembersInjector
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment_MembersInjector
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment_MembersInjector
import com.prilavel.payment.webview.ui.WebViewFragment
import com.prilavel.payment.webview.ui.WebViewFragment_MembersInjector
import com.prilavel.personalInfo.ui.PersonalInfoFragment
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr
import com.prilavel.profile.ui.ProfileFragment
import com.prilavel.quickSettingBottomSheet.sound.QuranSoundSettingTabFragment
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment
import com.prilavel.quranShow.quran.font.ui.adapter.FontQuranAdapter
import com.prilavel.quranShow.quran.font.ui.quranPage.FontQuranPageFragment
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment
import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabFragment
import com.prilavel.search.ui.searchTabs.fontQuran.adapter.ElvoLioResultAdapter
import com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorBottomSheet
import com.prilavel.setting.ui.fragment.AppSettingFragment
import com.prilavel.setting.ui.fragment.BackupRestoreFragment
import com.prilavel.setting.ui.fragment.BackupRestoreMembersInjector
import com.prilavel.setting.ui.fragment.DisplaySettingFragment
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment
import com.prilavel.update.ui.adapter.UpdateMessageRecyclerAdapter
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet
import lastseen.LastSeenManager
import app.telralor.range.AlertDialogPresenter
import app.telralor.range.PieChartFactory
import app.options.DialogParams
import app.quran.touch.ArabicTextDraw
import quran.translate.draw.TranslateTextDrawer
import restore.ProgressListener
import tafsirfont.TafsirFontView
import paintutil.ArabicPaintUtil
import app.translate.view.TranslateTextDrawer as TranslatePageDrawer
import paintutil.TranslatePaintUtil
import helper.AppHelper
import factories.HiltViewModelFactories.FactoryParams
import webview.WebViewController
import ui.showcase.ShowcaseClickListener.Builder

class FragmentComponentImpl(
    val appComponent: ApplicationComponentImpl,
    val activityModule: ActivityComponentImpl
) : FragmentInjectorBase() {
    /**
     * Comes straight from the activity component; this class adds nothing to it.
     */
    override fun getViewModelComponentBuilder(): FactoryParams {
        return activityModule.createViewModelComponentBuilder()
    }

    override fun onTranslatorSheetShown(
        sheet: SelectTranslatorCommentatorBottomSheet,
    ) {
        // The translator/commentator sheet needs only an error dialog; nothing else on it is set
        // here.
        sheet.errorDialog = activityModule.createErrorDialog()
    }

    override fun handle(
        fragment: ManageActiveDevicesFragment,
    ) {
        fragment.errorDialog = activityModule.createErrorDialog()
        // Here the success dialog is whatever createDirectoryDialog returns. The same pairing of
        // an error dialog with a directory dialog as success recurs for SuggestNewTelralorFragment
        // and AddPersonalTelralorFragment.
        fragment.successDialog = activityModule.createDirectoryDialog()
    }

    override fun injectSuggestNewTelralorFragment(
        fragment: SuggestNewTelralorFragment,
    ) {
        // A new ShowcaseClickListener.Builder is made for each injection, here and in every other
        // method in this class that sets builder.
        fragment.builder = Builder()
        fragment.errorDialog = activityModule.createErrorDialog()
        fragment.successDialog = activityModule.createDirectoryDialog()
        // AlertDialogPresenter pairs the activity with its own info dialog. The login dialogs of
        // GroupTelralorListFragment and MySuggestionTelralorListFragment are built the same way.
        fragment.requiredForTelralorDialogManager = AlertDialogPresenter(
            activityModule.activity,
            activityModule.createInfoDialog()
        )
    }

    /**
     * Methods named inject and injectFragment are overloads chosen by the parameter's static type,
     * so each fragment class reaches only its own method.
     */
    override fun inject(fragment: DownloadTextFragment) {
        // The notification-permission prompt and the general warning each get their own
        // createWarningDialog call.
        fragment.notificationPermissionDialog = activityModule.createWarningDialog()
        fragment.warningDialog = activityModule.createWarningDialog()

        fragment.infoDialog = activityModule.createInfoDialog()
        fragment.errorDialog = activityModule.createErrorDialog()
    }

    override fun injectTicketChatFragment(fragment: TicketChatFragment) {
        fragment.infoDialog = activityModule.createInfoDialog()
    }

    /**
     * Adapters here are always built with the activity, while paint, text and chart helpers are
     * built with the application.
     */
    override fun onPersonalTelralorPicked(fragment: PersonalTelralorFragment) {
        fragment.builder = Builder()
        fragment.adapter = PersonalTelralorAdapter(activityModule.activity)
        fragment.warningDialog = activityModule.createWarningDialog()
    }

    override fun injectionDrawQuranFragment(fragment: DrawQuranFragment) {
        // The paint utilities and text drawers take the application, reached through the
        // application component and cast to HiltBaseApplication.
        fragment.arabicPaintUtil = ArabicPaintUtil(
            appComponent.activityModule.application as HiltBaseApplication
        )
        fragment.translatePaintUtil = TranslatePaintUtil(
            appComponent.activityModule.application as HiltBaseApplication
        )
        fragment.arabicTextDraw = ArabicTextDraw(
            appComponent.activityModule.application as HiltBaseApplication
        ).apply {
            // Set inside apply, so the drawer is complete before the fragment field is assigned.
            // AppHelper(6) is the same value provideRemind gives its layouts.
            quranTextUtil = AppHelper(6)
        }
        fragment.translateTextDraw = TranslateTextDrawer().apply {
            // Both positions start at -1 and the line list starts empty before the fragment
            // receives the drawer.
            currentIndex = -1
            currentLineNumber = -1
            lineItems = ArrayList()
        }
        // downloadDialog and informationDialog come from two separate createInfoDialog calls, and
        // the corrupted-sound-data dialog is an error dialog. DrawTafsirFragment and
        // DrawTranslateFragment repeat these three assignments.
        fragment.downloadDialog = activityModule.createInfoDialog()
        fragment.soundDataFileCorruptedDialog = activityModule.createErrorDialog()
        fragment.informationDialog = activityModule.createInfoDialog()
    }

    override fun injectDisplaySettingFragment(fragment: DisplaySettingFragment) {
        fragment.manageDownloadDialog = activityModule.createInfoDialog()
    }

    override fun inject(fragment: DrawTafsirFragment) {
        // The tafsir fragment's paintUtil is a TextMeasurer built from the application.
        // DrawQuranFragment instead takes separate Arabic and translation paint utilities.
        fragment.paintUtil = app.textmeasure.TextMeasurer(
            appComponent.activityModule.application as HiltBaseApplication
        )
        // Same starting state as the drawer in DrawTranslateFragment: index and selectedIndex at
        // -1 and an empty block list.
        fragment.tafsirTextDraw = TafsirFontView().apply {
            index = -1
            selectedIndex = -1
            blocks = ArrayList()
        }
        fragment.downloadDialog = activityModule.createInfoDialog()
        fragment.soundDataFileCorruptedDialog = activityModule.createErrorDialog()
        fragment.informationDialog = activityModule.createInfoDialog()
    }

    override fun visit(fragment: QuranSoundSettingTabFragment) {
        fragment.infoDialog = activityModule.createInfoDialog()
    }

    override fun inject(fragment: AyeListPlay_fr) {
        fragment.notExistTafsirGuyaDialog = activityModule.createInfoDialog()
    }

    override fun onSelectSureSheet(sheet: SelectSureBottomSheet) {
        // SelectSureBottomSheet, HowToHoldBottomSheet and TelralorTypeBottomSheet each get their
        // own BottomSheetListAdapter; ReminderBottomSheet gets the radio-list adapter instead.
        sheet.adapter = BottomSheetListAdapter(activityModule.activity)
    }

    override fun onPlaningPageSelected(nkptn: NewTelralorPageTwoNew) {
        nkptn.warningDialog = activityModule.createWarningDialog()
    }

    override fun injectAddPersonalTelralorFragment(fragment: AddPersonalTelralorFragment) {
        fragment.builder = Builder()
        // The keyboard manager comes from the activity component. OtpFragment and
        // FontQuranTabFragment get theirs the same way, each from its own call.
        fragment.keyBoardManager = activityModule.createKeyboardManager()
        fragment.errorDialog = activityModule.createErrorDialog()
        fragment.successDialog = activityModule.createDirectoryDialog()
    }

    override fun apply(fragment: PersonalInfoFragment) {
        fragment.infoDialog = activityModule.createInfoDialog()
        fragment.errorDialog = activityModule.createErrorDialog()
    }

    override fun injectFragment(fragment: GroupTelralorListFragment) {
        fragment.builder = Builder()
        fragment.adapterList = AdapterTelralorList(activityModule.activity)
        // The login prompt is an AlertDialogPresenter over its own info dialog, separate from the
        // plain infoDialog field set below.
        fragment.loginDialog = AlertDialogPresenter(
            activityModule.activity,
            activityModule.createInfoDialog()
        )
        fragment.errorDialog = activityModule.createErrorDialog()
        fragment.infoDialog = activityModule.createInfoDialog()
    }

    override fun injectFragment(fragment: DownloadQueueFragment) {
        // DownloadQueueFragment's three dialogs are set through DownloadQueueMembersInjector
        // instead of by direct assignment.
        DownloadQueueMembersInjector.injectWarningDialog(
            fragment,
            activityModule.createWarningDialog()
        )
        DownloadQueueMembersInjector.injectInfoDialog(fragment, activityModule.createInfoDialog())
        DownloadQueueMembersInjector.injectErrorDialog(
            fragment,
            activityModule.createErrorDialog()
        )
    }

    override fun attachHowToHoldSheet(sheet: HowToHoldBottomSheet) {
        sheet.adapter = BottomSheetListAdapter(activityModule.activity)
    }

    override fun attachReminderSheet(sheet: ReminderBottomSheet) {
        sheet.adapter = BottomSheetRadioListAdapter(activityModule.activity)
    }

    override fun injectAppSettingFragment(fragment: AppSettingFragment) {
        // Both are info dialogs, made by two separate calls.
        fragment.activeProgramDialog = activityModule.createInfoDialog()
        fragment.downloadPathDialog = activityModule.createInfoDialog()
    }

    override fun injectGroupArchiveTelralor(telralor: GroupArchiveTelralor) {
        telralor.adapter = ArchiveGroupTelralorAdapter(activityModule.activity)
        telralor.errorDialog = activityModule.createErrorDialog()
    }

    override fun injectFontQuranTabFragment(fragment: FontQuranTabFragment) {
        fragment.resultAdapter = ElvoLioResultAdapter(activityModule.activity)
        fragment.keyBoardManager = activityModule.createKeyboardManager()
    }

    override fun injectGiftPaymentFragment(fragment: GiftPaymentFragment) {
        // For both payment fragments, the Sadad success dialog comes from createDirectoryDialog
        // and the failure dialog from createErrorDialog. Each is passed through that fragment's
        // MembersInjector helper.
        GiftPaymentFragment_MembersInjector.injectSadadResultIsSucceedDialog(
            fragment,
            activityModule.createDirectoryDialog()
        )
        GiftPaymentFragment_MembersInjector.injectSadadErrorDialog(
            fragment,
            activityModule.createErrorDialog()
        )
    }

    override fun injectLoginFragment(fragment: LoginFragment) {
        // The retry and error dialogs are both error dialogs made by two calls. The payment-result
        // dialog is an info dialog, as in OtpFragment.
        LoginFragment_MembersInjector.injectRetryDialog(
            fragment,
            activityModule.createErrorDialog()
        )
        LoginFragment_MembersInjector.injectPaymentResultDialog(
            fragment,
            activityModule.createInfoDialog()
        )
        LoginFragment_MembersInjector.injectErrorDialog(
            fragment,
            activityModule.createErrorDialog()
        )
    }

    override fun injectOtpFragment(fragment: OtpFragment) {
        OtpFragment_MembersInjector.injectErrorDialog(
            fragment,
            activityModule.createErrorDialog()
        )
        OtpFragment_MembersInjector.injectPaymentResultDialog(
            fragment,
            activityModule.createInfoDialog()
        )
        OtpFragment_MembersInjector.injectKeyBoardManager(
            fragment,
            activityModule.createKeyboardManager()
        )
    }

    override fun injectSubscriptionPaymentFragment(fragment: SubscriptionPaymentFragment) {
        SubscriptionPaymentFragment_MembersInjector.injectSadadResultIsSucceedDialog(
            fragment,
            activityModule.createDirectoryDialog()
        )
        SubscriptionPaymentFragment_MembersInjector.injectSadadErrorDialog(
            fragment,
            activityModule.createErrorDialog()
        )
    }

    override fun injectWebViewFragment(fragment: WebViewFragment) {
        WebViewFragment_MembersInjector.injectInfoDialog(fragment, activityModule.createInfoDialog())
        WebViewFragment_MembersInjector.injectErrorDialog(
            fragment,
            activityModule.createErrorDialog()
        )
    }

    override fun inject(fragment: FontQuranFragment) {
        fragment.downloadDialog = activityModule.createInfoDialog()
        // Unlike the three Draw fragments, this fragment's corrupted-sound-data dialog comes from
        // createWarningDialog, and no informationDialog is set.
        fragment.soundDataFileCorruptedDialog = activityModule.createWarningDialog()
    }

    override fun onTelralorTypeSheet(sheet: TelralorTypeBottomSheet) {
        sheet.adapter = BottomSheetListAdapter(activityModule.activity)
    }

    override fun injectBackupRestoreFragment(fragment: BackupRestoreFragment) {
        // Backup and restore each get their own info dialog.
        fragment.backupDialog = activityModule.createInfoDialog()
        fragment.restoreDialog = activityModule.createInfoDialog()

        // The listener's activity is set inside apply before the assignment, so the fragment never
        // holds a listener whose activity is unset.
        fragment.restoreAllDataAndSetting = ProgressListener().apply {
            activity = activityModule.activity
        }
        // The restore message gets DialogParams built from the activity and a directory dialog,
        // set through BackupRestoreMembersInjector after the listener is assigned.
        BackupRestoreMembersInjector.injectShowMessageRestore(
            fragment,
            DialogParams(activityModule.activity, activityModule.createDirectoryDialog())
        )
    }

    override fun onTelralorFragment(fragment: MyTelralorFragment) {
        fragment.builder = Builder()
    }

    override fun inject(fragment: FontQuranPageFragment) {
        fragment.fontQuranAdapter = FontQuranAdapter(activityModule.activity)
    }

    override fun injectFragment(fragment: CommentHtmlFragment) {
        fragment.infoDialog = activityModule.createInfoDialog()
    }

    /**
     * TranslatePageDrawer is the alias for app.translate.view.TranslateTextDrawer. It is a
     * different class from the quran.translate.draw TranslateTextDrawer used by DrawQuranFragment.
     */
    override fun injectFragment(fragment: DrawTranslateFragment) {
        fragment.translatePaintUtil = TranslatePaintUtil(
            appComponent.activityModule.application as HiltBaseApplication
        )
        fragment.translateTextDraw = TranslatePageDrawer().apply {
            index = -1
            selectedIndex = -1
            blocks = ArrayList()
        }
        fragment.downloadDialog = activityModule.createInfoDialog()
        fragment.soundDataFileCorruptedDialog = activityModule.createErrorDialog()
        fragment.informationDialog = activityModule.createInfoDialog()
    }

    override fun injectTelralorMainPageFragment(fragment: TelralorMainPageFragment) {
        fragment.builder = Builder()
        // The chart factory takes the application, not the activity.
        fragment.chartUtil = PieChartFactory(
            appComponent.activityModule.application as HiltBaseApplication
        )
        fragment.errorDialog = activityModule.createErrorDialog()
    }

    override fun injectNoteFragment(fragment: NoteFragment) {
        fragment.infoDialog = activityModule.createInfoDialog()
        fragment.warningDialog = activityModule.createWarningDialog()
    }

    override fun injectTelralorListFavoriteFragment(fragment: TelralorListFavoriteFragment) {
        fragment.builder = Builder()
        // Same adapter type as GroupTelralorListFragment but a new instance, and this fragment
        // gets no login dialog.
        fragment.adapterList = AdapterTelralorList(activityModule.activity)
        fragment.errorDialog = activityModule.createErrorDialog()
        fragment.infoDialog = activityModule.createInfoDialog()
    }

    override fun injectArchiveGroupTelralorItemMenuBottomSheet(
        sheet: ArchiveGroupTelralorItemMenuBottomSheet,
    ) {
        sheet.notificationPermissionDialog = activityModule.createWarningDialog()
    }

    override fun injectFragment(fragment: DownloadTafsirSoundFragment) {
        // notificationPermissionDialog is assigned directly, while the other four dialogs go
        // through FragmentDialogInjector. The two warning dialogs come from separate
        // createWarningDialog calls.
        fragment.notificationPermissionDialog = activityModule.createWarningDialog()

        FragmentDialogInjector.setWarningDialog(fragment, activityModule.createWarningDialog())
        FragmentDialogInjector.setSuccessDialog(fragment, activityModule.createDirectoryDialog())
        FragmentDialogInjector.setErrorDialog(fragment, activityModule.createErrorDialog())
        FragmentDialogInjector.setInfoDialog(fragment, activityModule.createInfoDialog())
    }

    override fun injectMySuggestionTelralorListFragment(
        fragment: MySuggestionTelralorListFragment,
    ) {
        fragment.builder = Builder()
        fragment.adapterList = AdapterMySuggestionTelralorList(activityModule.activity)

        fragment.errorDialog = activityModule.createErrorDialog()

        fragment.loginDialog = AlertDialogPresenter(
            activityModule.activity,
            activityModule.createInfoDialog()
        )
    }

    override fun attach(fragment: HomeFragment) {
        // One repository is shared by the LastSeenManager and the settings read below. The Quran view
        // settings are read once, when the fragment is injected.
        val sessionRepository = appComponent.createSessionRepository()
        fragment.lastSeen = LastSeenManager().apply {
            context = activityModule.activity
            lastSeenRepository = sessionRepository
            quranViewSettings = sessionRepository.preferences.getQuranViewSettings()
        }
        fragment.infoDialog = activityModule.createInfoDialog()
        // createCallInitialAppConfigUseCase calls createSessionRepository again. The fragment
        // therefore ends up with two HomeRepository instances: the one inside lastSeen and the one
        // inside the use case.
        fragment.callInitialAppConfigUseCase = appComponent.createCallInitialAppConfigUseCase()
    }

    override fun onTelralorFragmentReady(fragment: ProgramTelralorFragment) {
        fragment.builder = Builder()
        // This adapter gets its own PieChartFactory; the one made for TelralorMainPageFragment is a
        // separate instance.
        fragment.adapter = ProgramTelralorAdapter(
            activityModule.activity,
            PieChartFactory(
                appComponent.activityModule.application as HiltBaseApplication
            )
        )
    }

    override fun injectProfileFragment(fragment: ProfileFragment) {
        // ProductsConsumeProcess takes the activity, the value from the activity component's
        // activityProvider and an info dialog, in that order.
        fragment.productsConsumeProcess = ProductsConsumeProcess(
            activityModule.activity,
            activityModule.activityProvider.get(),
            activityModule.createInfoDialog()
        )
        fragment.customWebView = WebViewController(activityModule.activity)
        // The logout confirmation and the error dialog are both error dialogs, from separate
        // calls.
        fragment.logoutConfirmationDialog = activityModule.createErrorDialog()
        fragment.errorDialog = activityModule.createErrorDialog()
    }

    override fun injectFragment(sheet: UpdateMessageBottomSheet) {
        // Named injectFragment even though the target is a bottom sheet; overload resolution on
        // the UpdateMessageBottomSheet parameter selects it.
        sheet.adapter = UpdateMessageRecyclerAdapter(activityModule.activity)
    }
}
