/*
 * Holds the plan that the bottom sheet hands over and publishes its name through titleLiveData for
 * the sheet to observe. setData must come before anything reads the lateinit model, and it sets
 * the title straight away.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import telralor.data.GroupTelralorRepository
import javax.inject.Inject
import app.telralor.ParticipateTelralorDataModel

@HiltViewModel
class ParticipateTelralorBottomSheetViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    @Inject
    lateinit var repository: GroupTelralorRepository


    private lateinit var participateTelralorDataModel: ParticipateTelralorDataModel

    val titleLiveData = MutableLiveData<String>()


    private fun setTitle() {
        // Setting value directly means this must run on the main thread; it does here, because the
        // sheet calls setData from setupView.
        titleLiveData.value = participateTelralorDataModel.telralorName
    }

    fun setData(participateTelralorDataModel: ParticipateTelralorDataModel) {
        this.participateTelralorDataModel = participateTelralorDataModel
        setTitle()
    }

}
