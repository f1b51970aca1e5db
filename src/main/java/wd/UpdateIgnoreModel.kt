package wd

/** How often the user put off the update offered for ignoredVersionCode (DataStore, app/update2). */
data class UpdateIgnoreModel(val ignoredVersionCode: Int, val ignoreCount: Int)
