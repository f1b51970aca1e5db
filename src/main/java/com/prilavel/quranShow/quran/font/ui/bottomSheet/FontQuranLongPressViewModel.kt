/*
 * Builds the text copied or shared for a long-pressed Quran aya, and loads or saves the reminders
 * attached to a sura/aya cell. getCopyText and getShareText run the same formatter and push its
 * result into separate LiveData for the UI to observe. The reminder methods run on the IO
 * dispatcher. The formatter reads the translation flag from the repository's current config on
 * each call.
 */
package com.prilavel.quranShow.quran.font.ui.bottomSheet

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.FontQuranAyaModel
import storage.notes.NotesDatabase
import app.layout.CellState
import reminder.ReminderModel
import repository.RemindRepository
import repository.RemindRepositoryImpl

class FontQuranLongPressViewModel(
    application: Application,
    private val repository: RemindRepository,
) : AndroidViewModel(application) {

    private val _shareText: MutableLiveData<String> = MutableLiveData()
    val shareText: LiveData<String>
        get() = _shareText
    private val _copyText: MutableLiveData<String> = MutableLiveData()
    val copyText: LiveData<String>
        get() = _copyText
    private val _remindData: MutableLiveData<Array<ReminderModel>?> =
        MutableLiveData()
    val remindData: LiveData<Array<ReminderModel>?>
        get() = _remindData

    /**
     * Precondition: sureIndex is 1-based and inside the sura name array, because the name is read
     * at sureIndex - 1; an index of 0 is out of bounds.
     */
    private fun getSureAndAyeTextForShare(fontQuranAyaModel: FontQuranAyaModel): String {

        val surahIndex = fontQuranAyaModel.sureIndex

        //getString from array R.array.suraNameList
        val suraNameList =
            MyApplication.getAppContext().resources.getStringArray(R.array.suraNameList)
        // Keeps the text after the first dot, which is then trimmed, so an entry such as "2.
        // Al-Baqarah" gives "Al-Baqarah"; an entry with no dot is kept whole.
        val suraNameString = suraNameList[surahIndex - 1].substringAfter(".")
        val fixedSureNameString = suraNameString.trim()

        val isTransAya =
            (repository as RemindRepositoryImpl).configState.value.languageConfig.showSubtitleTranslate
        val ayaText = fontQuranAyaModel.ayeText
        val ayeNumber = fontQuranAyaModel.ayeNumber

        var text = "$fixedSureNameString\n$ayaText ($ayeNumber)"

        // With translation on, a translation line is added and the whole string is trimmed;
        // otherwise the two-line form is returned untrimmed.
        if (isTransAya) {
            val translationNumber: String = translationAyeNumber(fontQuranAyaModel)
            val translation = fontQuranAyaModel.translation
            text = "$fixedSureNameString\n$ayaText ($ayeNumber) \n$translation $translationNumber".trim()
        }
        return text
    }

    private fun translationAyeNumber(fontQuranAyaModel: FontQuranAyaModel): String {
        val translation = fontQuranAyaModel.translation
        // Avoids a doubled number: a translation already ending in ")", such as "... (5)", gets
        // nothing, otherwise "(5)" is appended for aya 5.
        return if (!translation.endsWith(")", false)) "(${fontQuranAyaModel.ayeNumber})" else ""
    }

    fun prepareDataForeRemindDialog(sureAye: CellState): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val repository2 = repository as RemindRepositoryImpl
            // Column 0 is looked up as aya 1, so a cell with no aya column loads the first aya's
            // reminders.
            val aye = if (sureAye.column == 0) 1 else sureAye.column
            // postValue because this runs on the IO dispatcher, where setValue is not allowed.
            _remindData.postValue(repository2.reminders.loadGroupsChecked(2, sureAye.row, aye))
        }
    }

    fun saveNewQuranRemind(
        sureAye: CellState,
        newDataList: ArrayList<ReminderModel>
    ): Job {
        // A new scope rather than viewModelScope, so the save is not cancelled when the ViewModel
        // is cleared; the returned Job lets callers wait or cancel.
        val scope = CoroutineScope(Dispatchers.IO)
        return scope.launch {
            Log.d("TAG", "saveNewQuranRemind: ")
            NotesDatabase.replaceNotes(
                2,
                newDataList,
                sureAye.row,
                sureAye.column,
                sureAye.column,
                "",
                "",
                ""
            )
        }
    }

    fun getCopyText(fontQuranAyaModel: FontQuranAyaModel) {
        val ayeText = getSureAndAyeTextForShare(fontQuranAyaModel)
        // setValue, so callers must be on the main thread.
        _copyText.value = ayeText
    }

    fun getShareText(fontQuranAyaModel: FontQuranAyaModel) {
        val ayeText = getSureAndAyeTextForShare(fontQuranAyaModel)
        _shareText.value = ayeText
    }
}
