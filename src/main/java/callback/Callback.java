package callback;

import java.io.File;

import app.util2.Response;
import request.RequestParams;

/**
 * Receives the result of a request: the file to store its body in, then the response.
 */
public interface Callback {
    File getFile(RequestParams params);

    void onResult(RequestParams params, Response response);
}
