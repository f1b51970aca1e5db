package wd

/** Result of one step of the update-prompt checks (app/update, app/update3, app/update4). */
fun interface UpdateCallback<T> {
    fun onSuccess(value: T)
}
