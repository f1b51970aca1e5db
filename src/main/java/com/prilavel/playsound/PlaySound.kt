/*
 * Plays MTH sound files for the Span cells of the current page through three MediaPlayer
 * instances, one for each of QURAN_TYPE, TRANSLATION_TYPE and TAFSIR_TYPE, and playMode selects
 * the one every other method works on. A play request goes through managePlaySound (a
 * storage-permission check), then managePlayingNotSpecialIndex or managePlayingSpecialIndex, then
 * isSoundFileForPlay (which asks mListener to download missing files), then playAudio and
 * initPlayer, which reads byte ranges from the file readers and prepares the player. Playback
 * itself starts only after onPrepared seeks and onSeekComplete calls playAudio again. onCompletion
 * handles repeats, switching between the two combined types' halves, and moving to the next cell
 * or page. setAudioManagerItems and the showInfo setter must run before any play or page call,
 * because both feed lateinit fields.
 */
package com.prilavel.playsound

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.setting.pref.AppPreferences

import app.config4.PhoneCallState as AudioFocusHelper
import app.config4.FontConfig
import app.config2.AppConfigRepository
import app.storage.ContentStore
import app.layout.LayoutState
import app.sound.player.SoundPlayerListener
import app.model.IndexLabelPair
import app.permission.request.PermissionChecker
import app.playback.AudioType
import app.playback.AudioType.QURAN_TRANS_TYPE
import app.playback.AudioType.QURAN_TYPE
import app.playback.AudioType.TAFSIR_TYPE
import app.playback.AudioType.TRANSLATION_TYPE
import app.playback.AudioType.TRANS_QURAN_TYPE
import app.playback.Duration
import app.playback.MthFileReader
import app.playback.MusicNotification
import app.playback.SoundFileInfo
import app.playback.Span
import app.playback.TafsirFileReader
import app.directory.search.DirectorySearchManager
import app.arabic.layout.PageAyeIndex

import java.io.File
import java.io.FileInputStream

/**
 * Acts as the listener for its own players' prepare, seek and completion callbacks and for the
 * audio panel's clicks. It registers a local broadcast receiver as soon as it is constructed, and
 * that receiver is only unregistered in destroy.
 */
