/*
 * Backs the translation and tafsir search tab. It reads the search type from the fragment
 * arguments and turns a TarjomeSearch result into grouped TafsirDocument entries for an expandable
 * list. It also publishes login, subscription and the selected content's name through
 * subscriptionUiState. Whether content is available is judged by ContentStore download counts.
 * updateSearchState rewrites the current translator and tafsir choices before it publishes, so the
 * published name matches those choices.
 */
package com.prilavel.search.ui.searchTabs.tarjometafsir

import android.app.Application
import android.os.Bundle
import android.widget.ExpandableListAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.storage.ContentItem
import app.storage.ContentStore
import app.tafsir.document.TafsirDocument
import app.tafsir.document.TarjomeSearch
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.payment.main.util.checkuid.PaymentManager
import repository.TarjomeTafsirRepository as TarjomeRepository

class SearchTarjomeTafsirViewModel(private val _repository: TarjomeRepository, application: Application) : AndroidViewModel(application) {

    private val _subscriptionUiState = MutableLiveData<SubscriptionUiState>()
    val subscriptionUiState: LiveData<SubscriptionUiState> = _subscriptionUiState

    var isFirstSearch: Boolean = true
    /**
     * 2 means translation (see isTranslation). This value also picks which ContentStore entries
     * are scanned.
     */
    var searchType = 2
    var searchEngine: TarjomeSearch? = null

    /**
     * Only prepareResource rebuilds this list; the private setter leaves it read-only to callers.
     */
    var groupCollection: MutableList<TafsirDocument> = ArrayList()
        private set

    /**
     * A null bundle or a missing "type" key both leave searchType at 2.
     */
    fun handleBundle(arguments: Bundle?) {
        searchType = arguments?.getInt("type", 2)
            ?: 2
    }

    /**
     * Scans the entries for the current searchType in order and returns the first fully downloaded
     * one, or null when there is none.
     */
    private val downloadedInterpreter: ContentItem?
        get() {
            val contents = ContentStore.getInstance(
                    getApplication())
                    .entries[searchType]
            for (content in contents) {
                if (isContentDownloaded(content.id, searchType)) {
                    return content
                }
            }
            return null
        }

    fun hasDownloadedInterpretation(): Boolean {
        return downloadedInterpreter != null
    }

    private fun hasSubscription(): Boolean {
        return isUserLogin && !FontConfig.isFontEnabled
    }

    /**
     * Returns true only when exactly 114 downloaded items are reported for this id and type; any
     * other count gives false.
     */
    private fun isContentDownloaded(id: Int, type: Int): Boolean {
        val count = ContentStore.getInstance(getApplication()).countDownloaded(id, type)
        return count == 114
    }

    fun isTranslation(): Boolean {
        return searchType == 2
    }

    private val isUserLogin: Boolean
        get() = PaymentManager(getApplication()).hasAuthenticated()

    /**
     * Each non-zero entry of suraCounts makes one group, whose sections take the next slice of
     * ranges, using column 1 of each row. Example: suraCounts [0, 2, 1] with three ranges skips
     * index 0, gives group 1 ranges 0 and 1, and gives group 2 range 2. If ranges run out, a group
     * holds fewer sections than the count in its title. When either array is null, the list stays
     * empty.
     */
    fun prepareResource(entity: TarjomeSearch) {
        groupCollection = ArrayList()
        val addResult = entity.ranges
        val appContext = MyApplication.getAppContext()
        val someAye = appContext.resources.getString(R.string.some_aye)
        val standardAye = appContext.resources.getString(R.string.standard_aye)
        val gosheText = appContext.resources.getStringArray(R.array.goshe)
        if (entity.suraCounts != null && addResult != null) {
            val csRepeat = entity.suraCounts
            var showRepeat: Int
            var i = 0
            var repeat = 0
            var gosheIdIndex = 0
            while (gosheIdIndex < csRepeat!!.size) {
                showRepeat = entity.suraCounts!![gosheIdIndex].toInt()
                if (showRepeat > 0) {
                    val repeatContent = TafsirDocument()
                    // Keeps the label text after its first '.'. With no '.', indexOf gives -1 and
                    // the whole label is kept.
                    val tempTitle = gosheText[gosheIdIndex].substring(gosheText[gosheIdIndex].indexOf('.', 0) + 1)
                    repeatContent.title = "$someAye: $tempTitle ($showRepeat)"
                    groupCollection.add(repeatContent)
                    // Each group takes the next showRepeat entries of the search ranges
                    i = repeat
                    while (i < repeat + showRepeat && i < addResult.size) {
                        val section = TafsirDocument.Section(0)
                        section.text = "$standardAye${addResult[i][1]} "
                        repeatContent.sections.add(section)
                        i++
                    }
                    repeat = i
                }
                gosheIdIndex++
            }
        }
    }

