/*
 * Adapts a Retrofit Callback to a continuation. Every response, including unsuccessful status
 * codes, resumes it normally; only failures resume it with an exception.
 */
package network.call

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallbackAdapter<T : Any>(val continuation: Continuation<Response<T>>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) = continuation.resume(response)

    override fun onFailure(call: Call<T>, t: Throwable) = continuation.resumeWithException(t)
}
