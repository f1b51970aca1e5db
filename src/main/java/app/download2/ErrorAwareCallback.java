/*
 * Turns web service results into a status code and bytes for a ByteResponseListener held in the
 * untyped listener field. That field is cast on each use, so any other type there causes a
 * ClassCastException. Success reports 200 with the response text as bytes.
 */
package app.download2;

import com.prilavel.core.network.APIError;

import callback.WebServiceCallback;

public final class ErrorAwareCallback implements WebServiceCallback {
    public int statusCode = 0;
    public Object listener;

    @Override
    public void onSuccess(Object response, String tag, int statusCode, String message) {
        byte[] bytesData = ((String) response).getBytes();
        this.statusCode = 200;
        if (listener != null)
            ((ByteResponseListener) listener).onResponse(200, bytesData, tag);
    }

    @Override
    public void onError(APIError error, String tag, int statusCode, String message) {

        // The parameter statusCode shadows the field, hence this.statusCode. Only 401 and 402 are
        // kept; any other code, such as 404, becomes 503.
        switch (statusCode) {
            case 401:
                this.statusCode = 401;
                break;
            case 402:
                this.statusCode = 402;
                break;
            default:
                this.statusCode = 503;
        }
        // The error message, when present, is sent as bytes, otherwise null. Exceptions here,
        // including from the listener, are printed, whereas onSuccess lets them propagate.
        try {
            if (error != null && error.getMessage() != null) {
                byte[] bytesError = error.getMessage().getBytes();
                if (listener != null)
                    ((ByteResponseListener) listener).onResponse(this.statusCode, bytesError, tag);
            } else {
                if (listener != null)
                    ((ByteResponseListener) listener).onResponse(this.statusCode, null, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ByteResponseListener {
        void onResponse(int statusCode, byte[] bytesResponse, String tag);
    }

}
