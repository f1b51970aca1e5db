/*
 * Gathers into one abstract type the fragment-level injector, callback and listener interfaces
 * from the download, telralor, note, payment, Quran, search, settings, support, ticket and update
 * packages. It also takes in Hilt's FragmentComponent, the fragment view-model entry and
 * GeneratedComponent. It declares no members and holds no state. Any concrete class extending it
 * must implement the methods of all these interfaces, so one fragment component object can be cast
 * to whichever interface a given fragment needs.
 */
package app.di2;

import com.prilavel.payment.login.ui.login.LoginFragment_GeneratedInjector;
import com.prilavel.payment.login.ui.otp.OtpFragment_GeneratedInjector;
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment_GeneratedInjector;
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment_GeneratedInjector;
import com.prilavel.payment.webview.ui.WebViewFragment_GeneratedInjector;

import com.prilavel.download.ui.freeSounds.FreeSoundsCallback;
import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundInjector;
import com.prilavel.download.ui.list.text.FragmentInjector;
import com.prilavel.download.ui.queue.DownloadQueueInjector;
import com.prilavel.telralor.ui.favoriteTelralor.FavoriteTelralorComponent;
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListInjector;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListInjector;
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorInjector;
import com.prilavel.note.ui.fragment.NoteFragment_GeneratedInjector;
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlayComponent;
import com.prilavel.playsoundtafsir.ui.fragment.SureListPlayComponent;
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragmentComponent;
import com.prilavel.quranShow.quran.font.ui.FontQuranComponent;
import com.prilavel.quranShow.quran.font.ui.quranPage.FontQuranPageComponent;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragmentComponent;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.ComponentInjector;
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragmentInjector;
import com.prilavel.setting.ui.fragment.AppSettingInjector;
import com.prilavel.setting.ui.fragment.BackupRestoreInjector;
import com.prilavel.setting.ui.fragment.DisplaySettingInjector;
import com.prilavel.setting.ui.fragment.TelralorSettingFragmentComponent;
import com.prilavel.setting.ui.fragment.MainSettingFragmentComponent;
import com.prilavel.setting.ui.fragment.PlaySoundSettingFragmentComponent;
import com.prilavel.setting.ui.manageActiveDevices.ActiveDevicesCallback;
import com.prilavel.support.ui.fragment.SupportFragmentComponent;
import com.prilavel.update.ui.bottomsheet.BottomSheetComponent;

import archive.ArchiveKhatmInjector;
import archivemenu.ArchiveKhatmMenuInjector;
import dagger.hilt.internal.GeneratedComponent;
import deviceguide.ActiveDeviceGuideInjector;
import displaysettings.SettingsFragmentComponent;
import factories.HiltViewModelFactories;
import fontqurantab.FontQuranTabInjector;
import groupmenu.GroupKhatmMenuInjector;
import telralor.HowToHoldSheetListener;
import telralor.ReminderSheetListener;
import app.ui.callback.HomeFragmentListener;
import khatmmain.TelralorMainPageInjector;
import khatmoptions.TelralorOptionsInjector;
import app.telralor.report.TelralorReportListener;
import app.telralor.listeners.TelralorTypeSheetListener;
import app.telralor.listeners.SelectSureSheetListener;
import longpress.FontQuranLongPressComponent;
import app.norronex.TelralorFragmentListener;
import newkhatm.NewTelralorStepInjector;
import app.telralor.listeners2.NewTelralorPageListener;
import participate.ParticipateKhatmInjector;
import app.personalinfo.bindings.PersonalInfoCallback;
import app.callbacks.PersonalTelralorCallback;
import personalmenu.PersonalKhatmMenuInjector;
import profile.ProfileInjector;
import qari.SelectQariSheetInjector;
import quicksetting.QuickSettingPageInjector;
import quicksetting.QuickSettingSheetInjector;
import app.observer2.QuranTabInjector;
import app.ui.tabs.SoundSettingsTabVisitor;
import suggest.SuggestKhatmInjector;
import tarjometafsir.SearchTarjomeTafsirInjector;
import ticketchat.TicketChatInjector;
import ticketlist.TicketListInjector;
import app.search.translator.TranslatorSelectorListener;

/**
 * This type plays the same role for fragments that ActivityInjectorBase plays for activities;
 * HiltViewModelFactories.FragmentEntry here matches ActivityEntry there. The list mixes names
 * ending in Injector, Component, Callback, Listener and _GeneratedInjector, but here each one is
 * only implemented, so the suffix makes no difference. To wire a new fragment, add its interface
 * to this list. Without the entry, the component does not implement that interface, and any cast
 * of the component to it fails with ClassCastException at run time.
 */
public abstract class FragmentInjectorBase implements
        FreeSoundsCallback,
        DownloadTafsirSoundInjector,
        FragmentInjector,
        DownloadQueueInjector,
        SelectQariSheetInjector,
        HomeFragmentListener,
        FavoriteTelralorComponent,
        ArchiveKhatmInjector,
        ArchiveKhatmMenuInjector,
        GroupTelralorListInjector,
        GroupKhatmMenuInjector,
        ParticipateKhatmInjector,
        MySuggestionTelralorListInjector,
        SuggestKhatmInjector,
        TelralorMainPageInjector,
        TelralorFragmentListener,
        NewTelralorStepInjector,
        TelralorOptionsInjector,
        TelralorTypeSheetListener,
        SelectSureSheetListener,
        NewTelralorPageListener,
        HowToHoldSheetListener,
        ReminderSheetListener,
        AddPersonalTelralorInjector,
        TelralorReportListener,
        PersonalTelralorCallback,
        PersonalKhatmMenuInjector,
        NoteFragment_GeneratedInjector,
        LoginFragment_GeneratedInjector,
        OtpFragment_GeneratedInjector,
        GiftPaymentFragment_GeneratedInjector,
        SubscriptionPaymentFragment_GeneratedInjector,
        WebViewFragment_GeneratedInjector,
        PersonalInfoCallback,
        AyeListPlayComponent,
        SureListPlayComponent,
        ProfileInjector,
        QuickSettingSheetInjector,
        QuickSettingPageInjector,
        SettingsFragmentComponent,
        SoundSettingsTabVisitor,
        DrawQuranFragmentComponent,
        FontQuranComponent,
        FontQuranLongPressComponent,
        FontQuranPageComponent,
        DrawTafsirFragmentComponent,
        ComponentInjector,
        DrawTranslateFragmentInjector,
        QuranTabInjector,
        FontQuranTabInjector,
        SearchTarjomeTafsirInjector,
        TranslatorSelectorListener,
        ActiveDeviceGuideInjector,
        AppSettingInjector,
        BackupRestoreInjector,
        DisplaySettingInjector,
        TelralorSettingFragmentComponent,
        MainSettingFragmentComponent,
        PlaySoundSettingFragmentComponent,
        ActiveDevicesCallback,
        SupportFragmentComponent,
        TicketListInjector,
        TicketChatInjector,
        BottomSheetComponent,
        HiltViewModelFactories.FragmentEntry,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {
}
