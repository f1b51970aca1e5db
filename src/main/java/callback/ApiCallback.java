package callback;

import com.google.gson.Gson;
import com.prilavel.core.network.APIError;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Observer of one Retrofit call that reports to a WebServiceCallback under the given tag: a 2xx
 * reply goes to onSuccess with its body, any other reply to onError with the server's APIError
 * (read from the error body), and a failure without reply to onError with status code 0.
 */
public class ApiCallback<T> implements Observer<Response<T>> {

    private final WebServiceCallback listener;
    private final String tag;

    public ApiCallback(WebServiceCallback listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        // Listeners tell replies apart by the tag; some read it from the second parameter, so the
        // tag goes there as well.
        String url = tag;
        int code = response.code();
        if (listener == null) {
            return;
        }
        if (response.isSuccessful()) {
            listener.onSuccess(response.body(), url, code, tag);
        } else {
            listener.onError(readError(response.errorBody(), code), url, code, tag);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            String message = e.getMessage() == null ? "" : e.getMessage();
            listener.onError(new APIError(e.getClass().getSimpleName(), message, 0), tag, 0, tag);
        }
    }

    @Override
    public void onComplete() {
    }

    private static APIError readError(ResponseBody errorBody, int code) {
        APIError error = null;
        if (errorBody != null) {
            try {
                error = new Gson().fromJson(errorBody.charStream(), APIError.class);
            } catch (RuntimeException ignored) {
                // not JSON: keep the empty error
            }
        }
        if (error == null) {
            error = new APIError();
        }
        error.errorCode = code;
        return error;
    }
}