    private fun maybeUpdateSavedInterpreter() {
        if (hasSubscription() && hasDownloadedInterpretation()) {
            updateSavedInterpreter()
        }
    }

    private fun maybeUpdateTranslator() {
        // This holds only when the user is logged in and FontConfig.isFontEnabled is false; in
        // that case a fully downloaded current translation is kept. Otherwise
        // FontConfig.marginLeft and the current translation are both reset to the default
        // currentTranslate.
        if (isUserLogin && (!isUserLogin || !FontConfig.isFontEnabled)) {
            val isTarjomeDownloaded = isContentDownloaded(_repository.getAppConfigRepository().getLanguageConfig().currentTarjome, 2)
            if (isTarjomeDownloaded) {
                return
            }
        }
        FontConfig.marginLeft = AppConfigRepository.getInstance().getDefaultConfig().currentTranslate
        _repository.getAppConfigRepository().setCurrentTarjome(AppConfigRepository.getInstance().getDefaultConfig().currentTranslate)
    }

    /**
     * The translator and tafsir are updated first because updateSubscriptionStatus reads
     * currentTarjome or currentTafsir to build the displayed name.
     */
    fun updateSearchState() {
        maybeUpdateTranslator()
        maybeUpdateSavedInterpreter()
        updateSubscriptionStatus()
    }

    /**
     * Gives a 1-based flat position: childPosition + 1 plus the child counts of all earlier
     * groups. Example: groups of 3 and 2 children, groupPosition 2 and childPosition 0 give 1 + 3
     * + 2 = 6.
     */
    fun getIndex(groupPosition: Int, childPosition: Int, expandableListAdapter: ExpandableListAdapter): Int {
        var index = childPosition + 1
        for (j in 0 until groupPosition) {
            index += expandableListAdapter.getChildrenCount(j)
        }
        return index
    }

    /**
     * Switches to the first fully downloaded type-3 entry only when the current tafsir is not
     * fully downloaded. If no such entry exists, the setting is left unchanged.
     */
    private fun updateSavedInterpreter() {
        if (!isContentDownloaded(_repository.getAppConfigRepository().getLanguageConfig().currentTafsir, 3)) {
            val item = ContentStore.getInstance(getApplication()).entries[3]
                    .firstOrNull { isContentDownloaded(it.id, 3) }
            item?.let {
                val id = it.id
                _repository.getAppConfigRepository().setCurrentTafsir(id)

            }

        }
    }

    /**
     * Sets the LiveData value directly, so this must run on the main thread.
     */
    private fun updateSubscriptionStatus() {
        val userLogin = isUserLogin
        val isSubscriptionActive = userLogin && !FontConfig.isFontEnabled
        _subscriptionUiState.value = SubscriptionUiState(
                userLogin,
                isSubscriptionActive,
                if (isTranslation()) {
                    val appConfigRepository = _repository.getAppConfigRepository()
                    ContentStore.getInstance(MyApplication.getAppContext())
                        .getNameById(
                            appConfigRepository.getLanguageConfig().currentTarjome,
                            2
                        )
                } else {
                    val appConfigRepository = _repository.getAppConfigRepository()
                    ContentStore.getInstance(MyApplication.getAppContext())
                        .getNameById(
                            appConfigRepository.getLanguageConfig().currentTafsir,
                            3
                        )
                }
        )
    }

    data class SubscriptionUiState(
            val isLoggedIn: Boolean,
            val hasSubscription: Boolean,
            val translator: String
    ) {
        override fun toString(): String =
            "SubscriptionUiSate(isLoggedIn=$isLoggedIn, hasSubscription=$hasSubscription, translator=$translator)"
    }
}
