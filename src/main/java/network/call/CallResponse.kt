package network.call

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A finished Retrofit call as ApiCaller and ApiErrorMapper read it.
 */
class CallResponse<T>(val response: Response<T>) {
    val body: T?
        get() = response.body()

    val errorBody: ResponseBody?
        get() = response.errorBody()
}
