/*
 * Turns an invoked service method into a fresh OkHttpCall and lets a subclass decide what the
 * caller gets. CallMethod returns the adapter's result as is. The suspend variants await either
 * the body or the full Response. adapt is final and builds a new OkHttpCall from the request
 * factory, instance and arguments on every invocation. The suspend variants take the caller's
 * continuation from the last argument and start a coroutine on it, returning either
 * COROUTINE_SUSPENDED or an immediate result. Exceptions thrown while starting are rerouted
 * through suspendAndThrow.
 */
package network.call

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class ServiceMethod<ResponseT, ReturnT>(
    val requestFactory: RequestFactory,
    val callFactory: okhttp3.Call.Factory,
    val responseConverter: Converter<ResponseBody, ResponseT>,
) : InvocationMethod<ReturnT>() {
    final override fun adapt(instance: Any?, args: Array<out Any?>): ReturnT {
        @Suppress("UNCHECKED_CAST")
        return execute(OkHttpCall(requestFactory, instance, args, callFactory, responseConverter), args) as ReturnT
    }

    abstract fun execute(call: OkHttpCall<ResponseT>, args: Array<out Any?>): Any?

    class CallMethod<ResponseT : Any, ReturnT : Any>(
        requestFactory: RequestFactory,
        callFactory: okhttp3.Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, ReturnT>
    ) : ServiceMethod<ResponseT, ReturnT>(requestFactory, callFactory, responseConverter) {
        // The caller receives whatever type the CallAdapter produces, unchanged.
        override fun execute(call: OkHttpCall<ResponseT>, args: Array<out Any?>): Any =
            callAdapter.adapt(call)
    }

    class SuspendBodyMethod<ResponseT : Any>(
        requestFactory: RequestFactory,
        callFactory: okhttp3.Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
        /** `true` when the response body may be null. */
        val isNullable: Boolean,
    ) : ServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {
        @Suppress("UNCHECKED_CAST")
        override fun execute(call: OkHttpCall<ResponseT>, args: Array<out Any?>): Any? {
            val adapted = callAdapter.adapt(call)
            // The caller's continuation is passed as the last argument of the suspend method.
            val completion = args[args.size - 1] as Continuation<Any?>
            return try {
                // Nullable bodies use awaitResponse, so a null body resumes the caller with null.
                // Otherwise awaitBody turns a null body into an exception.
                if (isNullable) {
                    suspend { (adapted as Call<Unit?>).awaitResponse() }
                        .startCoroutineUninterceptedOrReturn(completion)
                } else {
                    suspend { adapted.awaitBody() }.startCoroutineUninterceptedOrReturn(completion)
                }
            } catch (e: VirtualMachineError) {
                // Fatal JVM errors are rethrown at once instead of going through the continuation.
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: LinkageError) {
                throw e
            } catch (e: Throwable) {
                // Any other throwable is rethrown after a suspension and redispatch, so the caller
                // sees it as a resumed exception, not a synchronous throw.
                suspend { e.suspendAndThrow() }.startCoroutineUninterceptedOrReturn(completion)
            }
        }
    }

    class SuspendUnitMethod<ResponseT : Any>(
        requestFactory: RequestFactory,
        callFactory: okhttp3.Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
    ) : ServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {
        override fun execute(call: OkHttpCall<ResponseT>, args: Array<out Any?>): Any? {
            val response = callAdapter.adapt(call)
            // The caller's continuation is passed as the last argument of the suspend method.
            @Suppress("UNCHECKED_CAST")
            val completion = args[args.size - 1] as Continuation<Response<ResponseT>>
            return try {
                suspend {
                    // Unlike the body variant, any HTTP status resumes the caller with the
                    // Response. Only failures become exceptions, via CallbackAdapter.
                    suspendCancellableCoroutine<Response<ResponseT>> { continuation ->
                        continuation.invokeOnCancellation {
                            // Cancelling the coroutine cancels the in-flight HTTP call.
                            response.cancel()
                        }
                        response.enqueue(CallbackAdapter(continuation))
                    }
                }.startCoroutineUninterceptedOrReturn(completion)
            } catch (e: Exception) {
                // Only Exception is caught here, so an Error thrown while starting reaches the
                // caller directly.
                suspend { e.suspendAndThrow() }.startCoroutineUninterceptedOrReturn(completion)
            }
        }
    }
}
