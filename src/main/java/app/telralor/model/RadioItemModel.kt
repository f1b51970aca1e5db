/*
 * Mutable title and checked state for one radio option, defaulting to empty and unchecked.
 */
package app.telralor.model

data class RadioItemModel(
    var title: String = "",
    var isChecked: Boolean = false
)
