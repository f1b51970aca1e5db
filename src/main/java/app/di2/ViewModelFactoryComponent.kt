/*
 * Supplies every Hilt-managed view model of the app from one factory component. Each of the 46
 * fields is a SwitchingProvider holding a fixed integer id, and getHiltViewModelMap exposes those
 * providers under the fully qualified name of the class each one builds. When a provider's get is
 * called, the when branch for its id constructs a new view model. It pulls collaborators from this
 * component's create* methods, from the singleton component's providers and static provide*
 * functions, or from direct construction. The create* methods and createAppSetting build fresh
 * objects on every call, so their results are never shared between calls. A field's id, the branch
 * with that number and the map key naming that class must all agree.
 */
package app.di2

import payment.auth.PaymentAuthChecker

import android.app.Application

import freesound.CallFreeSoundDataUseCase

import app.state.ResultHolder

import helper.AppHelper

import androidx.lifecycle.ViewModel
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import javax.inject.Provider

import quran.display.ColorModelProvider

import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.download.ui.freeSounds.FreeSoundsViewModel
import com.prilavel.welnoria.WelnoriaViewModel
import com.prilavel.jalledex.ui.activity.JalleDexViewModel
import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheetViewModel
import com.prilavel.home.ui.activity.HomeActivityViewModel
import com.prilavel.home.ui.homeFragment.HomeFragmentViewModel
import com.prilavel.telralor.ui.favoriteTelralor.FavoriteTelralorListViewModel
import com.prilavel.telralor.ui.group.archiveGroupTelralor.ArchiveGroupTelralorViewModel
import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheetViewModel
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListViewModel
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheetViewModel
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheetViewModel
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListViewModel
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorViewModel
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageViewModel
import com.prilavel.telralor.ui.myTelralor.MyTelralorViewModel
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel
import com.prilavel.telralor.ui.personal.telralorReport.TelralorReportViewModel
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorViewModel
import com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet.PersonalTelralorItemMenuBottomSheetViewModel
import com.prilavel.payment.login.ui.login.LoginViewModel
import com.prilavel.payment.login.ui.otp.OtpViewModel
import com.prilavel.payment.login.useCases.LogoutProcess
import com.prilavel.payment.login.useCases.SaveUserLoginInfoUseCase
import com.prilavel.payment.main.ui.PaymentViewModel
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.personalInfo.ui.PersonalInfoViewModel
import com.prilavel.profile.ui.ProfileViewModel
import com.prilavel.quickSettingBottomSheet.display.base.BaseDisplaySettingViewModel
import com.prilavel.quickSettingBottomSheet.sound.BaseSoundSettingTabViewModel
import com.prilavel.quranShow.quran.QuranActivityViewModel
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel
import com.prilavel.quranShow.quran.font.ui.FontQuranSharedViewModel
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressViewModel
import com.prilavel.quranShow.tafsir.ui.TafsirActivityViewModel
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirViewModel
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlViewModel
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateViewModel
import com.prilavel.search.ui.SearchActivityViewModel
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabViewModel
import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabViewModel
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirViewModel
import com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorViewModel
import com.prilavel.setting.ui.activeDeviceGuide.ActiveDeviceGuideViewModel
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesViewModel
import com.prilavel.splash.ui.SplashActivityViewModel
import com.prilavel.ticket.ui.TicketListViewModel
import com.prilavel.ticket.ui.sendticket.NewTicketViewModel
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatViewModel

import app.config4.DateConverter

import payment.PaymentWrapper

import repository.FontQuranRepository

import app.telralor.data.HistoryDatabaseHelper
import telralor.data.TelralorFavoriteTable
import app.telralor.data.TelralorUtils
import app.telralor.data.PersonalTelralorDatabase
import app.telralor.data.ViewUtils

import app.telralor.range.SurahRangeHelper

import telralor.data.GroupTelralorRepository
import telralor.data.PersonalTelralorRepository





import personalinfo.GetLocationInfoUseCase
import personalinfo.GetMinorInfoFromStateUseCase
import personalinfo.SetStateAndCityUseCase
import personalinfo.GetPhoneNumberFromLocalDatabaseUseCase
import personalinfo.GetProvinceAndCityNameForCurrentLanguageUseCase
import personalinfo.GetStateNameUseCase
import personalinfo.PersonalInfoLocalizer
import personalinfo.PersonalInfoSubmitter

import app.di3.ScopedProvider

import app.surah.data.SurahHolder

import app.animation.JozoHezbManager

import app.di.DependencyHolder
import app.gson.GsonFactory
import app.arabic.PageLayout
import app.arabic.ArabicLineLayout
import app.linebreak.LineBreaker
import app.animation.PageLocator
import app.sound.config.PlayerDependencies
import quran.display.TranslationTextProvider

import app.migration.SessionMigrator
import session.SettingsLoader

import app.update3.UpdateDependencies
import app.update3.UpdateMessagesRepositoryImpl

import app.quran.usecase.ContextHolder
import app.quran.usecase.FilterSoundsUseCase
import app.quran.usecase.FindSoundUseCase
import app.quran.usecase.IsFavoriteUseCase
import app.quran.usecase.RepositoryHolder
import app.quran.usecase.RepositoryHolderOne
import app.quran.usecase.RepositoryHolderThree
import app.quran.usecase.RepositoryHolderTwo
import app.quran.usecase.SoundFetchUseCase
import app.quran.usecase.SoundListBuilder
import app.quran.usecase.SoundRepositoryHolder
import app.quran.usecase.SurahListDependencies
import app.quran.usecase.SurahPageUseCase

import app.di4.ComponentProvider

import tafsir.TafsirState
import tafsir.TafsirTextMode

import app.quran.tafsir.TafsirColorHolder

import usecase.GetContentInfoUseCase
import usecase.CheckIsContentAllSureUseCase

import ticket.message.TicketMessageSender

import app.storage2.TranslationRepository

import text.layout.BlockLayout
import text.layout.LayoutState

import translate.color.TranslationTextBuilder
import translate.color.TranslateColorHolder

import app.update2.UpdateAppPreferences

import device.DeviceUtils
import java.util.ArrayList

/**
 * Takes the application-wide component. Its activityModule supplies the context that is cast to
 * HiltBaseApplication throughout, and its providers supply the content database, data store,
 * preferences and surah list repository. Fields are initialised in declaration order while this
 * constructor runs, and each one passes this to its SwitchingProvider. That works only because a
 * provider stores the reference and does not use it until get is called.
 */
