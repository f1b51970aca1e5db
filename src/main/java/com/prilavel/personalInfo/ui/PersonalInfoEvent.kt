/*
 * Events for the personal-info screen: Idle, which carries no data, and a submit click that
 * carries the raw form inputs.
 */
package com.prilavel.personalInfo.ui

sealed class PersonalInfoEvent {
    object Idle: PersonalInfoEvent()
    /**
     * City and state arrive both as indexes and as names, and the birth year is still an unparsed
     * string.
     */
    data class OnSubmitButtonClick(
        val phoneNumber: String,
        val cityIndex: Int,
        val stateIndex: Int,
        val stateName: String,
        val cityName: String,
        val userNameValue: String,
        val educationValue: String,
        val quranicExpertiseValue: String,
        val genderValue: String,
        val yearOfBirthValue: String
    ) : PersonalInfoEvent()
}
