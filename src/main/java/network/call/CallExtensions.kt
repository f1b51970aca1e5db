/*
 * Bridges Retrofit's callback-based Call into coroutines. Each await function enqueues the call,
 * resumes the suspended caller with the body or an exception, and cancels the HTTP call if the
 * coroutine is cancelled. awaitBody treats a successful response with a null body as an error,
 * while awaitResponse passes the null through. suspendAndThrow delivers a throwable only after a
 * real suspension and redispatch, so a caught exception reaches the caller through its
 * continuation.
 */
package network.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T : Any> Call<T>.awaitBody(): T = suspendCancellableCoroutine {
    it.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                it.resume(response.body() ?: run {
                    // The Invocation tag supplies the service interface and method names for the
                    // message. The !! throws if the request carries no such tag.
                    val invocation = call.request().tag(Invocation::class.java)!!
                    val method = invocation.method()
                    val e = KotlinNullPointerException(
                        "Response from " + invocation.service().name + '.' + method.name +
                                " was null but response body type was declared as non-null",
                    )
                    it.resumeWithException(e)
                    // This is a non-local return from onResponse through the inline run, so the
                    // outer resume never runs once the exception has been delivered.
                    return

                })
            } else {
                // Non-2xx responses become HttpException, which carries the response for the
                // caller.
                it.resumeWithException(HttpException(response))
            }
        }

        // Network and conversion failures resume the caller with the original throwable.
        override fun onFailure(call: Call<T>, t: Throwable) = it.resumeWithException(t)
    })
}

suspend fun <T : Any> Call<T?>.awaitResponse(): T? = suspendCancellableCoroutine {
    it.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T?> {
        override fun onResponse(call: Call<T?>, response: Response<T?>) {
            if (response.isSuccessful) {
                // A successful response with no body resumes with null instead of failing.
                it.resume(response.body())
            } else {
                it.resumeWithException(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T?>, t: Throwable) = it.resumeWithException(t)
    })
}

/** Suspends, then rethrows this throwable from a task dispatched on [Dispatchers.Default]. */
suspend fun Throwable.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        })
        COROUTINE_SUSPENDED
    }
}
