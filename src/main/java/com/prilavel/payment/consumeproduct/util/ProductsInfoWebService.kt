/*
 * Wraps ProductInfoWebService so that every reply reaches the listener as one list of
 * ProductsInfoResponse. A failed request and a null result both arrive as an empty list, so
 * callers treat a failure the same as having no products. setListener must be called before
 * getProductsInfo.
 */
package com.prilavel.payment.consumeproduct.util

import com.prilavel.core.network.APIError
import com.prilavel.payment.consumeproduct.data.ProductInfoWebService
import com.prilavel.payment.consumeproduct.data.datasources.remote.api.request.ProductsInfoRequest
import com.prilavel.payment.consumeproduct.data.model.ProductsInfoResponse

import callback.WebServiceCallback
class ProductsInfoWebService {

    private lateinit var listener: ProductsInfoListener

    fun getProductsInfo(productsList: List<ProductsInfoRequest>) {
        val productInfoWebService = ProductInfoWebService(object : WebServiceCallback {
            override fun onError(
                error: APIError?,
                message: String?,
                code: Int,
                details: String?
            ) {
                // The error details are dropped, and the caller only sees an empty list.
                listener.getProductsInfoList(emptyList())
            }

            override fun onSuccess(
                result: Any?,
                messageTitle: String?,
                statusCode: Int,
                message: String?
            ) {
                getSubscriptionProductsList(result)
            }
        })
        productInfoWebService.fetchProductInfo(productsList)
    }

    private fun getSubscriptionProductsList(result: Any?) {
        if (result != null) {
            // This is an unchecked cast: Kotlin cannot check the element type at runtime, so a
            // wrong element type only fails later, when an element is read.
            val productInfoList = result as List<ProductsInfoResponse>
            listener.getProductsInfoList(productInfoList)
        } else {
            listener.getProductsInfoList(emptyList())
        }
    }

    fun setListener(listener: ProductsInfoListener) {
        this.listener = listener
    }

    interface ProductsInfoListener {
        fun getProductsInfoList(productsInfoList: List<ProductsInfoResponse>)
    }
}
