/*
 * Network call outcome: Success holds body, headers and code; Error holds message, code and server
 * or connection flags.
 */
package app.network

import okhttp3.Headers

sealed class ApiResult<out T> {
    data class Success<out T>(
        val data: T,
        val headers: Headers,
        val code: Int
    ) : ApiResult<T>()

    data class Error(
        val isServerError: Boolean = false,
        val isConnectionError: Boolean = false,
        val code: Int,
        val errorMessage: String
    ) : ApiResult<Nothing>() {
        companion object {
            /**
             * Codes 700 to 702 sit above the standard 100–599 HTTP status range.
             */
            const val UNKNOWN_ERROR = 701
            const val TIME_OUT_CODE = 700
            const val UNKNOWN_HOST_CODE = 702
        }
    }
}
