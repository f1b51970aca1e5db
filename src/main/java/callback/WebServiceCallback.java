package callback;

import com.prilavel.core.network.APIError;

/**
 * Receives the outcome of one web service call. statusCode is the HTTP code (0 when no reply came)
 * and tag the request name the caller handed to ApiCallback; ApiCallback passes the tag as the
 * second argument (request) too.
 */
public interface WebServiceCallback {

    void onSuccess(Object response, String request, int statusCode, String tag);

    void onError(APIError error, String request, int statusCode, String tag);

    /** Extra hooks a web service may report to; the web services accept one and do not store it. */
    interface MoreActionListener {
    }
}