class ViewModelFactoryComponent(
    @JvmField val singletonComponent: ApplicationComponentImpl,
    self: SingletonComponentImpl,
) : ViewModelFactoryBase() {

    /**
     * Each field pairs one view model class with the id handled by the matching branch of
     * SwitchingProvider.get. Changing the number here without changing the branch makes get build
     * a different class. Because the cast to T is erased, that mismatch only surfaces where the
     * caller uses the result.
     */
    @JvmField
    val activeDeviceGuideViewModel =
        SwitchingProvider<ActiveDeviceGuideViewModel>(singletonComponent, this, 0)
    @JvmField
    val addPersonalTelralorSharedViewModel =
        SwitchingProvider<AddPersonalTelralorSharedViewModel>(singletonComponent, this, 1)
    @JvmField
    val archiveGroupTelralorItemMenuBottomSheetViewModel =
        SwitchingProvider<ArchiveGroupTelralorItemMenuBottomSheetViewModel>(
            singletonComponent, this, 2
        )
    @JvmField
    val archiveGroupTelralorViewModel =
        SwitchingProvider<ArchiveGroupTelralorViewModel>(singletonComponent, this, 3)
    @JvmField
    val baseDisplaySettingViewModel =
        SwitchingProvider<BaseDisplaySettingViewModel>(singletonComponent, this, 4)
    @JvmField
    val baseSoundSettingTabViewModel =
        SwitchingProvider<BaseSoundSettingTabViewModel>(singletonComponent, this, 5)
    @JvmField
    val commentHtmlViewModel =
        SwitchingProvider<CommentHtmlViewModel>(singletonComponent, this, 6)
    @JvmField
    val drawQuranViewModel =
        SwitchingProvider<DrawQuranViewModel>(singletonComponent, this, 7)
    /**
     * Id 8: building this view model writes two AppGlobals members as a side effect, and building
     * the view model for id 9 overwrites the same two members.
     */
    @JvmField
    val drawTafsirViewModel =
        SwitchingProvider<DrawTafsirViewModel>(singletonComponent, this, 8)
    @JvmField
    val drawTranslateViewModel =
        SwitchingProvider<DrawTranslateViewModel>(singletonComponent, this, 9)
    @JvmField
    val welnoriaViewModel =
        SwitchingProvider<WelnoriaViewModel>(singletonComponent, this, 10)
    @JvmField
    val favoriteTelralorListViewModel =
        SwitchingProvider<FavoriteTelralorListViewModel>(singletonComponent, this, 11)
    /**
     * Id 12: its branch asks surahListRepositoryProvider for a value twelve times in a single
     * build.
     */
    @JvmField
    val jalleDexViewModel =
        SwitchingProvider<JalleDexViewModel>(singletonComponent, this, 12)
    @JvmField
    val fontQuranLongPressViewModel =
        SwitchingProvider<FontQuranLongPressViewModel>(singletonComponent, this, 13)
    @JvmField
    val fontQuranSharedViewModel =
        SwitchingProvider<FontQuranSharedViewModel>(singletonComponent, this, 14)
    @JvmField
    val fontQuranTabViewModel =
        SwitchingProvider<FontQuranTabViewModel>(singletonComponent, this, 15)
    @JvmField
    val freeSoundsViewModel =
        SwitchingProvider<FreeSoundsViewModel>(singletonComponent, this, 16)
    @JvmField
    val groupTelralorItemMenuBottomSheetViewModel =
        SwitchingProvider<GroupTelralorItemMenuBottomSheetViewModel>(singletonComponent, this, 17)
    @JvmField
    val groupTelralorListViewModel =
        SwitchingProvider<GroupTelralorListViewModel>(singletonComponent, this, 18)
    @JvmField
    val homeActivityViewModel =
        SwitchingProvider<HomeActivityViewModel>(singletonComponent, this, 19)
    @JvmField
    val homeFragmentViewModel =
        SwitchingProvider<HomeFragmentViewModel>(singletonComponent, this, 20)
    @JvmField
    val telralorMainPageViewModel =
        SwitchingProvider<TelralorMainPageViewModel>(singletonComponent, this, 21)
    @JvmField
    val telralorReportViewModel =
        SwitchingProvider<TelralorReportViewModel>(singletonComponent, this, 22)
    @JvmField
    val loginViewModel = SwitchingProvider<LoginViewModel>(singletonComponent, this, 23)
    @JvmField
    val manageActiveDevicesViewModel =
        SwitchingProvider<ManageActiveDevicesViewModel>(singletonComponent, this, 24)
    @JvmField
    val myTelralorViewModel = SwitchingProvider<MyTelralorViewModel>(singletonComponent, this, 25)
    @JvmField
    val mySuggestionTelralorListViewModel =
        SwitchingProvider<MySuggestionTelralorListViewModel>(singletonComponent, this, 26)
    @JvmField
    val newTicketViewModel =
        SwitchingProvider<NewTicketViewModel>(singletonComponent, this, 27)
    @JvmField
    val otpViewModel = SwitchingProvider<OtpViewModel>(singletonComponent, this, 28)
    @JvmField
    val participateTelralorBottomSheetViewModel =
        SwitchingProvider<ParticipateTelralorBottomSheetViewModel>(singletonComponent, this, 29)
    @JvmField
    val paymentViewModel =
        SwitchingProvider<PaymentViewModel>(singletonComponent, this, 30)
    /**
     * Id 31: its branch is built mostly from ApplicationComponentImpl's static
     * providePersonalInfoRepository, with the Application passed last.
     */
    @JvmField
    val personalInfoViewModel =
        SwitchingProvider<PersonalInfoViewModel>(singletonComponent, this, 31)
    @JvmField
    val personalTelralorItemMenuBottomSheetViewModel =
        SwitchingProvider<PersonalTelralorItemMenuBottomSheetViewModel>(singletonComponent, this, 32)
    @JvmField
    val personalTelralorViewModel =
        SwitchingProvider<PersonalTelralorViewModel>(singletonComponent, this, 33)
    @JvmField
    val profileViewModel =
        SwitchingProvider<ProfileViewModel>(singletonComponent, this, 34)
    @JvmField
    val quranActivityViewModel =
        SwitchingProvider<QuranActivityViewModel>(singletonComponent, this, 35)
    @JvmField
    val quranTabViewModel =
        SwitchingProvider<QuranTabViewModel>(singletonComponent, this, 36)
    @JvmField
    val searchActivityViewModel =
        SwitchingProvider<SearchActivityViewModel>(singletonComponent, this, 37)
    @JvmField
    val searchTarjomeTafsirViewModel =
        SwitchingProvider<SearchTarjomeTafsirViewModel>(singletonComponent, this, 38)
    @JvmField
    val selectQariBottomSheetViewModel =
        SwitchingProvider<SelectQariBottomSheetViewModel>(singletonComponent, this, 39)
    @JvmField
    val selectTranslatorCommentatorViewModel =
        SwitchingProvider<SelectTranslatorCommentatorViewModel>(singletonComponent, this, 40)
    /**
     * Id 41: its branch builds the deepest nesting here, a SessionMigrator wrapping a
     * SettingsLoader with its own checker and logout process.
     */
    @JvmField
    val splashActivityViewModel =
        SwitchingProvider<SplashActivityViewModel>(singletonComponent, this, 41)
    @JvmField
    val suggestNewTelralorViewModel =
        SwitchingProvider<SuggestNewTelralorViewModel>(singletonComponent, this, 42)
    @JvmField
    val tafsirActivityViewModel =
        SwitchingProvider<TafsirActivityViewModel>(singletonComponent, this, 43)
    @JvmField
    val ticketChatViewModel =
        SwitchingProvider<TicketChatViewModel>(singletonComponent, this, 44)
    /**
     * Id 45 is the highest id, so ids 0 to 45 give exactly the 46 entries that getHiltViewModelMap
     * sizes its builder for.
     */
    @JvmField
    val ticketListViewModel =
        SwitchingProvider<TicketListViewModel>(singletonComponent, this, 45)

    /**
     * Hilt looks view models up in this map by class, but the keys are written as class-name
     * strings. LazyClassKeyMap.of wraps them so that a lookup by Class is matched against the
     * class name, which means building the map needs only strings, not Class objects. A new map
     * and wrapper are built on every call. The providers inside are always the same field objects.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // 46 is both the validated expected size and the capacity given to the builder below, and
        // it matches the 46 put calls. Adding or removing a view model means changing both
        // literals, the put list, a field and a when branch together.
        DeviceUtils.checkNonNegative(46, "expectedSize")
        val builder = MapBuilder.newMapBuilder<String, Provider<out ViewModel>>(46)
        // Each key must be the exact fully qualified name of the class its provider builds. The
        // compiler does not check these strings, so a typo leaves that class with no entry for
        // lookups. The order of the puts follows the field order and does not affect lookups.
        builder.put("com.prilavel.setting.ui.activeDeviceGuide.ActiveDeviceGuideViewModel", activeDeviceGuideViewModel)
        builder.put("com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel", addPersonalTelralorSharedViewModel)
        builder.put("com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheetViewModel", archiveGroupTelralorItemMenuBottomSheetViewModel)
        builder.put("com.prilavel.telralor.ui.group.archiveGroupTelralor.ArchiveGroupTelralorViewModel", archiveGroupTelralorViewModel)
        builder.put("com.prilavel.quickSettingBottomSheet.display.base.BaseDisplaySettingViewModel", baseDisplaySettingViewModel)
        builder.put("com.prilavel.quickSettingBottomSheet.sound.BaseSoundSettingTabViewModel", baseSoundSettingTabViewModel)
        builder.put("com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlViewModel", commentHtmlViewModel)
        builder.put("com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel", drawQuranViewModel)
        builder.put("com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirViewModel", drawTafsirViewModel)
        builder.put("com.prilavel.quranShow.translate.ui.fragment.DrawTranslateViewModel", drawTranslateViewModel)
        builder.put("com.prilavel.welnoria.WelnoriaViewModel", welnoriaViewModel)
        builder.put("com.prilavel.telralor.ui.favoriteTelralor.FavoriteTelralorListViewModel", favoriteTelralorListViewModel)
        builder.put("com.prilavel.jalledex.ui.activity.JalleDexViewModel", jalleDexViewModel)
        builder.put("com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressViewModel", fontQuranLongPressViewModel)
        builder.put("com.prilavel.quranShow.quran.font.ui.FontQuranSharedViewModel", fontQuranSharedViewModel)
        builder.put("com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabViewModel", fontQuranTabViewModel)
        builder.put("com.prilavel.download.ui.freeSounds.FreeSoundsViewModel", freeSoundsViewModel)
        builder.put("com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheetViewModel", groupTelralorItemMenuBottomSheetViewModel)
        builder.put("com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListViewModel", groupTelralorListViewModel)
        builder.put("com.prilavel.home.ui.activity.HomeActivityViewModel", homeActivityViewModel)
        builder.put("com.prilavel.home.ui.homeFragment.HomeFragmentViewModel", homeFragmentViewModel)
        builder.put("com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageViewModel", telralorMainPageViewModel)
        builder.put("com.prilavel.telralor.ui.personal.telralorReport.TelralorReportViewModel", telralorReportViewModel)
        builder.put("com.prilavel.payment.login.ui.login.LoginViewModel", loginViewModel)
        builder.put("com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesViewModel", manageActiveDevicesViewModel)
        builder.put("com.prilavel.telralor.ui.myTelralor.MyTelralorViewModel", myTelralorViewModel)
        builder.put("com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListViewModel", mySuggestionTelralorListViewModel)
        builder.put("com.prilavel.ticket.ui.sendticket.NewTicketViewModel", newTicketViewModel)
        builder.put("com.prilavel.payment.login.ui.otp.OtpViewModel", otpViewModel)
        builder.put("com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheetViewModel", participateTelralorBottomSheetViewModel)
        builder.put("com.prilavel.payment.main.ui.PaymentViewModel", paymentViewModel)
        builder.put("com.prilavel.personalInfo.ui.PersonalInfoViewModel", personalInfoViewModel)
        builder.put("com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet.PersonalTelralorItemMenuBottomSheetViewModel", personalTelralorItemMenuBottomSheetViewModel)
        builder.put("com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorViewModel", personalTelralorViewModel)
        builder.put("com.prilavel.profile.ui.ProfileViewModel", profileViewModel)
        builder.put("com.prilavel.quranShow.quran.QuranActivityViewModel", quranActivityViewModel)
        builder.put("com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabViewModel", quranTabViewModel)
        builder.put("com.prilavel.search.ui.SearchActivityViewModel", searchActivityViewModel)
        builder.put("com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirViewModel", searchTarjomeTafsirViewModel)
        builder.put("com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheetViewModel", selectQariBottomSheetViewModel)
        builder.put("com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorViewModel", selectTranslatorCommentatorViewModel)
        builder.put("com.prilavel.splash.ui.SplashActivityViewModel", splashActivityViewModel)
        builder.put("com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorViewModel", suggestNewTelralorViewModel)
        builder.put("com.prilavel.quranShow.tafsir.ui.TafsirActivityViewModel", tafsirActivityViewModel)
        builder.put("com.prilavel.ticket.ui.ticketchatscreen.TicketChatViewModel", ticketChatViewModel)
        builder.put("com.prilavel.ticket.ui.TicketListViewModel", ticketListViewModel)
        val map = builder.build()
        // The cast is unchecked because of generic erasure. The map holds Provider<out ViewModel>
        // values keyed by class names, and callers read them as Provider<ViewModel> keyed by
        // Class.
        @Suppress("UNCHECKED_CAST")
        return LazyClassKeyMap.of(map) as Map<Class<*>, Provider<ViewModel>>
    }

    /**
     * None of the view models built here takes assisted arguments, so this map is always empty and
     * every view model must be obtainable through getHiltViewModelMap alone.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> =
        emptyMap()

    /**
     * Builds a PaymentAuthChecker around a new PaymentWrapper on every call. Branches 3, 18, 26,
     * 39, 41 and 42 call it, so each of those view models owns separate instances. The cast throws
     * ClassCastException if the module's context is not a HiltBaseApplication, as does the same
     * cast in every create* method below.
     */
    fun createActiveDeviceUseCase(): PaymentAuthChecker {
        return PaymentAuthChecker(
            PaymentWrapper(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
        )
    }

    /**
     * A new HistoryDatabaseHelper and TelralorFavoriteTable are created for each
     * GroupTelralorRepository.
     */
    fun createTelralorRepository(): GroupTelralorRepository {
        // Used by branches 2, 3, 17, 18, 26, 29 and 42. The arguments are a new
        // HistoryDatabaseHelper, a new TelralorUtils and the cast application, in that order.
        return GroupTelralorRepository(
            HistoryDatabaseHelper(),
            TelralorUtils(),
            singletonComponent.activityModule.applicationContext as HiltBaseApplication
        )
    }

    /**
     * A new LogoutProcess per call. Branches 24 and 34 and the SettingsLoader in branch 41 each
     * receive their own.
     */
    fun createLogoutProcess(): LogoutProcess {
        return LogoutProcess(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
    }

    /**
     * A new PaymentUtil per call, requested by branches 3, 11, 18, 26 and 42.
     */
    fun createPaymentUtil(): PaymentUtil {
        return PaymentUtil(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
    }

    /**
     * The context is fetched and cast once, and the same object goes to both the repository and
     * its PersonalTelralorDatabase.
     */
    fun createPersonalTelralorRepository(): PersonalTelralorRepository {
        // Called by branches 1, 21, 22, 32 and 33. Each call also creates a fresh ViewUtils and
        // HistoryDatabaseHelper alongside the database object.
        val context = singletonComponent.activityModule.applicationContext as HiltBaseApplication
        return PersonalTelralorRepository(
            context,
            PersonalTelralorDatabase(context),
            ViewUtils(),
            HistoryDatabaseHelper()
        )
    }

    /**
     * Only branch 9 calls this, four times per DrawTranslateViewModel build, and each call yields
     * a separate TranslationRepository.
     */
    fun createQuranRepository(): TranslationRepository {
        return TranslationRepository(
            singletonComponent.activityModule.applicationContext as HiltBaseApplication
        )
    }

    /**
     * Returns a new DependencyHolder for the cast application. Branches 4, 5 and 35 call it once
     * per build, and branch 7 calls it eight times.
     */
    fun createSettingsRepository(): DependencyHolder {
        return DependencyHolder(
            singletonComponent.activityModule.applicationContext as HiltBaseApplication
        )
    }

    /**
     * Returns a new ComponentProvider. Branch 8 calls it three times per build and branch 43 once.
     */
    fun createTafsirRepository(): ComponentProvider {
        return ComponentProvider(
            singletonComponent.activityModule.applicationContext as HiltBaseApplication
        )
    }

    /** Builds the view model whose position in the fields above equals [id]. */
    class SwitchingProvider<T>(
        @JvmField val singletonComponent: ApplicationComponentImpl,
        @JvmField val viewModelComponent: ViewModelFactoryComponent,
        @JvmField val id: Int
    ) : ScopedProvider<T> {

        /**
         * Turns the module's context into the Application that most view models take first, and a
         * few take last. The value is cast to HiltBaseApplication, Hilt's Contexts.getApplication
         * resolves the Application from it, and the result goes through AppHelper.checkNotNull
         * before being returned. Any value that is not a HiltBaseApplication fails the cast, and a
         * null fails the non-nullable cast as well. Nothing is cached, so every branch repeats the
         * cast and lookup.
         */
        private fun applicationContext(context: Any?): Application {
            val application = dagger.hilt.android.internal.Contexts.getApplication(context as HiltBaseApplication)
            AppHelper.checkNotNull(application)
            return application
        }

        /**
         * Each call builds a brand-new view model with new collaborators, and nothing is cached
         * here. Any reuse across configuration changes depends on whoever stores the returned
         * instance. The result is cast to T unchecked, so a wrong pairing of id and field type is
         * only noticed by the code that uses the object.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // The id is fixed when the field is created, so every call on a given provider takes
            // the same branch. Ids 0 to 45 are handled, and any other id reaches the else branch
            // and throws AssertionError carrying that id.
            return when (id) {
                // Only the Application is needed. Ids 10, 23, 25, 30 and 36 use the same
                // single-argument shape.
                0 -> {
                    ActiveDeviceGuideViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    ) as T
                }

                // The constructor only receives the application and a PersonalTelralorFunction.
                // repository and dateTimeUtil are assigned after it returns, so they are not yet
                // set while the constructor and init blocks run, and must not be read there.
                // Branches 2, 11, 17, 19, 21, 22, 29, 32, 33 and 40 follow the same pattern.
                1 -> {
                    // SurahRangeHelper goes in through the constructor here. Branches 2, 17, 21,
                    // 22, 32 and 33 instead assign one to personalTelralorFunction after
                    // construction.
                    val model = AddPersonalTelralorSharedViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        SurahRangeHelper()
                    )
                    model.repository = viewModelComponent.createPersonalTelralorRepository()
                    model.dateTimeUtil = DateConverter()
                    model as T
                }

                // Same three post-construction assignments as branch 17. The repository comes from
                // createTelralorRepository rather than the personal repository used in branch 1.
                2 -> {
                    val model = ArchiveGroupTelralorItemMenuBottomSheetViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createTelralorRepository()
                    model.personalTelralorFunction = SurahRangeHelper()
                    model.dateTimeUtil = DateConverter()
                    model as T
                }

                // All four dependencies come from separate create* calls, so this view model owns
                // its own telralor repository, payment util and active-device holder. Branches 18, 26
                // and 42 take the same three dependencies in a different order, so the argument
                // order must follow each constructor.
                3 -> {
                    ArchiveGroupTelralorViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createActiveDeviceUseCase(),
                        viewModelComponent.createTelralorRepository(),
                        viewModelComponent.createPaymentUtil()
                    ) as T
                }

                // Branches 4 and 5 have the same shape: the Application plus one fresh
                // DependencyHolder.
                4 -> {
                    BaseDisplaySettingViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createSettingsRepository()
                    ) as T
                }

                5 -> {
                    BaseSoundSettingTabViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createSettingsRepository()
                    ) as T
                }

                // The only view model built with no arguments, so it receives neither the
                // Application nor any repository.
                6 -> {
                    CommentHtmlViewModel() as T
                }

                // Every collaborator here gets its own DependencyHolder from
                // createSettingsRepository: the two layouts, their two LineBreakers, the
                // repository and the TranslationTextProvider. The page locator handed to the view
                // model is also a different object from the PageLocator each layout holds.
                7 -> {
                    val application = applicationContext(singletonComponent.activityModule.applicationContext)
                    // This PageLocator goes to the view model, and the layouts below each create
                    // their own. That makes three separate locators per build.
                    val pageLocator = PageLocator()
                    // ColorModelProvider receives the raw cast context, not the Application from
                    // applicationContext. Branch 14 builds another one the same way.
                    val colorModelProvider = ColorModelProvider(
                        singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    )
                    // GsonFactory.create gets its own DependencyHolder, separate from the two that
                    // the PageLayout call creates for itself and its LineBreaker.
                    val primaryLayout = GsonFactory.create(viewModelComponent.createSettingsRepository())
                    // quranTextUtil is assigned after create returns and before the layout
                    // reaches its page layout. The two QuranLayouts each get their own
                    // AppHelper(6) and do not share one.
                    primaryLayout.quranTextUtil = AppHelper(6)
                    // Arguments are evaluated left to right, so primaryLayout already has
                    // quranTextUtil set when it is passed. The settings repository and the
                    // LineBreaker's repository are two different DependencyHolder objects.
                    val pageLayout = PageLayout(
                        primaryLayout,
                        viewModelComponent.createSettingsRepository(),
                        LineBreaker(viewModelComponent.createSettingsRepository()),
                        PageLocator()
                    )
                    // The second layout repeats the first one's steps with new objects, and
                    // nothing from primaryLayout is reused.
                    val secondaryLayout = GsonFactory.create(viewModelComponent.createSettingsRepository())
                    secondaryLayout.quranTextUtil = AppHelper(6)
                    val arabicLineLayout = ArabicLineLayout(
                        secondaryLayout,
                        viewModelComponent.createSettingsRepository(),
                        LineBreaker(viewModelComponent.createSettingsRepository()),
                        PageLocator()
                    )
                    // PlayerDependencies receives the page layout first and the line layout
                    // second. Swapping the arguments swaps their roles.
                    val playerDependencies = PlayerDependencies(pageLayout, arabicLineLayout)
                    // Counting the createSettingsRepository calls in this branch: 1 for the first
                    // create, 2 for PageLayout, 1 for the second create, 2 for ArabicLineLayout, 1
                    // here and 1 for the text provider. That gives 1 + 2 + 1 + 2 + 1 + 1 = 8
                    // DependencyHolder objects per DrawQuranViewModel.
                    val settingsRepository = viewModelComponent.createSettingsRepository()
                    val translationTextProvider = TranslationTextProvider(
                        viewModelComponent.createSettingsRepository(),
                        singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    )
                    // The constructor takes application, locator, colour provider, player
                    // dependencies, settings repository and text provider, in that order. All six
                    // are locals built above, so each is created exactly once for this build.
                    DrawQuranViewModel(
                        application,
                        pageLocator,
                        colorModelProvider,
                        playerDependencies,
                        settingsRepository,
                        translationTextProvider
                    ) as T
                }

                8 -> {
                    val application = applicationContext(singletonComponent.activityModule.applicationContext)
                    // TafsirColorHolder gets the cast context directly and reaches the view model
                    // as its second argument.
                    val tafsirTextProvider = TafsirColorHolder(
                        singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    )
                    // Three ComponentProvider objects are created per build. This one feeds
                    // TafsirTextMode, the next only supplies the colour preferences, and a third
                    // is created inline as the view model's last argument.
                    val tafsirRepository = viewModelComponent.createTafsirRepository()
                    val colorRepository = viewModelComponent.createTafsirRepository()
                    val pageConfig = TafsirState()
                    // lineBreaks is set before the AppGlobals writes and lineSpans after them. The
                    // writes touch only AppGlobals, so this split does not change what pageConfig
                    // holds.
                    pageConfig.lineBreaks = ArrayList()
                    // These two writes go to members reached through AppGlobals, not through pageConfig.
                    // Their values therefore outlive this view model, and branch 9 writes the same
                    // two members. Whichever of the two branches ran last decides what they hold.
                    com.google.gson.internal.AppGlobals.textColor = colorRepository.settingsPrefs.readTextColor()
                    // settingsPrefs is read twice from the same ComponentProvider: once above for
                    // readTextColor, and once here to reach its preferences object.
                    val settingPreferences = colorRepository.settingsPrefs
                    // The current value of AppGlobals.erabColor is read before it is overwritten, so it becomes
                    // the fallback for getInt. If "ColorErab" is missing from the preferences, the
                    // member keeps the value it already had. If it is present, the stored int
                    // replaces it.
                    val defaultErabColor = com.google.gson.internal.AppGlobals.erabColor
                    // Worked case: if AppGlobals.erabColor holds 5 and "ColorErab" is absent,
                    // getInt returns 5 and the member stays 5. If the key stores 9, the member
                    // becomes 9 and the 5 is lost.
                    com.google.gson.internal.AppGlobals.erabColor =
                        settingPreferences.preferences.getInt("ColorErab", defaultErabColor)
                    pageConfig.lineSpans = ArrayList()
                    // By this point pageConfig has empty lineBreaks and lineSpans lists, which the
                    // layout needs to be non-null, so the builder starts with no lines.
                    val pageBuilder = TafsirTextMode(tafsirRepository, pageConfig)
                    // The fourth argument is a third ComponentProvider, distinct from the one
                    // inside pageBuilder and the one used for colours.
                    DrawTafsirViewModel(
                        application,
                        tafsirTextProvider,
                        pageBuilder,
                        viewModelComponent.createTafsirRepository()
                    ) as T
                }

                // This has the same shape as branch 8, using TranslationRepository and
                // LayoutState. Four separate repositories are created: one for the page
                // builder, one for the colour reads, one passed as displayRepository, and one
                // inside TranslationTextBuilder.
                9 -> {
                    val application = applicationContext(singletonComponent.activityModule.applicationContext)
                    // This branch creates a single PageLocator and passes it to the view model.
                    // Unlike branch 7, none goes into the page builder.
                    val quranPartsInfo = PageLocator()
                    val translateTextProvider = TranslateColorHolder(
                        singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    )
                    // Of the four repositories this branch creates, this one belongs to the page
                    // builder. The next one is used only for the colour reads.
                    val translationRepository = viewModelComponent.createQuranRepository()
                    val colorRepository = viewModelComponent.createQuranRepository()
                    val pageConfig = LayoutState()
                    // As in branch 8, the two list assignments straddle the global writes without
                    // depending on them.
                    pageConfig.lineStarts = ArrayList()
                    // These are the same two writes as in branch 8, with the same
                    // read-before-write order for AppGlobals.erabColor. Building a DrawTranslateViewModel also
                    // replaces the values a DrawTafsirViewModel build left there.
                    com.google.gson.internal.AppGlobals.textColor = colorRepository.getSettingPreferences().readTextColor()
                    // Branch 8 reads a settingsPrefs property, whereas this branch calls
                    // getSettingPreferences twice on the same repository, once for the text colour
                    // and once here.
                    val settingPreferences = colorRepository.getSettingPreferences()
                    val defaultErabColor = com.google.gson.internal.AppGlobals.erabColor
                    com.google.gson.internal.AppGlobals.erabColor =
                        settingPreferences.preferences.getInt("ColorErab", defaultErabColor)
                    pageConfig.justifyData = ArrayList()
                    // As in branch 8, the builder receives pageConfig with both lists empty and
                    // non-null.
                    val pageBuilder = BlockLayout(translationRepository, pageConfig)
                    // displayRepository and the repository inside TranslationTextBuilder are two
                    // more TranslationRepository objects, each separate from the page builder's.
                    val displayRepository = viewModelComponent.createQuranRepository()
                    val translateSettings = TranslationTextBuilder(
                        viewModelComponent.createQuranRepository(),
                        singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    )
                    // quranPartsInfo is the second argument, the same position the locator takes
                    // in branch 7, and translateSettings is the last.
                    DrawTranslateViewModel(
                        application,
                        quranPartsInfo,
                        translateTextProvider,
                        pageBuilder,
                        displayRepository,
                        translateSettings
                    ) as T
                }

                10 -> {
                    WelnoriaViewModel(applicationContext(singletonComponent.activityModule.applicationContext)) as T
                }

                11 -> {
                    val model = FavoriteTelralorListViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    // The context is cast once here and used only for the inline repository. The
                    // view model itself got the Application from applicationContext.
                    val context = singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    // The local named favoriteTable holds a TelralorUtils and is passed second.
                    // That matches the argument order createTelralorRepository uses for
                    // GroupTelralorRepository.
                    val favoriteTable = TelralorUtils()
                    val historyHelper = HistoryDatabaseHelper()
                    // This repository is built inline rather than through a create* method, from
                    // new HistoryDatabaseHelper and TelralorFavoriteTable objects and the cast
                    // context.
                    model.repository = TelralorFavoriteTable(historyHelper, favoriteTable, context)
                    // paymentUtil is assigned after repository, and both are set before the model
                    // leaves get.
                    model.paymentUtil = viewModelComponent.createPaymentUtil()
                    model as T
                }

                12 -> {
                    JalleDexViewModel.Companion
                    // The constructor takes the Application plus twelve values. Each of those
                    // values comes from a separate surahListRepositoryProvider.get() call: one is
                    // passed directly and eleven are wrapped in use case or holder objects. Every
                    // wrapper is new per build, while whether the twelve repositories are one
                    // object depends on that provider.
                    JalleDexViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        singletonComponent.surahListRepositoryProvider.get(),
                        SoundFetchUseCase(singletonComponent.surahListRepositoryProvider.get()),
                        SurahListDependencies(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication,
                            singletonComponent.surahListRepositoryProvider.get()
                        ),
                        RepositoryHolder(singletonComponent.surahListRepositoryProvider.get()),
                        IsFavoriteUseCase(singletonComponent.surahListRepositoryProvider.get()),
                        SoundRepositoryHolder(singletonComponent.surahListRepositoryProvider.get()),
                        RepositoryHolderOne(singletonComponent.surahListRepositoryProvider.get()),
                        RepositoryHolderTwo(singletonComponent.surahListRepositoryProvider.get()),
                        RepositoryHolderThree(singletonComponent.surahListRepositoryProvider.get()),
                        SurahPageUseCase(singletonComponent.surahListRepositoryProvider.get()),
                        FindSoundUseCase(singletonComponent.surahListRepositoryProvider.get()),
                        FilterSoundsUseCase(singletonComponent.surahListRepositoryProvider.get())
                    ) as T
                }

                // Branches 13 and 14 both call the static provideRemind on the singleton
                // component, each getting its own result. Branch 14 also adds a ColorModelProvider
                // built from the cast context.
                13 -> {
                    FontQuranLongPressViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        ApplicationComponentImpl.provideRemind(singletonComponent)
                    ) as T
                }

                14 -> {
                    FontQuranSharedViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        ApplicationComponentImpl.provideRemind(singletonComponent),
                        ColorModelProvider(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
                    ) as T
                }

                15 -> {
                    val context = singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    // The ContentDatabase comes from the singleton component's provider. Only its
                    // DAO is passed on, wrapped with the cast context in a new
                    // FontQuranRepository.
                    val database: ContentDatabase = singletonComponent.contentDatabaseProvider.get()
                    val quranDao = database.quranDao()
                    // The DAO goes through AppHelper.checkNotNull here, before the repository is
                    // constructed with it.
                    AppHelper.checkNotNull(quranDao)
                    // The repository is the first argument and the Application the last, the
                    // reverse of most branches.
                    FontQuranTabViewModel(
                        FontQuranRepository(context, quranDao),
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    ) as T
                }

                // createAppSetting is the companion function at the end of the class. It takes
                // viewModelComponent so it can reach the singleton component. ContextHolder and
                // SurahHolder both receive the cast context, as they do in branch 39.
                16 -> {
                    FreeSoundsViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        ContextHolder(singletonComponent.activityModule.applicationContext as HiltBaseApplication),
                        ViewModelFactoryComponent.createAppSetting(viewModelComponent),
                        SurahHolder(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
                    ) as T
                }

                // The same as branch 2 apart from the view model class: the repository comes from
                // createTelralorRepository, followed by a SurahRangeHelper and a DateConverter.
                17 -> {
                    val model = GroupTelralorItemMenuBottomSheetViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createTelralorRepository()
                    model.personalTelralorFunction = SurahRangeHelper()
                    model.dateTimeUtil = DateConverter()
                    model as T
                }

                // Argument order is repository, payment util, active-device checker. Branches 26
                // and 42 use exactly this order, while branch 3 puts the checker first.
                18 -> {
                    GroupTelralorListViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createTelralorRepository(),
                        viewModelComponent.createPaymentUtil(),
                        viewModelComponent.createActiveDeviceUseCase()
                    ) as T
                }

                // createSessionRepository and createCallInitialAppConfigUseCase are called on the
                // singleton component, not on this one. Branch 20 asks it for a session repository
                // separately.
                19 -> {
                    val model = HomeActivityViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        singletonComponent.createSessionRepository(),
                        ViewModelFactoryComponent.createAppSetting(viewModelComponent),
                        singletonComponent.createCallInitialAppConfigUseCase()
                    )
                    model.updatePromptHelper = singletonComponent.createUpdatePromptHelper()
                    // A new UpdateAppPreferences wraps the value from dataStoreProvider. Branch 41
                    // builds another one the same way, so the two view models hold distinct
                    // wrapper objects.
                    model.updateAppPreferences = UpdateAppPreferences(singletonComponent.dataStoreProvider.get())
                    model as T
                }

                20 -> {
                    HomeFragmentViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        singletonComponent.createSessionRepository()
                    ) as T
                }

                // Branches 21, 22 and 33 set the same three properties. Branch 32 leaves out
                // manageJozoHezb, and branch 1 sets a DateConverter instead.
                21 -> {
                    val model = TelralorMainPageViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createPersonalTelralorRepository()
                    model.personalTelralorFunction = SurahRangeHelper()
                    model.manageJozoHezb = JozoHezbManager()
                    model as T
                }

                22 -> {
                    val model = TelralorReportViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createPersonalTelralorRepository()
                    model.personalTelralorFunction = SurahRangeHelper()
                    model.manageJozoHezb = JozoHezbManager()
                    model as T
                }

                23 -> {
                    LoginViewModel(applicationContext(singletonComponent.activityModule.applicationContext)) as T
                }

                // Gets its own LogoutProcess. Branch 34 and the SettingsLoader in branch 41 each
                // create another.
                24 -> {
                    ManageActiveDevicesViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createLogoutProcess()
                    ) as T
                }

                25 -> {
                    MyTelralorViewModel(applicationContext(singletonComponent.activityModule.applicationContext)) as T
                }

                26 -> {
                    MySuggestionTelralorListViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createTelralorRepository(),
                        viewModelComponent.createPaymentUtil(),
                        viewModelComponent.createActiveDeviceUseCase()
                    ) as T
                }

                // Branches 27, 44 and 45 construct TicketRepository inline from the cast context
                // rather than through a create* method, so each construction is a new repository.
                27 -> {
                    NewTicketViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        repository.TicketRepository(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication
                        )
                    ) as T
                }

                // SaveUserLoginInfoUseCase gets the cast context, and createAppSetting supplies
                // the third argument, as in branches 16 and 19.
                28 -> {
                    OtpViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        SaveUserLoginInfoUseCase(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication
                        ),
                        ViewModelFactoryComponent.createAppSetting(viewModelComponent)
                    ) as T
                }

                // Only repository is assigned after construction; this view model gets no
                // PersonalTelralorFunction or DateTimeUtil.
                29 -> {
                    val model = ParticipateTelralorBottomSheetViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createTelralorRepository()
                    model as T
                }

                30 -> {
                    PaymentViewModel(applicationContext(singletonComponent.activityModule.applicationContext)) as T
                }

                // Here the Application is the last constructor argument, unlike most branches. The
                // six use cases each call providePersonalInfoRepository separately.
                // PersonalInfoSubmitter and PersonalInfoLocalizer each get their own PersonalInfoRepository
                // rather than sharing one.
                31 -> {
                    // Per build, the six providePersonalInfoRepository calls plus the two inline
                    // constructions give eight repository objects, and no two use cases share one.
                    PersonalInfoViewModel(
                        SetStateAndCityUseCase(ApplicationComponentImpl.providePersonalInfoRepository(singletonComponent)),
                        GetStateNameUseCase(ApplicationComponentImpl.providePersonalInfoRepository(singletonComponent)),
                        GetPhoneNumberFromLocalDatabaseUseCase(
                            ApplicationComponentImpl.providePersonalInfoRepository(singletonComponent)
                        ),
                        GetMinorInfoFromStateUseCase(
                            ApplicationComponentImpl.providePersonalInfoRepository(singletonComponent)
                        ),
                        PersonalInfoSubmitter(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication,
                            io.sentry.PersonalInfoRepository(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
                        ),
                        PersonalInfoLocalizer(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication,
                            io.sentry.PersonalInfoRepository(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
                        ),
                        GetLocationInfoUseCase(ApplicationComponentImpl.providePersonalInfoRepository(singletonComponent)),
                        GetProvinceAndCityNameForCurrentLanguageUseCase(
                            ApplicationComponentImpl.providePersonalInfoRepository(singletonComponent)
                        ),
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    ) as T
                }

                // Sets repository and personalTelralorFunction only. Unlike branches 21, 22 and
                // 33, it gets no JozoHezbManager.
                32 -> {
                    val model = PersonalTelralorItemMenuBottomSheetViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createPersonalTelralorRepository()
                    model.personalTelralorFunction = SurahRangeHelper()
                    model as T
                }

                33 -> {
                    val model = PersonalTelralorViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    )
                    model.repository = viewModelComponent.createPersonalTelralorRepository()
                    model.personalTelralorFunction = SurahRangeHelper()
                    model.manageJozoHezb = JozoHezbManager()
                    model as T
                }

                // PaymentManager is built inline from the cast context, and the LogoutProcess is a
                // fresh one from createLogoutProcess.
                34 -> {
                    ProfileViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        PaymentManager(singletonComponent.activityModule.applicationContext as HiltBaseApplication),
                        viewModelComponent.createLogoutProcess()
                    ) as T
                }

                // Same shape as branches 4 and 5: the Application and a new DependencyHolder.
                35 -> {
                    QuranActivityViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createSettingsRepository()
                    ) as T
                }

                36 -> {
                    QuranTabViewModel(applicationContext(singletonComponent.activityModule.applicationContext)) as T
                }

                // The only branch that takes a value from the singleton component's
                // preferencesProvider.
                37 -> {
                    SearchActivityViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        singletonComponent.preferencesProvider.get()
                    ) as T
                }

                // provideSearchRepository is a static on ApplicationComponentImpl that takes the
                // component. This branch calls it once and branch 40 three times. Here the
                // Application is the last argument.
                38 -> {
                    SearchTarjomeTafsirViewModel(
                        ApplicationComponentImpl.provideSearchRepository(singletonComponent),
                        applicationContext(singletonComponent.activityModule.applicationContext)
                    ) as T
                }

                // SoundListBuilder takes a SurahHolder, an active-device checker and a
                // ContextHolder, in that order, all new for this build. Branch 16 passes its own
                // ContextHolder and SurahHolder straight to its view model instead.
                39 -> {
                    SelectQariBottomSheetViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        SoundListBuilder(
                            SurahHolder(singletonComponent.activityModule.applicationContext as HiltBaseApplication),
                            viewModelComponent.createActiveDeviceUseCase(),
                            ContextHolder(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
                        )
                    ) as T
                }

                // The two use cases and the later tarjomeTafsirRepositoryImpl property each get
                // their own provideSearchRepository result, so there are three calls per build.
                40 -> {
                    val model = SelectTranslatorCommentatorViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        GetContentInfoUseCase(ApplicationComponentImpl.provideSearchRepository(singletonComponent)),
                        CheckIsContentAllSureUseCase(ApplicationComponentImpl.provideSearchRepository(singletonComponent))
                    )
                    model.tarjomeTafsirRepositoryImpl = ApplicationComponentImpl.provideSearchRepository(singletonComponent)
                    model as T
                }

                41 -> {
                    val application = applicationContext(singletonComponent.activityModule.applicationContext)
                    // context is cast once and shared by SessionMigrator and SettingsLoader.
                    // UpdateDependencies, UpdateMessagesRepositoryImpl and ResultHolder each
                    // repeat the cast on the module's context.
                    val context = singletonComponent.activityModule.applicationContext as HiltBaseApplication
                    // The nesting fixes the construction order. First SettingsLoader's arguments
                    // are built, including an active-device checker and a LogoutProcess. Then come
                    // SettingsLoader, SessionMigrator, the update messages repository and finally
                    // ResultHolder.
                    SplashActivityViewModel(
                        application,
                        SessionMigrator(
                            context,
                            SettingsLoader(
                                context,
                                viewModelComponent.createActiveDeviceUseCase(),
                                UpdateDependencies(singletonComponent.activityModule.applicationContext as HiltBaseApplication),
                                viewModelComponent.createLogoutProcess()
                            )
                        ),
                        UpdateMessagesRepositoryImpl(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication,
                            UpdateAppPreferences(singletonComponent.dataStoreProvider.get())
                        ),
                        ResultHolder(singletonComponent.activityModule.applicationContext as HiltBaseApplication)
                    ) as T
                }

                42 -> {
                    SuggestNewTelralorViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createTelralorRepository(),
                        viewModelComponent.createPaymentUtil(),
                        viewModelComponent.createActiveDeviceUseCase()
                    ) as T
                }

                // The Application and one ComponentProvider. Branch 8 creates three separate ones
                // for its own view model.
                43 -> {
                    TafsirActivityViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        viewModelComponent.createTafsirRepository()
                    ) as T
                }

                // Two separate TicketRepository objects are created. One goes to the view model
                // directly, and the other exists only inside TicketMessageSender.
                44 -> {
                    TicketChatViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        repository.TicketRepository(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication
                        ),
                        TicketMessageSender(
                            repository.TicketRepository(
                                singletonComponent.activityModule.applicationContext as HiltBaseApplication
                            )
                        )
                    ) as T
                }

                // Same arguments as branch 27, with a different view model class.
                45 -> {
                    TicketListViewModel(
                        applicationContext(singletonComponent.activityModule.applicationContext),
                        repository.TicketRepository(
                            singletonComponent.activityModule.applicationContext as HiltBaseApplication
                        )
                    ) as T
                }

                else -> throw AssertionError(id)
            }
        }
    }

    /**
     * ID is declared const, so its value 0 is inlined at compile time wherever it is referenced.
     */
    object Constants {
        const val ID = 0
    }

    companion object {
        /**
         * JvmStatic also exposes this as a static method on the outer class for Java callers, and
         * the branches call it through the class name with the component passed in. Each call
         * builds a new CallFreeSoundDataUseCase around a new object made from the singleton
         * component's context cast to HiltBaseApplication. As a result, branches 16, 19 and 28
         * never share one.
         */
        @JvmStatic
        fun createAppSetting(component: ViewModelFactoryComponent): CallFreeSoundDataUseCase {
            return CallFreeSoundDataUseCase(
                io.sentry.android.replay.capture.g_2(
                    component.singletonComponent.activityModule.applicationContext as HiltBaseApplication
                )
            )
        }
    }
}
