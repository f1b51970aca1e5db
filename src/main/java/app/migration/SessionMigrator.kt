/*
 * Updates stored preferences after an upgrade, based on the version number that was previously
 * registered. upgradeSettings first runs steps gated on that version (below 20, below 42). It also
 * runs repair steps on every call: each current selection is checked against ContentStore entries
 * of type 1, 2 or 3, and any selection with no matching entry is reset to a default. State flows
 * through AppPreferences and TranslationPrefs, both obtained in init, and through the shared
 * FontConfig fields. transferFile moves one file between directories, either by renaming it or by
 * copying it and then deleting the source.
 */
package app.migration

import android.content.Context
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.di2.HiltBaseApplication
import app.file.FileUtils
import app.storage.ContentStore
import app.translation.TranslationPrefs
import com.prilavel.setting.pref.AppPreferences
import session.SettingsLoader
import java.io.File

class SessionMigrator(val context: Context) {
    private val preferences: AppPreferences
    private val settingsStore: TranslationPrefs

    lateinit var tokenUpdater: SettingsLoader

    val appPreferences: AppPreferences
        get() = preferences

    /**
     * Built on first access rather than during construction.
     */
    val contentSettings: ContentSettings by lazy { ContentSettings(context) }

    /**
     * Only this constructor sets tokenUpdater. The primary one leaves it unset.
     */
    constructor(application: HiltBaseApplication, tokenUpdater: SettingsLoader) : this(
        application
    ) {
        this.tokenUpdater = tokenUpdater
    }

    /**
     * Runs as part of the primary constructor, so the secondary constructor already has both
     * stores when it assigns tokenUpdater.
     */
    init {
        preferences = AppPreferences.getInstance(context)
        settingsStore = TranslationPrefs(context)
    }

