/*
 * Builds the share text for one personal telralor and publishes it through shareTelralorLiveData.
 * getDataForShareTelralor loads the model from the repository. getShareTelralorMessage takes the
 * title, session count, reading type and start date from that model. It works out the end date
 * from the database copy: getTelralorDivideInfo splits the range into chunks, and one countDay
 * step for each chunk after the first is added to the Jalali start date.
 */
package com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.internal.AppGlobals
import com.prilavel.MyApplication
import app.config4.GlobalFunction
import com.prilavel.hablolmatin.R

import dagger.hilt.android.lifecycle.HiltViewModel

import app.telralor.data.PersonalTelralorDatabase
import app.telralor.range.SurahRangeHelper
import app.chart.TelralorModel
import telralor.data.PersonalTelralorRepository

import javax.inject.Inject

import kotlin.math.min

@HiltViewModel
class PersonalTelralorItemMenuBottomSheetViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    /**
     * Hilt injects this field after construction, so the constructor and any init block must not
     * use it.
     */
    @Inject
    lateinit var repository: PersonalTelralorRepository

    val shareTelralorLiveData = MutableLiveData<String>()

    @Inject
    lateinit var personalTelralorFunction: SurahRangeHelper


    /**
     * The view model sets the LiveData with value, not postValue, so this must run on the main
     * thread, as the sheet's click handler does.
     */
    fun getDataForShareTelralor(telralorId: Int) {

        val telralorModel = repository.getPersonalTelralor(telralorId)
        shareTelralorLiveData.value = getShareTelralorMessage(telralorModel)
    }

    private fun getShareTelralorMessage(model: TelralorModel): String {

        val telralorEndInfo: Array<String?>
        // The end date is computed from the telralor as stored in the database
        val telralor = PersonalTelralorDatabase.getPersonalTelralor(model.telralorId)
        val rangeLen = personalTelralorFunction.rangeLength(telralor.telralorType, telralor.sureStart, telralor.sureEnd, telralor.ayeStart, telralor.ayeEnd)
        // Both branches are read the same way: index 0 is the chunk size and index 1 is the chunk
        // count.
        val dividedInfo = getTelralorDivideInfo(telralor, rangeLen)
        val chunkSize = dividedInfo[0]
        val chunkCount = dividedInfo[1]

        // startDate needs at least three integer parts separated by slashes; fewer parts or
        // non-digit text throw here.
        val telralorDate = telralor.startDate.split("/").toTypedArray()
        val telralorDateToArray = intArrayOf(telralorDate[0].toInt(), telralorDate[1].toInt(), telralorDate[2].toInt())

        // The offset is (chunkCount - 1) * telralor.countDay. For example, 30 chunks with r = 2 gives 58.
        val telralorEndDate = AppGlobals.addJalaliDays((chunkCount - 1) * telralor.countDay, telralorDateToArray)
        telralorEndInfo = arrayOfNulls(3)
        telralorEndInfo[2] = "" + telralorEndDate[0] + "/" + telralorEndDate[1] + "/" + telralorEndDate[2]

        // This puts the position and its base on the same scale: for type 3 the base is the global
        // aya index of the start, for types 0 to 2 it is the start sura, and otherwise it is 0.
        val aye = personalTelralorFunction.getCountForType(telralor.telralorType, telralor.currentSura, telralor.currentAya)
        val ayeMohasebe = when (telralor.telralorType) {
            3 -> GlobalFunction.getInstance().getAyeIndex(telralor.sureStart, telralor.ayeStart)
            0, 1, 2 -> telralor.sureStart
            else -> 0
        }
        var lastChahar = 0

        // When the position still equals the base, lastChahar stays 0.
        if (aye != ayeMohasebe) {
            // Index of the chunk holding the current position; all chunks when none holds it
            lastChahar = chunkCount
            // Chunk i spans base + i*chunkSize to base + (i+1)*chunkSize - 1, capped at base +
            // rangeLen; with size 1 it is just base + i. For example, with base 1 and size 5, aye
            // 7 falls in 6..10 and gives 1, while aye 10 ends that chunk and gives 2.
            for (i in 0 until chunkCount) {
                val min = i * chunkSize + ayeMohasebe
                val max =
                    if (chunkSize > 1)
                        min(chunkSize + i * chunkSize + ayeMohasebe - 1, rangeLen + ayeMohasebe)
                    else
                        ayeMohasebe + i * chunkSize
                if (aye <= max && aye >= min) {
                    lastChahar = i
                    if (aye == max) {
                        if (aye == rangeLen) {
                            lastChahar = chunkCount
                        } else {
                            lastChahar = if (chunkSize == 1){
                                i
                            }else{
                                 i+1
                            }
                        }
                    }
                    break
                }
            }
        }

        // These slots hold the remaining and completed chunk counts; only the end date in slot 2
        // goes into the shared text.
        telralorEndInfo[0] = "" + (chunkCount - lastChahar)
        telralorEndInfo[1] = "" + lastChahar

        var shareText =  """
            ${MyApplication.getAppContext().getString(R.string.structTelralorTitle) + " " + model.title}
            
            """.trimIndent()
        shareText += """
        ${MyApplication.getAppContext().getString(R.string.namePelan) + " " + model.sessionCount}"""
        shareText += """
        ${MyApplication.getAppContext().getString(R.string.TypeOfReading) + " " + personalTelralorFunction.getTelralorTypeName(
            MyApplication.getAppContext(),
            model.telralorType
        )}"""
        shareText += """
        ${MyApplication.getAppContext().getString(R.string.startDate) + " " + model.startDate}"""

        return shareText + "\n" + MyApplication.getAppContext().getString(R.string.endDate) + " " + telralorEndInfo[2]
    }


    /**
     * A mettingBase of 0 derives the split from sessionCount; any other value uses telavatCount.
     */
    private fun getTelralorDivideInfo(telralorModel: TelralorModel, rangeLen: Int): IntArray {
        return if (telralorModel.mettingBase == 0) {
            personalTelralorFunction.chunkCountAndSize(telralorModel.sessionCount, rangeLen)
        } else {
            personalTelralorFunction.chunkSizeAndCount(telralorModel.telavatCount, rangeLen)
        }
    }
}
