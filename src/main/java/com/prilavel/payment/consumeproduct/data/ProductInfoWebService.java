/*
 * Sends a list of product-info requests through the "payment_retrofit_client" Retrofit client and
 * reports the outcome to the WebServiceCallback given at construction. The request runs on
 * RxJava's io scheduler, and its result is delivered on the Android main thread to an ApiCallback
 * tagged with CONFIRM_PAYMENT_WEBSERVICE, so the listener can tell this response apart from
 * others.
 */
package com.prilavel.payment.consumeproduct.data;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import helper.AppHelper;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.payment.consumeproduct.data.datasources.remote.api.request.ProductsInfoRequest;
import io.reactivex.rxjava3.schedulers.Schedulers;
import callback.ApiCallback;
import callback.WebServiceCallback;

import java.util.List;

public class ProductInfoWebService {

    /**
     * Tag handed to ApiCallback; the listener sees "ProductInfo" as the name of this call's
     * response.
     */
    public static final String CONFIRM_PAYMENT_WEBSERVICE = "ProductInfo";
    private final WebServiceCallback listener;
    private WebServiceCallback.MoreActionListener moreActionListener;

    public ProductInfoWebService(WebServiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a fresh APIInterface from the named client and starts one request, sending
     * the list exactly as given.
     */
    public void fetchProductInfo(List<ProductsInfoRequest> productsInfoRequestList) {
        AppHelper.retrofitClientFor("payment_retrofit_client").create(APIInterface.class)
                .callGetProductInfo(productsInfoRequestList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(listener, CONFIRM_PAYMENT_WEBSERVICE));
    }

    public void setMoreActionListener(WebServiceCallback.MoreActionListener moreActionListener) {
    }
}
