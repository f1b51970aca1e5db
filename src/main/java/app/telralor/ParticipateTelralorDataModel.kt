/*
 * Pairs a telralor's numeric ID with its name as a value.
 */
package app.telralor

data class ParticipateTelralorDataModel(
    val telralorID: Int,
    val telralorName: String
)
