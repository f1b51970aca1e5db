/*
 * Builds copy and share text for a long-pressed verse, and loads and saves that verse's reminders.
 * getCopyText and getShareText run one formatter and set its result on separate LiveData. The
 * reminder calls run on the IO dispatcher against the repository's data source, sending ayeNumber
 * 0 as 1.
 */
package com.prilavel.quran.fontQuran.ui.bottomSheet

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.MyApplication
import com.prilavel.base.mvvm.BaseViewModel
import com.prilavel.hablolmatin.R
import k8.ReminderModel
import kd.SureAye
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.FontQuranAyaModel
import ub.FontQuranRepository
import ub.FontQuranRepositoryImpl

class FontQuranLongPressViewModel(application: Application, private val repository: FontQuranRepository) : BaseViewModel<FontQuranRepositoryImpl>(application) {

    private val _shareText = MutableLiveData<String>()
    val shareText: LiveData<String> = _shareText

    private val _copyText = MutableLiveData<String>()
    val copyText: LiveData<String> = _copyText

    private val _remindData = MutableLiveData<Array<ReminderModel>>()
    val remindData: LiveData<Array<ReminderModel>> = _remindData

    private fun getSureAndAyeTextForShare(fontQuranAyaModel: FontQuranAyaModel): String {
        var text: String
        val suraNumber = fontQuranAyaModel.sureNumber
        val ayaIndex = fontQuranAyaModel.ayeNumber
        val ayeText = fontQuranAyaModel.ayeText

        val sureArray = MyApplication.getAppContext().resources.getStringArray(R.array.sure)
        // Sure numbers start at 1 while the array starts at 0, so sure 1 reads index 0. A number
        // outside the array throws. The name is what follows the first dot, so "12. Name" gives
        // "Name".
        val sureName = sureArray[suraNumber - 1].substringAfter(".").trim()
        // Reads the config value current at call time, so a later change in the setting does not
        // affect text already built.
        val showTranslation = repository.configFlow.value.setting.showTranslation
        if (!showTranslation) {
            text = "$sureName\n$ayeText ($ayaIndex)"
        } else {
            val translationAyeNumber: String? = translationAyeNumber(fontQuranAyaModel)
            // trim removes the trailing space left when translationAyeNumber returns an empty
            // string.
            text = "$sureName\n$ayeText ($ayaIndex) \n${fontQuranAyaModel.translation} $translationAyeNumber".trim()
        }

        return text
    }

    /**
     * A translation ending in ")" is taken to carry its number already. Otherwise "(5)" is added
     * for verse 5.
     */
    private fun translationAyeNumber(fontQuranAyaModel: FontQuranAyaModel): String {
        return if (!fontQuranAyaModel.translation.endsWith(")")) {
            "(${fontQuranAyaModel.ayeNumber})"
        } else {
            ""
        }
    }

    /**
     * Runs off the main thread, so the result is posted rather than set.
     */
    fun prepareDataForeRemindDialog(sureAye: SureAye): Job = viewModelScope.launch(Dispatchers.IO) {
        val data = repository.dataSource.getReminderList(
            2,
            sureAye.sureNumber,
            if (sureAye.ayeNumber == 0) 1 else sureAye.ayeNumber
        )
        _remindData.postValue(data)
    }

    /**
     * Launched in a new scope instead of viewModelScope, so the save is not cancelled when the
     * ViewModel is cleared. The mapped verse number is passed twice.
     */
    fun saveNewQuranRemind(sureAye: SureAye, newDataList: ArrayList<ReminderModel>) = CoroutineScope(Dispatchers.IO).launch {
        Log.d("TAG", "saveNewQuranRemind: ")
        repository.dataSource.saveReminders(
            2,
            newDataList,
            sureAye.sureNumber,
            if (sureAye.ayeNumber == 0) 1 else sureAye.ayeNumber,
            if (sureAye.ayeNumber == 0) 1 else sureAye.ayeNumber,
            "",
            "",
            ""
        )
    }

    fun getCopyText(fontQuranAyaModel: FontQuranAyaModel) {
        // Sets the value directly, so this and getShareText must be called on the main thread.
        _copyText.value = getSureAndAyeTextForShare(fontQuranAyaModel)
    }

    fun getShareText(fontQuranAyaModel: FontQuranAyaModel) {
        _shareText.value = getSureAndAyeTextForShare(fontQuranAyaModel)
    }
}
