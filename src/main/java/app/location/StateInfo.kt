/*
 * Holds a named place with its city and province ids, compared by value.
 */
package app.location

data class StateInfo(
    val name: String,
    val cityId: Int,
    val provinceId: Int
)
