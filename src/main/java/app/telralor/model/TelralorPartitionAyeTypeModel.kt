/*
 * Immutable aye range with numeric aye bounds and sure bounds held as strings.
 */
package app.telralor.model

data class TelralorPartitionAyeTypeModel(
    val fromAye: Int,
    val toAye: Int,
    val fromSure:String,
    val toSure:String,
)
