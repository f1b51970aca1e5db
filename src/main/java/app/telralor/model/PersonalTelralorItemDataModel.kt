/*
 * Mutable record of one personal telralor entry, with every field required and changeable after
 * creation.
 */
package app.telralor.model

data class PersonalTelralorItemDataModel(
    var id: Int,
    var isActive: Boolean,
    var startDate: String,
    var telralorName: String,
    var howToHold: String,
    var howMuchRead: Int,
    var telralorType: String
)
