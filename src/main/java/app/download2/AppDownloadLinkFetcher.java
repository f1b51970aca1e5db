/*
 * Requests a download link for a package name and hands the outcome to a ResponseListener as a
 * status code plus bytes. The call runs on the io scheduler and is observed on the Android main
 * thread, through an ApiCallback wrapping this object with the tag getAppDownloadLinkWebservice.
 * statusCode is set before each notification, and results are dropped while no listener is set.
 */
package app.download2;

import com.prilavel.core.network.APIError;
import com.prilavel.core.network.retrofit.APIInterface;

import helper.AppHelper;
import callback.ApiCallback;
import callback.WebServiceCallback;
import app.scheduler.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AppDownloadLinkFetcher implements WebServiceCallback {

    public int statusCode = 0;
    public ResponseListener listener;

    public interface ResponseListener {
        void onResponse(int statusCode, byte[] data, String tag);
    }

    public final void fetchAppDownloadLink(String packageName) {
        AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callGetAppDownloadLink(packageName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback(this, "getAppDownloadLinkWebservice"));
    }

    public final void notifyResponse(byte[] data, String tag) {
        if (listener != null) listener.onResponse(statusCode, data, tag);
    }

    @Override
    public final void onError(APIError error, String tag, int type, String msg) {
        // Every error is reported as 503 with null data, whatever its cause.
        statusCode = 503;
        notifyResponse(null, tag);
    }

    @Override
    public final void onSuccess(Object response, String tag, int type, String msg) {
        // Assumes the response is a String; getBytes uses the platform default charset.
        byte[] data = ((String) response).getBytes();
        statusCode = 200;
        notifyResponse(data, tag);
    }
}