    fun upgradeSettings(registeredVersion: Int) {
        val translationPrefs = settingsStore
        val configRepository = AppConfigRepository.holder
        // Gated on the old version: a registered version of 19 runs these steps, while 20 skips
        // them.
        if (registeredVersion < 20) {
            val currentTranslate = translationPrefs.getTarjomeCurrent()
            // A stored 608 is replaced with 205. A stored 0 counts as unset and gets the
            // translation from the default config.
            if (currentTranslate == 608) {
                translationPrefs.setTarjomeCurrent(205)
            } else if (currentTranslate == 0) {
                translationPrefs.setTarjomeCurrent(configRepository.instance.getDefaultConfig().currentTranslate)
            }
            // Uses the value read before any reset, so a stored 0 yields false here even though a
            // default was just written.
            configRepository.instance.setChecked(currentTranslate != 0)
            // Repeat is enabled only when repeatCount is greater than 1.
            preferences.setRepeatEnabled(preferences.repeatCount > 1)
            val prefs = preferences.preferences
            // An absent osmanaTahaPage key reads as false and gives pageMod 0.
            if (prefs.getBoolean("osmanaTahaPage", false)) {
                preferences.pageMod = 1
            } else {
                preferences.pageMod = 0
            }

            val loadType = preferences.playType
            // Writes TypePlay as playType minus one (3 becomes 2). Values of 0 or below are left
            // untouched.
            if (loadType > 0)
                prefs.edit().putInt("TypePlay", loadType - 1).apply()

            if (preferences.mode < 1)
                prefs.edit().putInt("Mod", 1).apply()

            val currentTartilSound = translationPrefs.prefs
                .getInt("tartilCurr", 1)

            if (currentTartilSound < 1) {
                translationPrefs.setTartilCurrent(1)
            }

            // Uses commit, which writes synchronously, unlike the apply calls used elsewhere in
            // this method.
            if (translationPrefs.prefs.getInt("guyaCurr", 205) < 1) {
                val prefEditor = translationPrefs.prefs
                    .edit()
                prefEditor.putInt("guyaCurr", 205)
                prefEditor.commit()
            }

            val currTranslator = translationPrefs.prefs
                .getInt("transCurr", 205)

            if (currTranslator < 1) {
                translationPrefs.setTransCurrent(configRepository.instance.getDefaultConfig().currentTranslate)
            }
        }

        val contentStore = ContentStore.getInstance(context)

        val contentList = configRepository.instance.defaultsDao.getAllDefaults()

        // Each default entry's translation id is passed to isContentInstalled with content type 2.
        for (content in contentList) {
            val id = content.currentTranslate
            FileUtils.isContentInstalled(id, 2, contentStore, context)
        }

        // Runs on every upgrade: a repeatCount of 0 or 1 becomes 2, with repeat switched off.
        if (preferences.repeatCount <= 1) {
            preferences.repeatCount = 2
            preferences.setRepeatEnabled(false)
        }

        val prefs = preferences.preferences
        val mixed = preferences.mixed
        // A mixed value of 5 or more is reset to 0. Values 0 to 4 are kept.
        if (mixed >= 5) {
            prefs.edit().putInt("mixed", 0).apply()
        }

        val currentContentStore = ContentStore.getInstance(context)
        if (currentContentStore.findEntryById(FontConfig.marginTop, 1) == null) {
            // fall back to the first fully downloaded entry of this type
            FontConfig.marginTop = 1
            // If no type 1 entry is fully downloaded, marginTop stays 1. The chosen id is then
            // saved as the tartil selection.
            for (content in currentContentStore.entries[1]) {
                if (currentContentStore.isFullyDownloaded(content.id, 1)) {
                    FontConfig.marginTop = content.id
                    break
                }
            }
            translationPrefs.setTartilCurrent(FontConfig.marginTop)
        }

        // A stored translation with no type 2 entry falls back to the default config's
        // translation.
        if (currentContentStore.findEntryById(translationPrefs.getTarjomeCurrent(), 2) == null) {
            translationPrefs.setTarjomeCurrent(configRepository.instance.getDefaultConfig().currentTranslate)
        }

        // Same check for marginLeft. The default is written both to FontConfig and to the
        // transCurrent preference.
        if (currentContentStore.findEntryById(FontConfig.marginLeft, 2) == null) {
            FontConfig.marginLeft =
                configRepository.instance.getDefaultConfig().currentTranslate
            translationPrefs.setTransCurrent(FontConfig.marginLeft)
        }

        // When the stored commentCurr has no type-3 entry, commentCurr is reset to 608.
        if (currentContentStore.findEntryById(
                translationPrefs.prefs.getInt("commentCurr", 608),
                3
            ) == null
        ) {
            translationPrefs.prefs.edit().putInt("commentCurr", 608).apply()
        }

        if (FontConfig.isFontEnabled) {
            preferences.sdUri = ""
        }

        // The typeface name is compared ignoring case and is rewritten to the new file name only
        // for versions below 42.
        if (registeredVersion < 42) {
            if (preferences.typeface.equals(
                    "IRANSansMobile(FaNum)_Light.ttf",
                    ignoreCase = true
                )
            ) {
                prefs.edit()
                    .putString("Typeface", "iransans_fa_light.ttf")
                    .apply()
            }
        }
    }

    companion object {
        /**
         * Exposed as a static method to Java callers.
         */
        @JvmStatic
        fun transferFile(
            fromDir: String,
            toDir: String,
            fileUtils: FileUtils,
            fileName: String,
            changeName: Boolean
        ) {
            // The rename path moves the file directly. The copy path deletes the source only when
            // the copy reports success, so a failed copy leaves the source in place.
            if (changeName) {
                val fileportion: File = File(fromDir, fileName)
                fileportion.renameTo(File(toDir, fileName))
            } else {
                if (FileUtils.copyFileByPath(
                        "$fromDir${File.separator}$fileName",
                        "$toDir${File.separator}$fileName"
                    )
                ) {
                    FileUtils.deleteFilePath("$fromDir${File.separator}$fileName")
                }
            }
        }
    }
}
