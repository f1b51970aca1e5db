/*
 * Backs the personal-info screen. On creation it checks connectivity and, when online, loads the
 * user's profile from the remote source, maps its province and county names into the current
 * language through the location DAO, and publishes each field through a read-only LiveData backed
 * by a private MutableLiveData. The screen drives it through onEvent: a submit saves city and
 * state indices and the username through SetStateAndCityUseCase, then sends the model only if some
 * field differs from the published values, while an Idle event repeats the load. Province and
 * county lists for pickers sit in plain properties filled by viewModelScope coroutines, so they
 * stay empty or null until those coroutines finish.
 */
package com.prilavel.personalInfo.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import com.prilavel.personalInfo.models.PersonalInfoModel
import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.launch
import app.location.LocationInfo
import app.location.LocationNames
import app.location.StateInfo
import app.personalinfo.bindings.MessageType
import personalinfo.GetLocationInfoUseCase
import personalinfo.GetMinorInfoFromStateUseCase
import personalinfo.GetPhoneNumberFromLocalDatabaseUseCase
import personalinfo.GetProvinceAndCityNameForCurrentLanguageUseCase
import personalinfo.GetStateNameUseCase
import personalinfo.PersonalInfoLocalizer
import personalinfo.PersonalInfoSubmitter
import personalinfo.SetStateAndCityUseCase

/**
 * Returns true only when the ConnectivityManager service exists and its active network reports
 * connected; a missing service or no active network both give false.
 */
