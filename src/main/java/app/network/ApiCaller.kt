/*
 * Runs a Retrofit call on the IO dispatcher and maps its outcome to an ApiResult. Success
 * responses become Success with body, headers and code. Other responses go to ApiErrorMapper. The
 * exceptions it catches become Error values with localized messages.
 */
package app.network

import com.prilavel.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ApiCaller {

    @JvmStatic
    suspend fun <T> callApi(
        networkCall: suspend () -> Response<T>
    ): ApiResult<T?> = withContext(Dispatchers.IO) {
        // The call and all result mapping run on Dispatchers.IO. The specific catches come
        // before catch(Exception), otherwise timeouts and unknown hosts would get UNKNOWN_ERROR.
        try {
            // CallResponse wraps the Retrofit response. Its body feeds Success, and the whole
            // wrapper goes to ApiErrorMapper otherwise.
            val apiResponse = network.call.CallResponse(networkCall())
            val okResponse = apiResponse.response
            // isSuccessful holds for codes 200 to 299, so a 404 or 500 takes the else branch.
            if (okResponse.isSuccessful()) {
                ApiResult.Success(
                    data = apiResponse.body,
                    headers = okResponse.headers(),
                    code = okResponse.code()
                )
            } else {
                ApiErrorMapper.toErrorResult(apiResponse)
            }
        } catch (exception: SocketTimeoutException) {
            ApiResult.Error(
                errorMessage = MyApplication.getAppContext()
                    .getString(com.prilavel.hablolmatin.R.string.connect_timeout_error),
                code = ApiResult.Error.TIME_OUT_CODE,
                isConnectionError = true
            )
        } catch (exception: UnknownHostException) {
            ApiResult.Error(
                errorMessage = MyApplication.getAppContext()
                    .getString(com.prilavel.hablolmatin.R.string.connection_error),
                code = ApiResult.Error.UNKNOWN_HOST_CODE,
                isServerError = true
            )
        } catch (exception: Exception) {
            // The exception's message is appended after a colon, so a null message shows as the
            // text "null".
            ApiResult.Error(
                errorMessage = MyApplication.getAppContext()
                    .getString(com.prilavel.hablolmatin.R.string.error_handler) + ": " + exception.message,
                code = ApiResult.Error.UNKNOWN_ERROR
            )
        }
    }
}
