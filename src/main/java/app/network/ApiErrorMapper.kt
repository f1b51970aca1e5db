/*
 * Turns a non-success response into an ApiResult.Error marked as a server error with the HTTP
 * code; the message starts as the localized error_handler text.
 */
package app.network

import com.google.gson.Gson
import com.prilavel.MyApplication
import com.prilavel.core.network.APIError

object ApiErrorMapper {

    @JvmStatic
    fun toErrorResult(apiResponse: network.call.CallResponse<*>): ApiResult.Error {
        val response = apiResponse.response
        val app = MyApplication.getAppContext()
        var message = app.getString(com.prilavel.hablolmatin.R.string.error_handler).toString()
        val responseBody = apiResponse.errorBody
        if (responseBody != null) {
            val apiErrorType = ApiErrorResult().getType()
            val apiError = try {
                // A body that fails to parse, or parses to null, yields a default APIError, and
                // the starting message is kept unless getMessage returns non-empty text.
                Gson().fromJson<APIError>(responseBody.string(), apiErrorType) ?: APIError()
            } catch (e: Exception) {
                e.printStackTrace()
                APIError()
            }
            val errorMessage = apiError.getMessage()
            if (!errorMessage.isNullOrEmpty()) {
                message = errorMessage
            }
        }
        return ApiResult.Error(
            errorMessage = message,
            code = response.code(),
            isServerError = true
        )
    }
}