private fun hasInternetConnection(): Boolean {
    val manager = MyApplication.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

class PersonalInfoViewModel(
    private val setStateAndCityUseCase: SetStateAndCityUseCase,
    private val getStateNameUseCase: GetStateNameUseCase,
    private val getPhoneNumberFromLocalDatabaseUseCase: GetPhoneNumberFromLocalDatabaseUseCase,
    private val getMinorInfoFromStateUseCase: GetMinorInfoFromStateUseCase,
    private val sendPersonalInfoToServerUseCase: PersonalInfoSubmitter,
    private val getPersonalInfoFromRemoteUseCase: PersonalInfoLocalizer,
    private val getLocationInfoUseCase: GetLocationInfoUseCase,
    private val getProvinceAndCityNameForCurrentLanguage: GetProvinceAndCityNameForCurrentLanguageUseCase,
    application: Application
) : AndroidViewModel(application) {

    private val _phoneNumber = MutableLiveData<String>()
    val phoneNumber: LiveData<String>
        get() = _phoneNumber
    private val _isConnectToTheInternet = MutableLiveData<Boolean>()
    val isConnectToTheInternet: LiveData<Boolean>
        get() = _isConnectToTheInternet
    /**
     * Each message pairs its text with how the screen should show it; the types posted here are
     * toast, info dialog and error dialog, each wrapped in a new ConsumableValue.
     */
    private val _message = MutableLiveData<ConsumableValue<Pair<String, MessageType>>>()
    val message: LiveData<ConsumableValue<Pair<String, MessageType>>>
        get() = _message
    /**
     * Posted when a changed form is submitted without a connection; it carries no data, only the
     * signal.
     */
    private val _internetErrorMessage = MutableLiveData<ConsumableValue<Unit>>()
    val internetErrorMessage: LiveData<ConsumableValue<Unit>>
        get() = _internetErrorMessage

    /**
     * Provinces in the current language, replaced as a whole by loadStateNames; empty until that
     * coroutine finishes, and each entry carries the province id and its center's county id.
     */
    var stateName = arrayListOf<StateInfo>()
        private set

    /**
     * Counties of the last province passed to getMinorInfoFromState; null until the first such
     * call completes.
     */
    var minorInfoFromState: LocationNames? = null
        private set

    private val _city = MutableLiveData<String>()
    val city: LiveData<String>
        get() = _city
    private val _state = MutableLiveData<String>()
    val state: LiveData<String>
        get() = _state
    private val _userName = MutableLiveData<String>()
    val userName: LiveData<String>
        get() = _userName
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading
    /**
     * Set to true after a submit coroutine finishes, whatever message the submitter returned;
     * nothing here resets it to false.
     */
    private val _isDataSendToServer = MutableLiveData<Boolean>()
    val isDataSendToServer: LiveData<Boolean>
        get() = _isDataSendToServer

    private val _education = MutableLiveData<String>()
    val education: LiveData<String>
        get() = _education
    private val _quranicExpertise = MutableLiveData<String>()
    val quranicExpertise: LiveData<String>
        get() = _quranicExpertise

    private val _gender = MutableLiveData<String>()
    val gender: LiveData<String>
        get() = _gender
    private val _yearOfBirth = MutableLiveData<String>()
    val yearOfBirth: LiveData<String>
        get() = _yearOfBirth

    /**
     * Both branches post the connectivity result, but only the online branch starts a load, so
     * offline the screen gets false and no data until an Idle event retries.
     */
    init {
        if (hasInternetConnection()) {
            _isConnectToTheInternet.postValue(hasInternetConnection())
            getPersonalInfoFromServer()
        } else {
            _isConnectToTheInternet.postValue(hasInternetConnection())
        }
    }

    /**
     * Has three exits: an error from the remote source shows an error dialog, a returned model is
     * published and persisted, and a null result falls back to the locally stored phone number.
     * Loading is hidden on every exit.
     */
    private fun getPersonalInfoFromServer() = viewModelScope.launch {
            showLoading()

            // Starts its own coroutine and is not awaited, so stateName may still be filling while
            // the remote load runs.
            loadStateNames()

            val info = getPersonalInfoFromRemoteUseCase.loadPersonalInfo()
            info?.let {
                // If info returned check for the error return
                it.error?.let { msg ->
                    showMessage(msg, MessageType.ERROR_DIALOG_MESSAGE)
                    hideLoading()
                    return@launch
                }
   
                // Translate the state and city names to the current language
                val rtl = getProvinceAndCityNameForCurrentLanguage.repository.languageRepository().getLanguage().isRTL
                // Takes nameFa when the language is RTL, else nameEn; if no province row matches,
                // the raw server value is kept, and a missing value becomes the empty string. The
                // city below follows the same rule with counties.
                val stateNameForCurrentLanguage = (if (rtl) {
                    getProvinceAndCityNameForCurrentLanguage.repository.locationDao().findProvinceByName(info.state ?: "")?.nameFa 
                } else {
                    getProvinceAndCityNameForCurrentLanguage.repository.locationDao().findProvinceByName(info.state ?: "")?.nameEn 
                })     ?: info.state ?: ""
        
                val cityNameForCurrentLanguage = (if (rtl) {
                   getProvinceAndCityNameForCurrentLanguage.repository.locationDao().findCountyByName(info.city ?: "")?.nameFa 
                } else {
                    getProvinceAndCityNameForCurrentLanguage.repository.locationDao().findCountyByName(info.city ?: "")?.nameEn 
                })     ?: info.city ?: ""

                // Publishes the translated names, while persistPersonalInfo receives the raw
                // server model.
                updatePersonalInfo(
                    info.phoneNumber,
                    cityNameForCurrentLanguage,
                    info.education ?: "",
                    info.gender ?: "",
                    info.quranicExpertise ?: "",
                    stateNameForCurrentLanguage,
                    info.username ?: "",
                    info.yearOfBirth?.toString() ?: ""
                )
                persistPersonalInfo(info)
                hideLoading()
                return@launch
            }

            // Reached only when the remote source returned null; the local number gets a leading
            // zero, so a stored 123 is published as 0123, and the other fields stay unset.
            _phoneNumber.postValue("0" + getPhoneNumberFromLocalDatabaseUseCase.getPhoneNumberFromLocalDatabase())

            hideLoading()
        }

    private fun persistPersonalInfo(
        info: PersonalInfoModel
    ) {
        // convert the state name to index
        var cityName = info.city ?: ""

        // Each lookup takes first() of the search result, so the first match wins when several
        // names match, and an empty result throws NoSuchElementException, which the catch below
        // handles.
        val result = try {
            // Get the province id
            val stateNameForCurrentLanguage = info.state ?: ""
            // This matches the server's raw state and city strings against names in the current
            // language. A name stored in the other language finds no row, and then the stored
            // state and city are kept.
            val rtl = getLocationInfoUseCase.repository.languageRepository().getLanguage().isRTL
            val stateId = if (rtl) {
                getLocationInfoUseCase.repository.locationDao().searchProvincesFa(stateNameForCurrentLanguage).first().provinceId
            } else {
                getLocationInfoUseCase.repository.locationDao().searchProvincesEn(stateNameForCurrentLanguage).first().provinceId
            }

            // Get the county id
            val cityId = if (rtl) {
                getLocationInfoUseCase.repository.locationDao().searchCountiesInProvinceFa(stateId, cityName).first().countyId
            } else {
                getLocationInfoUseCase.repository.locationDao().searchCountiesInProvinceEn(stateId, cityName).first().countyId
            }
            LocationInfo(stateId, cityId)
        } catch (e: Exception) {
            // Keep the stored state and city when no match is found
            val prefs = getLocationInfoUseCase.repository.preferences().preferences
            // The default of -1 marks a missing stored value; if both are -1 and the username is
            // blank, updateCityAndState saves nothing.
            LocationInfo(prefs.getInt("stateIndex", -1), prefs.getInt("cityIndex", -1))
        }

        // Passes the ids found, or the stored values, along with the server username, so a
        // successful load also refreshes the saved profile.
        updateCityAndState(
            result.cityIndex,
            result.stateIndex,
            info.username ?: ""
        )
    }

    /**
     * Returns true when any of the seven values differs from the published one; the phone number
     * is not compared. Before any load the LiveData values are null, so any input counts as
     * changed.
     */
    private fun isPersonalInfoDataChanged(
        cityNameValue: String,
        educationValue: String,
        genderValue: String,
        quranicExpertiseValue: String,
        stateNameValue: String,
        userNameValue: String,
        yearOfBirthValue: String
    ) = !(
            _city.value == cityNameValue && _education.value == educationValue &&
                    _gender.value == genderValue && _quranicExpertise.value == quranicExpertiseValue &&
                    _state.value == stateNameValue && _userName.value == userNameValue &&
                    _yearOfBirth.value == yearOfBirthValue
            )

    /**
     * Same flow as init, reached through the Idle event.
     */
    private fun retryGetPersonalInfoFromServer() {
        if (hasInternetConnection()) {
            _isConnectToTheInternet.postValue(hasInternetConnection())
            getPersonalInfoFromServer()
        } else
            _isConnectToTheInternet.postValue(hasInternetConnection())
    }

    private fun sendPersonalInfoToServer(
        info: PersonalInfoModel
    ) {
        // The !! calls require city, education, gender, expertise, state and username to be
        // non-null, or a NullPointerException is thrown before anything is sent; a null year
        // compares as 0.
        if (
            !isPersonalInfoDataChanged(
                info.city!!,
                info.education!!,
                info.gender!!,
                info.quranicExpertise!!,
                info.state!!,
                info.username!!,
                (info.yearOfBirth ?: 0).toString()
            )
        ) {
            showMessage(MyApplication.getAppContext().getString(R.string.no_info_changed), MessageType.TOAST_MESSAGE)
            return
        }

        // Connectivity is checked only after the change test, so an unchanged form shows the toast
        // even when offline.
        if (hasInternetConnection()) {
            viewModelScope.launch {
                showLoading()

                val message = sendPersonalInfoToServerUseCase.submitPersonalInfo(info)

                hideLoading()

                // Publishes the submitted values whatever the submitter returned, so submitting
                // the same values again counts as unchanged.
                updatePersonalInfo(
                    info.phoneNumber,
                    info.city,
                    info.education,
                    info.gender,
                    info.quranicExpertise,
                    info.state,
                    info.username,
                    (info.yearOfBirth ?: 0).toString()
                )

                // A null message still shows an info dialog, with empty text.
                showMessage(message ?: "", MessageType.INFO_DIALOG_MESSAGE)

                // setValue is allowed here because viewModelScope runs on the main dispatcher.
                _isDataSendToServer.value = true
            }
        } else {
            _internetErrorMessage.postValue(ConsumableValue(Unit))
        }
    }

    /**
     * Returns the Job, but the caller here ignores it.
     */
    private fun loadStateNames() = viewModelScope.launch {
       val rtl = getStateNameUseCase.repository.languageRepository().getLanguage().isRTL
       // The list is replaced, not appended to, so repeated loads do not duplicate provinces.
       stateName = if (rtl) {
            ArrayList(getStateNameUseCase.repository.locationDao().searchProvincesFa("")
                .map { StateInfo(it.nameFa, cityId = it.provinceCenterId, provinceId = it.provinceId) })
       } else {
            ArrayList(getStateNameUseCase.repository.locationDao().searchProvincesEn("")
                .map { StateInfo(it.nameEn, cityId = it.provinceCenterId, provinceId = it.provinceId) })
       }      

    }

    /**
     * Returns the launched Job; reading minorInfoFromState right after calling gives the previous
     * value until the coroutine finishes.
     */
    fun getMinorInfoFromState(stateId: Int) = viewModelScope.launch {
        val repository = getMinorInfoFromStateUseCase.repository
        val currentLanguage = repository.languageRepository().getLanguage()
        val result = if (currentLanguage.isRTL) {
            val result = repository.locationDao().searchCountiesInProvinceFa(stateId, "")
            LocationNames().also {
                it.names = result.map { it.nameFa }.toTypedArray()
                // Built from the same result list as names, so index i in both arrays refers to
                // one county, letting an index picked from names find its id.
                it.locationIds = result.map { it.countyId}.toMutableList()
            }
        } else {
            val result = repository.locationDao().searchCountiesInProvinceEn(stateId, "") 
            LocationNames().also {
                it.names = result.map { it.nameEn }.toTypedArray()
                it.locationIds = result.map { it.countyId}.toMutableList()
            }
        }   
         
        minorInfoFromState = result
    }

    fun onEvent(event: PersonalInfoEvent) {
        when (event) {
            is PersonalInfoEvent.OnSubmitButtonClick -> {
                // Saves indices and username before the change and connectivity checks, so the
                // preferences are updated even when nothing is sent.
                updateCityAndState(event.cityIndex, event.stateIndex, event.userNameValue)
                // Year of birth keeps only digits before parsing: 1,370 becomes 1370, and text
                // with no digits becomes null.
                sendPersonalInfoToServer(
                    PersonalInfoModel(
                    event.phoneNumber,
                    event.cityName,
                    event.educationValue,
                    event.genderValue,
                    event.quranicExpertiseValue,
                    event.stateName,
                    event.userNameValue,
                    event.yearOfBirthValue.filter { it.isDigit() }.toIntOrNull()
                ))
            }

            is PersonalInfoEvent.Idle -> retryGetPersonalInfoFromServer()
        }
    }

    private fun hideLoading() {
        _isLoading.postValue(false)
    }

    /**
     * Posts rather than sets, so it can be called from any thread.
     */
    private fun showMessage(msg: String, type: MessageType) {
        _message.postValue(ConsumableValue(
            msg to type
        ))
    }

    /**
     * Uses postValue, so the flag reaches observers on a later main-thread pass, after any
     * setValue made in the same run.
     */
    private fun showLoading() {
        _isLoading.postValue(true)
    }

    /**
     * Uses setValue, so it must run on the main thread; both callers run inside viewModelScope.
     */
    private fun updatePersonalInfo(
        phoneNumber: String?,
        cityName: String?,
        educationValue: String?,
        genderValue: String?,
        quranicExpertiseValue: String?,
        stateNameValue: String?,
        usernameValue: String?,
        yearOfBirthValue: String?,
    ) {
        _phoneNumber.value = phoneNumber
        _city.value = cityName
        _education.value = educationValue
        _gender.value = genderValue
        _quranicExpertise.value = quranicExpertiseValue
        _state.value = stateNameValue
        _userName.value = usernameValue
        _yearOfBirth.value = yearOfBirthValue
    }

    /**
     * Skips only when all three inputs are empty: cityIndex -1 with stateIndex 5 and a non-blank
     * name is still saved.
     */
    private fun updateCityAndState(
        cityIndex: Int,
        stateIndex: Int,
        userName: String
    ) {
        // Do not do anything with failed params
        if (cityIndex == -1 && stateIndex == -1 && userName.isBlank())
            return

        // If every thing is ok, then accept the params and update the preferences
        viewModelScope.launch {
            // Saves location and username first, then marks the profile as filled, in that call
            // order inside one coroutine.
            setStateAndCityUseCase.setStateAndCityAsync(
                cityIndex,
                stateIndex,
                userName
            )

            setStateAndCityUseCase.setHasProfileInfoAsync(true)
        }
    }

}