class PlaySound(val mContext: Context) : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnVideoSizeChangedListener,
    MediaPlayer.OnSeekCompleteListener,
    PlayerController.PlayerListener,
    LifecycleObserver {

    /**
     * Set only by setAudioManagerItems. Almost every playback path calls into it, so any of them
     * run earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAudioPanelManager: PlayerController

    /**
     * Becomes true only in onServiceConnected and false only in doUnbindService.
     * manageShowNotification does nothing while it is false.
     */
    var mIsBound: Boolean = false
    /**
     * Index into infoText. Next/prev stepping can leave it at -1 or infoText.size for a moment;
     * currentInfoText clamps it for reads and sureCurrent treats -1 as the first cell.
     */
    var currIndex: Int = 0
    /**
     * These ids are kept so onStoragePermissionResult can reload all three readers once access is
     * granted.
     */
    var tartilID: Int = 0
    var goyaID: Int = 0
    private var tafsirGoyaID: Int = 0
    /**
     * Any nonzero value makes checkSomeConditionForSurePerSureTypeInPlayPart return true.
     */
    private var modePageIs: Int = 0
    /**
     * Copied from the reader's info-file formatType, or 1 when no info file loads. initPlayer
     * starts aye-per-aye playback for 1 and sure-per-sure playback for any other value.
     */
    private var playModeTartil: Int = 0 //play sure per sure or play aye per-aye
    private var playModeGoya: Int = 0//play sure per sure or play aye per-aye

    /**
     * createPlayer creates these three players and discardTartil, discardGuya and
     * discardGuyaTafsir release them. A null player means the next playAudio goes through
     * initPlayer instead of resuming.
     */
    var playerTartil: MediaPlayer? = null
    var playerGoya: MediaPlayer? = null
    private var playerTafsir: MediaPlayer? = null

    /**
     * setGoyaTafsirForPlay always sets this to 1, so TAFSIR_TYPE always takes the aye-per-aye path
     * in initPlayer.
     */
    private var playModeGoyaTafsir: Int = 0
    /**
     * Start and length returned by the reader's getRange for the current cell. A null value makes
     * initPlayer report an error and skip playback.
     */
    private var beginEndPlayTartil: Duration? = null
    private var beginEndPlayGoya: Duration? = null
    private var beginEndPlayGoyaTafsir: Duration? = null

    /**
     * The single player currently in use. setTypePlay maps the combined types onto one of the two
     * basic modes, and nextSoundMode toggles it during combined playback.
     */
    var playMode: AudioType = QURAN_TYPE
    /**
     * The type chosen by the user. Unlike playMode, it can hold QURAN_TRANS_TYPE or
     * TRANS_QURAN_TYPE.
     */
    var typePlaySound: AudioType = QURAN_TYPE

    /**
     * Handshake with SoundTimeThread. The thread sets it false before posting setSeekBarInfo and
     * waits until the posted block sets it true again, so only one update is queued at a time.
     */
    var completeWork: Boolean = true
    /**
     * Runs only while the current player holds a whole sure file, that is when isSureSoundPlayPart
     * is false.
     */
    private var soundTime: SoundTimeThread? = null

    private var isSendHint = false
    /**
     * Last progress values from onMediaProgressUpdate. pauseAudio reuses them so the paused
     * notification keeps its position.
     */
    private var elapsedTime: Long = 0
    private var totalTime: Long = 0

    /**
     * Reports 0 when playMode has no player yet.
     */
    override val mediaCurrentPosition: Int
        get() = currentPlayer?.currentPosition ?: 0

    override val isMediaCurrentlyPlaying: Boolean
        get() = isPlaying()

    /**
     * Availability of downloaded files for the page, rebuilt by isFindSoundFile. Only the
     * QURAN_TYPE and TRANSLATION_TYPE entries are ever rewritten, and the handle*Type methods read
     * only those two.
     */
    private var typePlay: MutableMap<AudioType, Boolean> = mutableMapOf(
        QURAN_TYPE to false, TRANSLATION_TYPE to false, QURAN_TRANS_TYPE to false
    )

    /**
     * A value of 1 forces sliced (part) playback in
     * checkSomeConditionForSurePerSureTypeInPlayPart.
     */
    private var playSoundAlgorithm: Int = 0
    /**
     * repeatCount holds the configured number of plays. repeatCounter counts down in onCompletion
     * and is refilled from repeatCount whenever the cell changes.
     */
    private var repeatCount = 1
    private var repeatCounter = 1
    private var isRepeat = false
    /**
     * Decides what happens past the page edge in nextSound and prevSound: 1 moves to the adjoining
     * page, 2 wraps within the page, and any other value stops.
     */
    private var modePlaySound: Int = 1
    /**
     * Tracks whether the user wants playback, not whether a player is running. It stays true
     * across seeks, so onSeekComplete can resume playback.
     */
    var isUserInPlaying: Boolean = false
        private set

    /**
     * When null, indexBounds bounds playback to the current cell only.
     */
    private var mParent: FragmentActivity? = null
    /**
     * Dirty flag set by every setter that changes page, type or source. isSoundFileForPlay clears
     * it and rescans availability only once for each change.
     */
    private var hasNeedCheckSoundFile: Boolean = true

    private var showNotificationMedia: Boolean = false
    var mBoundService: MusicService? = null
    private var notificationMedia: MusicNotification? = null

    /**
     * Besides receiving callbacks, its concrete type decides the isAyeListPlay flag sent with the
     * notification.
     */
    var mListener: SoundPlayerListener? = null
        private set

    private var playSoundListener: PlaySoundListener? = null

    /**
     * Returns the min of the current cell. An empty infoText throws here, both through infoText[0]
     * and through currentInfoText.
     */
    val sureCurrent: Int
        get() = if (currIndex != -1) {
            currentInfoText.min
        } else {
            infoText[0].min
        }

    /**
     * Page index captured by nextSound before it moves. It is reported through onChangePage.
     */
    private var previousIndex: Int = 0

    val ayeCurrent: Int
        get() = if (currIndex != -1) {
            currentInfoText.max
        } else {
            infoText[0].max
        }


    /**
     * Filled only by the showInfo setter. Reading showInfo earlier throws.
     */
    private lateinit var showInfoState: LayoutState

    private var ghariName: String = ""
    private var guyaName: String = ""
    private var tafsirName: String = ""

    /**
     * Cells of the current page from showInfo.currentCells(). sureCurrent reads min from them and
     * ayeCurrent reads max.
     */
    private var infoText: Array<Span> = arrayOf()

    /**
     * Required whenever mParent is set, because indexBounds then unwraps getStartEndAyeNumber with
     * !!.
     */
    constructor(context: Context, playSoundListener: PlaySoundListener) : this(context) {
        this.playSoundListener = playSoundListener
    }

    /**
     * Clamps currIndex into the array bounds. For example, with 5 cells, an index of 7 reads cell
     * 4 and -1 reads cell 0. With 0 cells the clamp yields -1 and the read throws.
     */
    private val currentInfoText: Span
        get() {
            var ind = currIndex
            if (ind < 0) {
                ind = 0
            } else if (ind > infoText.lastIndex) {
                ind = infoText.lastIndex
            }
            return infoText[ind]
        }


    /**
     * All readers are created on first use, so constructing PlaySound does not touch the file
     * system.
     */
    private val soundReaderTartil by lazy { MthFileReader(mContext, true) }

    private val soundReaderGoya by lazy {
        MthFileReader(mContext, false)
    }

    private val soundReaderTafsir by lazy { TafsirFileReader(mContext) }
    private val contentInfo by lazy { ContentStore.getInstance(mContext) }
    private val preferences by lazy { AppPreferences.getInstance(mContext) }

    /**
     * Created on first access, which requests audio focus at once. That first access is normally
     * playAudio, but destroy creates it too if nothing has played.
     */
    private val phoneCallState by lazy { initPhoneCallState() }

    /**
     * storagePermissionUtil builds a new manager on every read. This lazy wrapper keeps the first
     * one, so its callback stays attached to this instance.
     */
    private val storagePermissionManager by lazy {
        storagePermissionUtil
    }

    private val storagePermissionUtil: DirectorySearchManager
        get() = DirectorySearchManager(
            mContext
        ) { result: IndexLabelPair ->
            this.onStoragePermissionResult(
                result
            )
        }

    /**
     * The result value is ignored. The method reloads all three readers with the saved ids and
     * retries the non-indexed play path.
     */
    private fun onStoragePermissionResult(result: IndexLabelPair) {
        setTartilForPlay(tartilID)
        setGoyaForPlay(goyaID)
        setGoyaTafsirForPlay(tafsirGoyaID)
        managePlaySound(0, 2)
    }

    /**
     * typeDownload follows the content-type numbers that the setters pass to getFolderById: 1 for
     * tartil, 4 for goya, 5 for tafsir. A reader is reloaded only if its info file is still
     * missing. Type 5 only triggers the availability rescan, since tafsir paths are built for each
     * file.
     */
    private val soundDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("sound_Download".equals(intent.action, ignoreCase = true) && intent.extras != null) {
                val typeDownload = intent.extras!!.getInt("typeDownload", -1)
                if (typeDownload == 1 || typeDownload == 4 || typeDownload == 5) {
                    if (typeDownload == 1 && soundReaderTartil.infoFile == null) {
                        setTartilForPlay(tartilID)
                    } else if (typeDownload == 4 && soundReaderGoya.infoFile == null) {
                        setGoyaForPlay(goyaID)
                    }
                    isFindSoundFile()
                }
            }
        }
    }

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder must be a MusicService.MusicBinder; any other binder throws
            // ClassCastException here.
            val binder = service as MusicService.MusicBinder
            mBoundService = binder.service
            // Attaches this instance to the service before mIsBound allows notifications.
            setInitializerNotification()
            mIsBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // mIsBound stays true, so manageShowNotification relies on its own mBoundService null
            // check after a disconnect.
            mBoundService = null
        }
    }

    init {
        // Registered for the object's whole life; destroy is the only place it is removed.
        registerReceiver()
    }

    /**
     * With everyThing true, this stops the time thread and releases all three players. With false,
     * it releases the playMode player plus always the tafsir one. For example, in QURAN_TYPE with
     * false, tartil and tafsir are released and goya is kept. In both cases the panel timers and
     * texts are reset first, and release errors are only logged.
     */
    private fun discardPlayer(everyThing: Boolean) {
        if (everyThing) cancelSoundTime()
        mAudioPanelManager.run {
            cancelTimer()
            cancelAudioBarSeekBarAnimation()
            isReadyToPlay(false)
            resetTimeText()
        }
        try {
            if (playMode == QURAN_TYPE || everyThing) discardTartil()
            if (playMode == TRANSLATION_TYPE || everyThing) discardGuya()
            discardGuyaTafsir()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing running lets the thread leave its loop after its current sleep. The thread is not
     * joined.
     */
    private fun cancelSoundTime() {
        if (soundTime != null) {
            soundTime?.running = false
            soundTime = null
        }
    }

    /**
     * stop, reset and release run in that order before the reference is nulled, so currentPlayer
     * turns null and the next playAudio rebuilds through initPlayer.
     */
    private fun discardTartil() {
        if (playerTartil != null) {
            playerTartil?.stop()
            playerTartil?.reset()
            playerTartil?.release()
            playerTartil = null
        }
    }

    private fun discardGuya() {
        if (playerGoya != null) {
            playerGoya?.stop()
            playerGoya?.reset()
            playerGoya?.release()
            playerGoya = null
        }
    }

    private fun discardGuyaTafsir() {
        if (playerTafsir != null) {
            playerTafsir?.stop()
            playerTafsir?.reset()
            playerTafsir?.release()
            playerTafsir = null
        }
    }

    /**
     * playMode never holds a combined type, because setTypePlay and nextSoundMode only assign the
     * three basic ones. Anything other than translation or tafsir therefore maps to the tartil
     * player.
     */
    private val currentPlayer: MediaPlayer?
        get() = when (playMode) {
            TRANSLATION_TYPE -> playerGoya
            TAFSIR_TYPE -> playerTafsir
            else -> playerTartil
        }

    private val singerName: String
        get() = when (playMode) {
            TRANSLATION_TYPE -> guyaName
            TAFSIR_TYPE -> tafsirName
            QURAN_TYPE -> ghariName
            else -> ""
        }

    /**
     * Start byte of the cell's range. Tafsir always starts at 0 here.
     */
    private val soundStartOffset: Int
        get() = when (playMode) {
            TRANSLATION_TYPE -> beginEndPlayGoya?.start ?: 0
            QURAN_TYPE -> beginEndPlayTartil?.start ?: 0
            else -> 0
        }

    // without known bounds the whole file is played
    private val soundLength: Long
        get() = when (playMode) {
            TRANSLATION_TYPE -> beginEndPlayGoya?.length ?: 576460752303423487L
            QURAN_TYPE -> beginEndPlayTartil?.length ?: 576460752303423487L
            else -> 576460752303423487L
        }

    /**
     * Both values are set together so a new cell starts with a full repeat count.
     */
    private fun setRepeatCountValues(repeatCount: Int) {
        this.repeatCount = repeatCount
        repeatCounter = repeatCount
    }

    fun setRepeatCountFromText(
        repeatCounter: Int, isRepeat: Boolean
    ) {
        this.isRepeat = isRepeat
        setRepeatCountValues(repeatCounter)
    }

    fun setPlaySoundAlgorithm(
        playSoundAlgorithm: Int
    ) {
        this.playSoundAlgorithm = playSoundAlgorithm
    }

    fun setModePlaySound(modePlaySound: Int) {
        this.modePlaySound = modePlaySound
    }

    fun setPlayIndex(currIndex: Int) {
        this.currIndex = currIndex
    }

    /**
     * Must be called before any play, pause, seek or page method, since each of them drives the
     * panel.
     */
    fun setAudioManagerItems(view: View) {
        mAudioPanelManager = PlayerController(mContext, view, this)
    }

    /**
     * Resets the file check and resolves the id against AudioType.entries. An unknown id falls
     * back to QURAN_TYPE.
     */
    fun setTypePlay(typePlay: Int) {
        hasNeedCheckSoundFile = true

        typePlaySound = AudioType.entries.firstOrNull { it.id == typePlay } ?: QURAN_TYPE
        // Each combined type starts with its first half: TRANS_QURAN_TYPE begins with
        // TRANSLATION_TYPE and QURAN_TRANS_TYPE with QURAN_TYPE. onCompletion then toggles to the
        // other half.
        playMode = when (typePlaySound) {
            QURAN_TYPE -> QURAN_TYPE
            TRANSLATION_TYPE -> TRANSLATION_TYPE
            TAFSIR_TYPE -> TAFSIR_TYPE
            TRANS_QURAN_TYPE -> TRANSLATION_TYPE
            QURAN_TRANS_TYPE -> QURAN_TYPE
        }
    }

    fun setPageMode(modePage: Int) {
        modePageIs = modePage
        hasNeedCheckSoundFile = true
    }

    /**
     * The mode is forced to 1 while loadInfo runs and is then replaced by the info file's
     * formatType (1 when no info file exists). The stream is closed once the info is read.
     */
    fun setTartilForPlay(tartilID: Int) {
        this.tartilID = tartilID
        ghariName = contentInfo.getFolderById(tartilID, 1)
        hasNeedCheckSoundFile = true
        val reader = soundReaderTartil
        reader.mode = 1
        reader.basePath = MthFileReader.getTartilPath(reader.context, tartilID)
        reader.loadInfo()
        reader.mode = reader.infoFile?.formatType ?: 1
        reader.closeStream()
        playModeTartil = soundReaderTartil.mode
    }

    fun setGoyaForPlay(goyaID: Int) {
        this.goyaID = goyaID
        // Also flags a new availability check, since the goya source changed.
        guyaName = contentInfo.getFolderById(goyaID, 4)
        hasNeedCheckSoundFile = true

        val reader = soundReaderGoya
        reader.mode = 1
        reader.basePath = MthFileReader.getTarjomehPath(reader.context, goyaID)
        reader.loadInfo()
        // When no info file is found, loading is retried once at the path without "guya/".
        // basePath is then restored, so later audio reads still use the original path.
        if (reader.infoFile == null) {
            val editLastPath = reader.basePath
            reader.basePath = editLastPath.replace("guya/", "")
            reader.loadInfo()
            reader.basePath = editLastPath
        }
        reader.mode = reader.infoFile?.formatType ?: 1
        reader.closeStream()
        playModeGoya = soundReaderGoya.mode
    }

    /**
     * Only the base path is set here; tafsir file names are resolved for each cell by getFileName,
     * and the mode is fixed at 1.
     */
    fun setGoyaTafsirForPlay(tafsirGoyaId: Int) {
        tafsirGoyaID = tafsirGoyaId
        tafsirName = contentInfo.getFolderById(tafsirGoyaID, 5)
        hasNeedCheckSoundFile = true
        soundReaderTafsir.run {
            basePath = TafsirFileReader.getTafsirPath(context, tafsirGoyaId)
            closeStream()
        }
        playModeGoyaTafsir = 1
    }

    /**
     * Assigning a new layout reloads the page cells immediately through setNewPageSound.
     */
    var showInfo: LayoutState
        get() = showInfoState
        set(layoutState) {
            showInfoState = layoutState
            setNewPageSound()
        }

    /**
     * Refreshes the cells, rebuilds the player unless the user is playing, and prepares a
     * non-tafsir player ahead of time. Because isUserInPlaying is usually false then, that prepare
     * ends in onSeekComplete only updating the seek bar, not playing.
     */
    fun setNewPageSound() {
        hasNeedCheckSoundFile = true
        infoText = showInfo.currentCells()

        if (!isUserInPlaying) resetPlayer()

        if (currentPlayer == null && typePlaySound != TAFSIR_TYPE) try {
            initPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Applies only to TAFSIR_TYPE. Starting at the current cell, it moves in the given direction
     * past cells whose tafsir file name is empty, and may stop with currIndex at -1 or
     * infoText.size. For example, if cells 2 and 3 have no name and cell 4 does, a forward call
     * from 2 leaves currIndex at 4.
     */
    private fun checkCurrentIndex(isNextMode: Boolean) {
        if (playMode == TAFSIR_TYPE) {
            val direction = if (isNextMode) 1 else -1
            var currentFileName: String =
                soundReaderTafsir.getFileName(currentInfoText.min, currentInfoText.max)
            while (currentFileName.isEmpty()) {
                currIndex += direction
                if (currIndex >= infoText.size || currIndex < 0) return
                currentFileName =
                    soundReaderTafsir.getFileName(currentInfoText.min, currentInfoText.max)
            }
        }
    }

    /**
     * Tafsir steps over the cells of the playing part (same file name) and cells without a file,
     * so it may step over several cells, and can return with currIndex at -1 or infoText.size.
     * nextSound and prevSound test for exactly these values to change page or wrap. Other types
     * move one cell.
     */
    private fun getCurrentIndexForNextOrPrevItem(isNextMode: Boolean) {
        val direction = if (isNextMode) 1 else -1
        if (playMode == TAFSIR_TYPE) {
            val currentFileName: String =
                soundReaderTafsir.getFileName(currentInfoText.min, currentInfoText.max)
            var fileName: String
            // Example: if cells 3, 4 and 5 share file "a", cell 6 has none and cell 7 has "b", a
            // forward step from 3 lands on 7.
            do {
                currIndex += direction
                if (currIndex >= infoText.size || currIndex < 0) return
                fileName =
                    soundReaderTafsir.getFileName(currentInfoText.min, currentInfoText.max)
            } while (fileName.isEmpty() || currentFileName.equals(
                    fileName,
                    ignoreCase = true
                )
            )
        } else currIndex += direction
    }

    fun setOnChangeAyeSureListener(soundPlayerListener: SoundPlayerListener?) {
        mListener = soundPlayerListener
    }

    /**
     * True means the player holds only the current cell's slice (see setSkipDataSound and
     * onPrepared). False means it holds the whole sure file and SoundTimeThread follows its
     * position. Aye-per-aye mode 1 and TAFSIR_TYPE are always true.
     */
    private fun isSureSoundPlayPart(type: AudioType): Boolean {
        return when (type) {
            QURAN_TYPE -> {
                when (playModeTartil) {
                    1 -> true
                    2 -> checkSomeConditionForSurePerSureTypeInPlayPart()
                    else -> false
                }
            }

            TRANSLATION_TYPE -> {
                when (playModeGoya) {
                    1 -> true
                    2 -> checkSomeConditionForSurePerSureTypeInPlayPart()
                    else -> false
                }
            }

            else -> {
                true
            }
        }
    }

    /**
     * Returns false only when repeating is off or set to at most 1, playSoundAlgorithm is not 1,
     * the type is not combined and modePageIs is 0. For example, isRepeat with repeatCount 3
     * returns true whatever the other values are.
     */
    private fun checkSomeConditionForSurePerSureTypeInPlayPart(): Boolean {
        if ((!isRepeat || repeatCount <= 1) && playSoundAlgorithm != 1) {
            if (typePlaySound == QURAN_TRANS_TYPE || typePlaySound == TRANS_QURAN_TYPE) {
                return true
            } else if (modePageIs != 0) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Looks up the current cell's byte range for playMode and, when one is found, prepares the
     * player through the aye-per-aye or sure-per-sure path. It does not call start. The return
     * value is true only when a range was found.
     */
    private fun initPlayer(): Boolean {
        var result = false
        val status: Int
        val mode: Int
        if (playMode == QURAN_TYPE) {
            val bounds = soundReaderTartil.getRange(currentInfoText.min, currentInfoText.max)
            beginEndPlayTartil = if (bounds != null) Duration(bounds[0], bounds[1].toLong()) else null
            status = soundReaderTartil.errorCode
            mode = playModeTartil
        } else if (playMode == TRANSLATION_TYPE) {
            // in aye-per-aye mode sure 1 and 9 are looked up one aye earlier
            val bounds = if (currentInfoText.min != 1 && currentInfoText.min != 9 || playModeGoya != 1) {
                soundReaderGoya.getRange(currentInfoText.min, currentInfoText.max)
            } else {
                // Example of that case: for sure 9, aye 5 with playModeGoya 1, the range of aye 4
                // is requested.
                soundReaderGoya.getRange(currentInfoText.min, currentInfoText.max - 1)
            }
            beginEndPlayGoya = if (bounds != null) Duration(bounds[0], bounds[1].toLong()) else null
            status = soundReaderGoya.errorCode
            mode = playModeGoya
        } else {
            mode = playModeGoyaTafsir
            beginEndPlayGoyaTafsir = null
            if (isSoundFileForPlay()) {
                val bounds = soundReaderTafsir.getRange(currentInfoText.min, currentInfoText.max)
                beginEndPlayGoyaTafsir =
                    if (bounds != null) Duration(bounds[0], bounds[1].toLong()) else null
                status = soundReaderTafsir.errorCode
            } else {
                // A missing tafsir file is reported like reader status 1, which shows the generic
                // error toast.
                status = 1
            }
        }
        // Status 1 shows a toast and status 2 reports a corrupted data file. Any other status with
        // a null range fails silently.
        if (playMode == QURAN_TYPE && beginEndPlayTartil == null
            || playMode == TRANSLATION_TYPE && beginEndPlayGoya == null
            || playMode == TAFSIR_TYPE && beginEndPlayGoyaTafsir == null
        ) {
            if (status == 1) {
                alertError(mContext.resources.getString(R.string.play_sound_alert_error))
            } else if (status == 2) {
                mListener?.soundDataFileCorrupted()
            }
        } else {
            if (mode == 1) {
                startSoundAyePerAye()
            } else {
                startSoundSurePerSure()
            }
            result = true
        }
        return result
    }

    /**
     * The notification keeps the last elapsed and total values so the paused entry still shows
     * progress.
     */
    private fun pauseAudio() {
        cancelSoundTime()
        mAudioPanelManager.showPlayIcon()
        isUserInPlaying = false
        notifyPlayingStatusChanged(false)
        mAudioPanelManager.run {
            cancelTimer()
            cancelAudioBarSeekBarAnimation()
        }
        manageShowNotification(isUserInPlaying, elapsedTime, totalTime, false)
        currentPlayer?.pause()
    }

    /**
     * Posts through the bound service under the fixed id 1005, so each call replaces the previous
     * notification rather than adding one.
     */
    private fun manageShowNotification(
        isPlay: Boolean,
        currentAyeStr: Long = 0,
        totalAyeStr: Long = 0,
        cancelNotification: Boolean = false
    ) {
        if (mIsBound) {
            val artistName = singerName
            // The notification is told whether the listener is the aye-list fragment.
            val isAyeListPlay = mListener is AyeListPlay_fr
            if (mBoundService != null) {
                val notification = notificationMedia?.updatePlaySound(
                    currentInfoText.min,
                    currentInfoText.max,
                    artistName,
                    isPlay,
                    playMode.id,
                    showInfo.mode,
                    isAyeListPlay,
                    showInfo.values,
                    currentAyeStr,
                    totalAyeStr,
                    cancelNotification
                )
                mBoundService!!.startForeground(1005, notification)
            }
        }
    }

    /**
     * Seeks through the panel, whose seek eventually reaches audioBarProgressChanged and the
     * onSeekComplete resume path.
     */
    private fun forwardAndBackwardSound(seekms: Int) {
        mAudioPanelManager.seekBy(null, seekms)
    }

    /**
     * The icon, listeners and notification switch to the playing state before the outcome is
     * known; the icon is reverted only if initPlayer fails. An existing player resumes. Otherwise
     * initPlayer only prepares, and actual start arrives through onPrepared seeking,
     * onSeekComplete and a second playAudio that now finds a player.
     */
    private fun playAudio(): Boolean {
        phoneCallState.requestFocus()
        mAudioPanelManager.binding.ivPlay.setImageResource(R.drawable.ic_pause)
        isUserInPlaying = true
        notifyPlayingStatusChanged(true)

        mListener?.startPlaySound()

        manageShowNotification(isUserInPlaying, 0, 0, false)
        var result = true
        if (currentPlayer != null) {
            resumeAudio()
        } else {
            result = initPlayer()
        }
        if (!result) mAudioPanelManager.showPlayIcon()
        return result
    }

    /**
     * start is skipped only when the player already runs a whole-sure file. In that case the time
     * thread is not restarted either. A new thread is started only for whole-sure playback,
     * replacing any old one.
     */
    private fun resumeAudio() {
        var initMediaPlayer = true
        if (!isPlaying() || isSureSoundPlayPart(playMode)) {
            currentPlayer?.start()
        } else {
            initMediaPlayer = false
        }
        setSeekBarInfo()
        mAudioPanelManager.startTimer()
        if (initMediaPlayer && !isSureSoundPlayPart(playMode)) {
            cancelSoundTime()
            soundTime = SoundTimeThread()
            soundTime?.running = true
            soundTime?.start()
        }
        // recover speed
        val spf = preferences.preferences
        // The stored speed, 1.0 by default, is re-applied after every resume.
        setMediaPlayerSpeed(spf.getFloat("playerSpeed", 1.0f))

    }

    /**
     * Releases everything and returns to the first cell with the idle UI and notification.
     */
    fun resetPlayer() {
        discardPlayer(true)
        mAudioPanelManager.run {
            showPlayIcon()
            isReadyToPlay(false)
            resetTimeText()
        }
        setPlayIndex(0)
        isUserInPlaying = false
        notifyPlayingStatusChanged(false)
        manageShowNotification(isUserInPlaying, 0, 0, false)
    }

    /**
     * offsetTime is read before the panel reset, and then the player is paused and seeked to it.
     * onSeekComplete then refreshes the seek bar only, since isUserInPlaying is already false.
     */
    private fun stopAudio() {
        isUserInPlaying = false
        notifyPlayingStatusChanged(false)
        cancelSoundTime()
        mAudioPanelManager.showPlayIcon()
        manageShowNotification(isUserInPlaying, 0, 0, false)
        val stopItem = mAudioPanelManager.offsetTime
        mAudioPanelManager.run {
            cancelTimer()
            cancelAudioBarSeekBarAnimation()
            isReadyToPlay(false)
            resetTimeText()
        }
        restartPlayer(currentPlayer, stopItem)
    }

    /**
     * Toggle used by the play/pause button. A running player is paused; otherwise an index outside
     * the allowed range jumps to its start. For example, bounds (3, 8, 10) move play to index 3.
     * With no parent all three values equal the cell's max, so no jump happens.
     */
    private fun managePlayingNotSpecialIndex(): Boolean {
        if (isPlaying()) {
            pauseAudio()
            return false
        } else {
            val bounds = indexBounds
            val start = bounds.first
            val end = bounds.second
            val currentIndex: Int = bounds.third
            if (currentIndex !in start..end) {
                discardPlayer(true)
                setPlayIndex(start)
                setRepeatCountValues(repeatCount)
            }
            checkCurrentIndex(true)

            return if (isSoundFileForPlay()) {

                // An index of -1 is reset to 0, and the listener is told the page changed to
                // previousIndex.
                if (currIndex == -1) {
                    currIndex = 0
                    mListener?.onChangePage(previousIndex)
                }

                mListener?.onChangeIndex(currIndex, currentInfoText.max, currentInfoText.min)

                playAudio()
            } else {
                mAudioPanelManager.showPlayIcon()
                false
            }
        }
    }

    /**
     * Tapping the playing index pauses it. A different index stops the current player, refills the
     * repeat counter and starts the new cell. An index equal to currIndex while paused resumes it.
     */
    private fun managePlayingSpecialIndex(newIndex: Int): Boolean {
        if (isPlaying() && newIndex == currIndex) {
            pauseAudio()
            return false
        } else {
            if (isPlaying()) pauseAudio()

            if (newIndex != currIndex) {
                discardPlayer(true)
                setRepeatCountValues(repeatCount)
                setPlayIndex(newIndex)
            }
            checkCurrentIndex(true)
            return if (isSoundFileForPlay()) {
                notifyPlayIndexChanged()
                playAudio()
            } else {
                mAudioPanelManager.showPlayIcon()
                false
            }
        }
    }

    fun manageIndexSelected(newIndex: Int): Boolean {
        return managePlaySound(newIndex, 1)
    }

    /**
     * typeAction 1 plays newIndex; any other value ignores newIndex and toggles. When
     * FontConfig.isFontEnabled is false, play is blocked until storage access exists. On API 30
     * and later, either the write permission or all-files access is enough.
     */
    private fun managePlaySound(newIndex: Int, typeAction: Int): Boolean {

        if (!FontConfig.isFontEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val hasWritePerm = !PermissionChecker.isAnyPermissionMissing(
                    mContext,
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                )
                if (!hasWritePerm && !Environment.isExternalStorageManager()) {
                    storagePermissionManager.manageAllFilesPermission()
                    return false
                }
            } else {
                val hasWritePerm = !PermissionChecker.isAnyPermissionMissing(
                    mContext,
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                )
                if (!hasWritePerm) {
                    storagePermissionManager.manageStoragePermission()
                    return false
                }
            }
        }

        return if (typeAction == 1) managePlayingSpecialIndex(newIndex) else managePlayingNotSpecialIndex()
    }

    /**
     * pausedByCall is set only when a call interrupted running playback, so a call during pause
     * does not start playback afterwards.
     */
    private fun onFocusChangeListener(): AudioFocusHelper.FocusListener {
        return object : AudioFocusHelper.FocusListener {
            private var pausedByCall = false

            override fun onCallStarted() {
                if (isPlaying()) {
                    pauseAudio()
                    pausedByCall = true
                    mListener?.onPhoneRinging()
                }
            }

            override fun onCallEnded() {
                if (pausedByCall) {
                    pausedByCall = false
                    playAudio()
                }
            }
        }
    }

    /**
     * Focus is requested here at creation and again on every playAudio.
     */
    private fun initPhoneCallState(): AudioFocusHelper {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val phoneHelper = AudioFocusHelper(audioManager, this.onFocusChangeListener())
        phoneHelper.requestFocus()
        return phoneHelper
    }

    /**
     * The rescan runs only once for each change of source or page. When the file is missing, the
     * listener gets the download data for the current cell and the notification is cancelled.
     */
    private fun isSoundFileForPlay(): Boolean {
        if (hasNeedCheckSoundFile) {
            hasNeedCheckSoundFile = false
            isFindSoundFile()
        }

        val infoSound: SoundFileInfo = when (typePlaySound) {

            QURAN_TYPE -> handleQuranType()

            TRANSLATION_TYPE -> handleTranslationType()

            TAFSIR_TYPE -> handleTafsirType()

            QURAN_TRANS_TYPE -> handleQuranTransType()
            TRANS_QURAN_TYPE -> handleTransQuranType()

        }

        if (!infoSound.playable) {

            mListener?.fileSoundDownload(
                infoSound.actionType,
                infoSound.contentIdForDownload,
                infoSound.typeForDownload,
                currentInfoText.min,
                currentInfoText.max,
            )

            manageShowNotification(false, 0, 0, true)
        }
        return infoSound.playable
    }

    /**
     * When the page's files exist, the other fields are left at -1. Otherwise, the third value is
     * 2 if translation files exist and 1 if not, for example (marginTop, 1, 2, false) when only
     * translation is available.
     */
    private fun handleQuranType(): SoundFileInfo {
        return if (typePlay[QURAN_TYPE] == true) {
            SoundFileInfo(
                -1,
                -1,
                -1,
                true,
            )
        } else {
            SoundFileInfo(
                FontConfig.marginTop,
                1,
                if (typePlay[TRANSLATION_TYPE] == true) 2 else 1,
                false,
            )
        }
    }

    private fun handleTranslationType(): SoundFileInfo {
        return if (typePlay[TRANSLATION_TYPE] == true) {
            SoundFileInfo(
                -1,
                -1,
                -1,
                true,
            )
        } else {
            SoundFileInfo(
                FontConfig.marginRight,
                4,
                if (typePlay[QURAN_TYPE] == true) 2 else 1,
                false,
            )
        }
    }

    /**
     * Checks the disk on every call: the path is basePath, then the sure number, then "/", then
     * the file name, then ".MTH". For example, min 2 with file name X gives basePath + "2/X.MTH".
     */
    private fun handleTafsirType(): SoundFileInfo {
        val filePath = soundReaderTafsir.let {
            "${it.basePath}${currentInfoText.min}/${
                it.getFileName(
                    currentInfoText.min,
                    currentInfoText.max
                )
            }.MTH"
        }
        val soundFile = File(filePath)
        return if (soundFile.exists()) {
            SoundFileInfo(
                -1,
                -1,
                -1,
                true,
            )
        } else {
            SoundFileInfo(
                AppConfigRepository.holder.instance.getLanguageConfig().currentTafsirAudio,
                5,
                1,
                false,
            )
        }
    }

    /**
     * Both halves must be present. When translation is missing the goya download (type 4) is
     * requested, otherwise the quran one (type 1). The third value is 2 when one of the two is
     * present.
     */
    private fun handleQuranTransType(): SoundFileInfo {
        return if (typePlay[QURAN_TYPE] == true && typePlay[TRANSLATION_TYPE] == true) {
            SoundFileInfo(
                -1,
                -1,
                -1,
                true,
            )
        } else {
            val (contentIdForDownload, typeForDownload) = if (typePlay[TRANSLATION_TYPE] != true) {
                FontConfig.marginRight to 4
            } else {
                FontConfig.marginTop to 1
            }

            SoundFileInfo(
                contentIdForDownload,
                typeForDownload,
                if (typePlay[QURAN_TYPE] == true || typePlay[TRANSLATION_TYPE] == true) 2 else 1,
                false,
            )
        }
    }

    /**
     * typePlay always holds both keys, so the == false test here picks the same download target as
     * the != true test in handleQuranTransType.
     */
    private fun handleTransQuranType(): SoundFileInfo {
        return if (typePlay[QURAN_TYPE] == true && typePlay[TRANSLATION_TYPE] == true) {
            SoundFileInfo(
                -1,
                -1,
                -1,
                true,
            )
        } else {
            val (contentIdForDownload, typeForDownload) = if (typePlay[TRANSLATION_TYPE] == false) {
                FontConfig.marginRight to 4
            } else {
                FontConfig.marginTop to 1
            }

            SoundFileInfo(
                contentIdForDownload,
                typeForDownload,
                if (typePlay[QURAN_TYPE] == true || typePlay[TRANSLATION_TYPE] == true) 2 else 1,
                false,
            )
        }
    }

    /**
     * The service keeps one PlaySound. A previous one that is still playing is stopped before this
     * instance takes its place.
     */
    private fun setInitializerNotification() {
        mBoundService?.run {
            if (playSound != null && playSound!!.isPlaying()) {
                playSound!!.stopClickPanel()
            }
            playSound = this@PlaySound
        }
    }

    /**
     * The service is started before binding, so it lives past the binding. When bindService
     * returns true the service is usually not connected yet and mBoundService is still null. The
     * real attach happens in onServiceConnected.
     */
    private fun doBindService() {
        mContext.startService(Intent(mContext, MusicService::class.java))
        if (MyApplication.getAppContext().bindService(
                Intent(mContext, MusicService::class.java),
                mConnection,
                Context.BIND_AUTO_CREATE or Context.BIND_ADJUST_WITH_ACTIVITY
            )
        ) {
            setInitializerNotification()
        }
    }

    private fun doUnbindService() {
        if (mIsBound) {
            MyApplication.getAppContext().unbindService(mConnection)
            mIsBound = false
        }
    }

    /**
     * Always unbinds first, so repeated calls do not stack bindings. Turning the notification off
     * also stops the service with the stop-foreground action.
     */
    fun setShowNotificationMedia(showNotificationMedia: Boolean) {
        this.showNotificationMedia = showNotificationMedia
        doUnbindService()
        if (this.showNotificationMedia) {
            notificationMedia = MusicNotification(mContext)
            doBindService()
        } else {
            notificationMedia = null
            val intent = Intent(mContext, MusicService::class.java)
            intent.action = "com.mth.notify.stopforeground"
            mContext.stopService(intent)
        }
    }

    /**
     * Called by the service when another instance takes over. Playback is stopped; otherwise only
     * the idle notification is refreshed.
     */
    fun stopClickPanel() {
        if (isUserInPlaying) {
            stopAudio()
        } else if (showNotificationMedia) {
            manageShowNotification(false, 0, 0, false)
        }
    }

    /**
     * Only the tartil and goya players are set up here. A failure releases the current player and
     * shows two toasts.
     */
    private fun startSoundSurePerSure() {
        try {
            if (playMode == QURAN_TYPE || playMode == TRANSLATION_TYPE) {
                recreatePlayer()
                setSkipDataSound()
            }
        } catch (ex: Exception) {
            discardPlayer(false)
            errorInPlay()
            ex.printStackTrace()
            alertError("Exception: ${ex.message}")
        }
    }

    /**
     * The reader's stream descriptor is handed to MediaPlayer directly. Any mode other than
     * QURAN_TYPE and TRANSLATION_TYPE uses the tafsir reader.
     */
    private fun getSoundFileInputStream(mode: AudioType): FileInputStream {
        return when (mode) {
            QURAN_TYPE -> soundReaderTartil.stream
            TRANSLATION_TYPE -> soundReaderGoya.stream
            else -> soundReaderTafsir.stream
        }
    }

    /**
     * Plays only the cell's slice: soundStartOffset bytes in, soundLength bytes long. For tafsir
     * these are 0 and the whole-file length.
     */
    private fun startSoundAyePerAye() {
        try {
            val mediaPlayer = recreatePlayer()
            val soundFileInputStream = getSoundFileInputStream(playMode)
            mediaPlayer?.setDataSource(
                soundFileInputStream.fd,
                soundStartOffset.toLong(), soundLength
            )
            mediaPlayer?.prepare()
        } catch (ex: Exception) {
            discardPlayer(false)
            errorInPlay()
            ex.printStackTrace()
            alertError("Error: ${ex.message}")
        }
    }

    private fun errorInPlay() {
        val errorMes: String = mContext.resources.getString(R.string.msg_play_sound_fails)
        alertError(errorMes)
    }

    /**
     * Releasing the old player first keeps only one live player for each mode.
     */
    @Throws(Exception::class)
    private fun recreatePlayer(): MediaPlayer? {
        discardPlayer(false)
        val mp: MediaPlayer? = createPlayer()
        mp?.setOnCompletionListener(this)
        mp?.setOnPreparedListener(this)
        mp?.setOnVideoSizeChangedListener(this)
        mp?.setOnSeekCompleteListener(this)
        return mp
    }

    private fun alertError(errorMes: String) {
        Toast.makeText(mContext, errorMes, Toast.LENGTH_LONG).show()
    }

    /**
     * Routes through the permission check and the non-indexed toggle.
     */
    override fun onPlayPauseClicked() {
        if (!isSendHint) isSendHint = true
        managePlaySound(0, 2)
    }

    override fun onSettingIconClicked() {
        mListener?.settingPlayerClick()
    }

    /**
     * Each progress tick also refreshes the notification's position.
     */
    override fun onMediaProgressUpdate(elapsedTime: Long, totalTime: Long) {
        this.elapsedTime = elapsedTime
        this.totalTime = totalTime
        manageShowNotification(isUserInPlaying, elapsedTime, totalTime, false)
    }

    override fun onPlayerSpeedChange(speed: Float) {
        setMediaPlayerSpeed(speed)
    }

    /**
     * For part playback, the range comes from the sure's offsets, from offsets[max] to offsets[max
     * + 1]. The length subtracts soundStartOffset as it stands before this assignment, which is
     * the start initPlayer set. Both values are multiplied by 4 to give the byte skip and length.
     * For example, a start of 1000 and a next offset of 2500 give length 1500, skip 4000 and
     * length 6000. Errors, such as max + 1 being past the array, are logged.
     */
    private fun setSkipDataSound() {
        if (isSureSoundPlayPart(playMode)) {
            try {
                if (playMode == QURAN_TYPE) {
                    soundReaderTartil.openSura(currentInfoText.min)
                    val bookMarks: IntArray = soundReaderTartil.offsets
                    beginEndPlayTartil = Duration(
                        bookMarks[currentInfoText.max],
                        (bookMarks[currentInfoText.max + 1].toLong() - soundStartOffset)
                    )

                    val skip = soundStartOffset * 4L
                    val skipLength = soundLength * 4L
                    val skipStream = soundReaderTartil.stream
                    playerTartil?.setDataSource(
                        skipStream.fd,
                        skip,
                        skipLength
                    )
                    playerTartil?.prepare()
                } else if (playMode == TRANSLATION_TYPE) {
                    soundReaderGoya.openSura(currentInfoText.min)
                    val bookMarks: IntArray = soundReaderGoya.offsets
                    beginEndPlayGoya = Duration(
                        bookMarks[currentInfoText.max],
                        (bookMarks[currentInfoText.max + 1].toLong() - soundStartOffset)
                    )
                    val skip = soundStartOffset * 4L
                    val skipLength = soundLength * 4L
                    val skipStream = soundReaderGoya.stream
                    playerGoya?.setDataSource(
                        skipStream.fd,
                        skip,
                        skipLength
                    )
                    playerGoya?.prepare()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (playMode == QURAN_TYPE) {

            // Whole-sure playback hands the full file to the player; SoundTimeThread tracks the
            // position.
            val stream = soundReaderTartil.stream
            try {
                playerTartil?.setDataSource(stream.fd)
                playerTartil?.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (playMode == TRANSLATION_TYPE) {
            val stream = soundReaderGoya.stream
            try {
                playerGoya?.setDataSource(stream.fd)
                playerGoya?.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The new player is stored in the field for playMode before it is returned, so currentPlayer
     * sees it at once.
     */
    private fun createPlayer(): MediaPlayer? {
        return when (playMode) {
            TRANSLATION_TYPE -> MediaPlayer().also { playerGoya = it }
            QURAN_TYPE -> MediaPlayer().also { playerTartil = it }
            else -> MediaPlayer().also { playerTafsir = it }
        }
    }

    /**
     * Used by stopAudio to park the player at a position instead of releasing it.
     */
    private fun restartPlayer(mp: MediaPlayer?, sp: Int) {
        if (mp != null) {
            mp.pause()
            mp.seekTo(sp)
        }
    }

    /**
     * Pauses a running player before seeking. onSeekComplete then resumes it because
     * isUserInPlaying is still true.
     */
    override fun audioBarProgressChanged(i: Int) {
        val currentPlayer = currentPlayer
        if (currentPlayer != null) {
            if (isUserInPlaying) currentPlayer.pause()
            currentPlayer.seekTo(i)
        }
    }

    fun isPlaying(): Boolean {
        return currentPlayer != null && currentPlayer!!.isPlaying
    }

    fun setParentActivity(activity: FragmentActivity) {
        mParent = activity
    }

    /**
     * Only the speed popup is dismissed; playback state is kept.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        mAudioPanelManager.dismissChangeSpeedPopup()
    }

    /**
     * Unregisters the receiver, abandons focus and detaches the panel listener. If phoneCallState
     * was never used, this first access requests focus just before abandoning it.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        unRegisterReviver()
        phoneCallState.run {
            // API 25 and below abandon focus by listener. Later versions need the stored
            // AudioFocusRequest, which may be null.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                audioManager.abandonAudioFocus(focusChangeListener)
            } else {
                focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            }
        }

        mAudioPanelManager.run {
            cancelTimer()
            cancelAudioBarSeekBarAnimation()
            isReadyToPlay(false)
            resetTimeText()
            playerListener = null
        }
    }

    /**
     * Returns (start, end, currIndex) from the listener's start/end aye numbers. A null result
     * from getStartEndAyeNumber throws NullPointerException. Without a parent it returns the
     * current cell's max three times.
     */
    private val indexBounds: Triple<Int, Int, Int>
        get() {
            if (mParent == null) return Triple(
                currentInfoText.max,
                currentInfoText.max,
                currentInfoText.max
            )
            else if (mParent is QuranActivity && playSoundListener != null) {
                val startEndAyeNumber = playSoundListener!!.getStartEndAyeNumber()!!
                val startAye = startEndAyeNumber.startAyeIndex
                val endAye = startEndAyeNumber.endAyeIndex
                return Triple(startAye, endAye, currIndex)
            }

            val startEndAyeNumber = playSoundListener?.getStartEndAyeNumber()
            val startAye = startEndAyeNumber!!.startAyeIndex
            val endAye = startEndAyeNumber.endAyeIndex
            return Triple(startAye, endAye, currIndex)
        }

    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(soundDownloadReceiver)
    }

    /**
     * Listens only for the "sound_Download" action on the local broadcast bus.
     */
    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(soundDownloadReceiver, IntentFilter("sound_Download"))
    }

    /**
     * Setting Sound Speed Player
     *
     * @param speed value of newSpeed in Speed player
     */
    private fun setMediaPlayerSpeed(speed: Float) {

        mAudioPanelManager.run {
            this.speed = speed
            cancelTimer()
            createTimer()
            startTimer()
        }


        if (currentPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        // A speed of zero or less falls back to 1.0.
        val newSpeed = if (speed <= 0.0f) 1.0f else speed
        try {
            val playbackParams: PlaybackParams = currentPlayer?.playbackParams ?: PlaybackParams()
            playbackParams.setSpeed(newSpeed)

            currentPlayer?.let { player ->
                val playing: Boolean = player.isPlaying
                player.playbackParams = playbackParams

                // On Android, applying PlaybackParams with a nonzero speed also starts the player.
                // isPlaying is therefore read before applying them, and a player that was idle is
                // paused again, including the UI state.
                if (!playing) {
                    player.pause()
                    pauseAudio()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * prev and next pause any playback, release all players, move, and resume only if audio was
     * playing. play toggles the current index. The seek actions move 5000 ms back or forward.
     */
    fun manageClickNotification(action: String) {
        if (action.equals("com.mth.notify.action.prev", ignoreCase = true)) {
            val isPlay = isPlaying()
            if (isPlay) pauseAudio()
            discardPlayer(true)
            prevSound(isPlay)
            if (!isPlay) manageShowNotification(false, 0, 0, false)
        } else if (action.equals("com.mth.notify.action.play", ignoreCase = true)) {
            managePlayingSpecialIndex(currIndex)
        } else if (action.equals("com.mth.notify.action.next", ignoreCase = true)) {
            val isPlay = isPlaying()
            if (isPlay) pauseAudio()
            discardPlayer(true)
            nextSound(isPlay)
            if (!isPlay) manageShowNotification(false, 0, 0, false)
        } else if (action.equals("com.mth.notify.action.backward5sec", ignoreCase = true)) {
            forwardAndBackwardSound(-5000)
        } else if (action.equals("com.mth.notify.action.forward5sec", ignoreCase = true)) {
            forwardAndBackwardSound(5000)
        }
    }

    /**
     * Within the page, it moves to the next cell. Past the last cell with modePlaySound 1, it
     * loads the page at showInfo.currentIndex - 1 and plays its first file-bearing cell. It stops
     * at page index 0 or when consumePending claims the cell. Example: on page 5 after the last
     * cell, it moves to page 4 and reports previousIndex 5.
     */
    private fun nextSound(isPlay: Boolean) {
        var realSpecialIndex: Int
        repeatCounter = repeatCount
        previousIndex = showInfo.currentIndex
        getCurrentIndexForNextOrPrevItem(true)
        realSpecialIndex = currIndex
        if (realSpecialIndex < infoText.size) {
            if (showInfo.consumePending(currentInfoText.min, currentInfoText.max)) {
                pauseAudio()
                return
            }
            nextAye(isPlay)
            notifyPlayIndexChanged()
        } else if (modePlaySound == 1) {
            // Clamps to the last cell, so for example currIndex 10 with 10 cells reads cell 9.
            realSpecialIndex = infoText[Math.min(
                currIndex.toDouble(), (infoText.size - 1).toDouble()
            ).toInt()].min
            val realSpecialIndex2: Int =
                infoText[Math.min(currIndex.toDouble(), (infoText.size - 1).toDouble())
                    .toInt()].max
            // The || short-circuits, so consumePending is not called when there is no lower page
            // index.
            if (showInfo.currentIndex <= 0 || showInfo.consumePending(
                    realSpecialIndex,
                    realSpecialIndex2
                )
            ) {
                setPlayIndex(infoText.size - 1)
                pauseAudio()
                return
            }
            // resetPlayer puts currIndex at 0 before setNewPageSound loads the new cells. The play
            // then starts from the first cell, or from the next file-bearing cell for tafsir.
            showInfo.currentIndex--
            resetPlayer()
            setNewPageSound()

            checkCurrentIndex(true)

            if (!showInfo.consumePending(
                    infoText[0].min,
                    infoText[0].max
                )
            ) {
                notifyPageChanged(previousIndex)
                if (isPlay) manageIndexSelected(currIndex)
            }

        } else if (modePlaySound == 2) {
            // Wraps: resetPlayer sets index 0 on the same page.
            resetPlayer()
            checkCurrentIndex(true)
            notifyPlayIndexChanged()
            if (isPlay) manageIndexSelected(currIndex)
        } else {
            setPlayIndex(infoText.size - 1)
            pauseAudio()
        }

    }

    /**
     * The mirror of nextSound, except that the page index goes up, to showInfo.currentIndex + 1,
     * and the new page starts at its last cell. checkCurrentIndex(false) then steps back past
     * cells without a tafsir file. At the highest page index it stops at cell 0.
     */
    private fun prevSound(isPlay: Boolean) {
        repeatCounter = repeatCount
        getCurrentIndexForNextOrPrevItem(false)
        if (currIndex >= 0) {
            nextAye(isPlay)
            notifyPlayIndexChanged()
        } else if (modePlaySound == 1) {
            val pageIndex = showInfo.currentIndex
            if (showInfo.currentIndex < showInfo.values.size - 1) {
                showInfo.currentIndex++
                resetPlayer()
                setNewPageSound()
                setPlayIndex(infoText.size - 1)

                checkCurrentIndex(false)

                notifyPageChanged(pageIndex)
                if (isPlay) manageIndexSelected(currIndex)
            } else {
                setPlayIndex(0)
                pauseAudio()
            }
        } else if (modePlaySound == 2) {
            // modePlaySound 2 wraps to the last cell of the same page and resumes through
            // playAudio directly.
            setPlayIndex(infoText.size - 1)

            checkCurrentIndex(false)

            notifyPlayIndexChanged()
            if (isPlay) playAudio()
        } else {
            setPlayIndex(0)
            pauseAudio()
        }
    }

    /**
     * Toggles between the two halves of a combined type. TAFSIR_TYPE would switch to QURAN_TYPE.
     */
    private fun nextSoundMode() {
        playMode = if (playMode == QURAN_TYPE) {
            TRANSLATION_TYPE
        } else {
            QURAN_TYPE
        }
    }

    private fun notifyPlayingStatusChanged(isPlaying: Boolean) {
        playSoundListener?.getPlayingStatus(isPlaying)
    }

    private fun notifyPlayIndexChanged() {
        mListener?.onChangeIndex(currIndex, currentInfoText.max, currentInfoText.min)
    }

    private fun notifyPageChanged(pageIndex: Int) {
        mListener?.onChangePage(pageIndex)
    }

    /**
     * A slice starts at position 0, while a whole sure file starts at the cell's offset. The seek
     * this starts completes in onSeekComplete, which is what actually starts playback.
     */
    override fun onPrepared(mp: MediaPlayer) {
        currentPlayer?.seekTo(if (isSureSoundPlayPart(playMode)) 0 else soundStartOffset)
    }

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {}

    /**
     * The panel shows end minus offsetTime as the cell length. For example, from 12000 to 15000
     * gives 3000. The seek bar maximum is set only when that result is positive; tafsir always
     * starts at 0.
     */
    private fun setSeekBarInfo() {
        var fromMs = 0
        val totalMs: Int
        when (playMode) {
            QURAN_TYPE -> {
                val (from, total) = getSoundTimes(playMode, soundReaderTartil, playerTartil)
                fromMs = from
                totalMs = total
            }

            TRANSLATION_TYPE -> {
                val (from, total) = getSoundTimes(playMode, soundReaderGoya, playerGoya)
                fromMs = from
                totalMs = total
            }

            else -> {
                totalMs = playerTafsir?.duration ?: 0
            }
        }

        mAudioPanelManager.run {
            cancelTimer()
            cancelAudioBarSeekBarAnimation()

            offsetTime = fromMs
            end = totalMs
            this.totalTime = end - offsetTime
            if (this.totalTime > 0) binding.sbProgress.max = this.totalTime
            updateProgressViews(binding, mediaCurrentPosition)
            createTimer()
            isReadyToPlay(false)
            updateTimeTexts(binding)
        }
    }

    /**
     * A slice runs from 0 to the player's duration. A whole sure file runs from offsets[max] to
     * offsets[max + 1]. Example: offsets 12000 and 15000 give (12000, 15000). When max + 1 is past
     * the array, or the cell is the page's last, the end is the player's duration.
     */
    private fun getSoundTimes(
        mode: AudioType,
        reader: MthFileReader,
        player: MediaPlayer?,
    ): Pair<Int, Int> {
        if (isSureSoundPlayPart(mode)) {
            val fromMs = 0
            val totalMs = player?.duration ?: 0
            return fromMs to totalMs
        }
        reader.openSura(currentInfoText.min)
        val bookmarks = reader.offsets
        val fromMs = bookmarks[currentInfoText.max]
        val nextV = currentInfoText.max + 1
        val next = if (nextV in 0..bookmarks.lastIndex) {
            bookmarks[nextV]
        } else {
            null
        }

        val totalMs = if (next != null) next else player?.duration ?: 0

        // the last item of the page plays to the end of the file
        val endMs = if (currIndex == infoText.lastIndex) player?.duration ?: 0 else totalMs
        return fromMs to endMs
    }


    /**
     * In a combined type the first half's end frees its player and starts the other half. The
     * second half's end either repeats the cell, starting again from the first half, or moves on.
     * Example, QURAN_TRANS_TYPE with repeat 2: Q, T, counter drops to 1, Q, T, then the next cell
     * in QURAN_TYPE.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        if (typePlaySound == QURAN_TRANS_TYPE && playMode == QURAN_TYPE) {
            discardTartil()
            nextSoundMode()
            playAudio()
            return
        }

        if (typePlaySound == TRANS_QURAN_TYPE && playMode == TRANSLATION_TYPE) {
            discardGuya()
            nextSoundMode()
            playAudio()
            return
        }

        if (isRepeat) {
            if (repeatCounter > 1) {
                repeatCounter -= 1
                notifyPlayIndexChanged()
                if (typePlaySound == QURAN_TRANS_TYPE || typePlaySound == TRANS_QURAN_TYPE) {
                    nextSoundMode()
                }
                playAudio()
                return
            }
        }
        if (typePlaySound == QURAN_TRANS_TYPE || typePlaySound == TRANS_QURAN_TYPE) {
            nextSoundMode()
        }
        nextSound(true)
    }

    /**
     * Uses playMode as a selector: each basic mode in turn releases its player through
     * discardPlayer(false) when it is in part playback. That call also releases tafsir and resets
     * the panel. The original playMode is restored before playAudio builds the new cell.
     */
    private fun nextAye(isPlay: Boolean) {
        val tmp = playMode
        try {
            playMode = QURAN_TYPE
            if (isSureSoundPlayPart(playMode)) {
                discardPlayer(false)
            }
            playMode = TRANSLATION_TYPE
            if (isSureSoundPlayPart(playMode)) {
                discardPlayer(false)
            }
            playMode = TAFSIR_TYPE
            if (isSureSoundPlayPart(playMode)) {
                discardPlayer(false)
            }
            playMode = tmp
            if (isPlay) {
                playAudio()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The end of every seek either continues playback, which includes the first start after
     * prepare, or refreshes the seek bar when idle.
     */
    override fun onSeekComplete(mp: MediaPlayer) {
        if (isUserInPlaying) playAudio() else setSeekBarInfo()
    }

    /**
     * Checks which sound files of the current page are available
     */
    private fun isFindSoundFile() {
        // Starts from all false, so a type whose scan stops early stays unavailable.
        typePlay = mutableMapOf(
            QURAN_TYPE to false, TRANSLATION_TYPE to false, QURAN_TRANS_TYPE to false
        )
        checkSoundFileForType(FontConfig.marginTop, 1, QURAN_TYPE)
        checkSoundFileForType(FontConfig.marginRight, 4, TRANSLATION_TYPE)
    }

    /**
     * Checks each run of cells with the same sure number once, in page order. The return inside
     * forEach leaves the whole method at the first missing sure, leaving the entry false. An empty
     * page leaves it false. Example: sures 2, 2, 3 check 2, then 3.
     */
    private fun checkSoundFileForType(
        resourceId: Int,
        contentType: Int,
        audioType: AudioType
    ) {
        var lastSureNumber = -1

        infoText.forEach { info ->
            if (info.min != lastSureNumber) {
                val fileExists = contentInfo.isDownloaded(resourceId, contentType, info.min)
                typePlay[audioType] = fileExists

                if (typePlay[audioType] != true) {
                    return
                }

                lastSureNumber = info.min
            }
        }
    }

    /**
     * Every 150 ms this compares the whole-file player position with the sure offsets. When the
     * first offset above the position sits at an index whose predecessor is not the current cell's
     * max, it posts setSeekBarInfo to the main thread. It then waits on completeWork until that
     * post has run. It never changes currIndex itself.
     */
    inner class SoundTimeThread : Thread() {

        @Volatile
        var running = false

        override fun run() {
            val handler = Handler(Looper.getMainLooper())
            var bookMarks: IntArray? = null
            if (currIndex >= infoText.size) running =
                false else {
                // Any playMode other than QURAN_TYPE reads the goya reader and player.
                if (playMode == QURAN_TYPE) {
                    soundReaderTartil.openSura(currentInfoText.min)
                    bookMarks = soundReaderTartil.offsets
                } else {
                    soundReaderGoya.openSura(currentInfoText.min)
                    bookMarks = soundReaderGoya.offsets
                }
            }
            try {
                while (bookMarks != null && running) {
                    while (!completeWork) {
                        sleep(150)
                    }
                    sleep(150)
                    if (!running) break
                    val soundTime: Int? = if (playMode == QURAN_TYPE) {
                        playerTartil?.currentPosition
                    } else {
                        playerGoya?.currentPosition
                    }
                    if (soundTime != null && soundTime > 0) {
                        for (i in bookMarks.indices) {
                            if (soundTime < bookMarks[i]) {
                                if (currentInfoText.max != i - 1) {
                                    completeWork = false
                                    handler.post {
                                        setSeekBarInfo()
                                        completeWork = true
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Implemented by the host: it receives play/pause state and supplies the aye range that
     * indexBounds reads.
     */
    interface PlaySoundListener {
        fun getPlayingStatus(isPlaying: Boolean)

        fun getStartEndAyeNumber(): PageAyeIndex?
    }

    companion object {
        @JvmStatic
        fun setVolume(context: Context, newVolume: Float) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxMediaVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val newMediaVolume = maxMediaVolume * (newVolume * 100).toInt() / 100
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                newMediaVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            )
        }
    }
}
