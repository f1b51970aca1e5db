/*
 * Holds the media page URL and exposes it through two LiveData streams, one for the in-app web
 * view and one for an external browser. loadPage decides which stream receives it.
 */
package com.prilavel.media.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import repository.MediaRepository
import network.api.ServerType

class MediaViewModel(application: Application) : AndroidViewModel(application) {

    private var repository: MediaRepository

    init {
        repository = MediaRepository()
    }

    /**
     * Evaluated once per view model. It compares the MAIN_SERVER constant's type with "main"; the
     * test host is the stand-in server when one is set.
     */
    private val webViewUrl = if (ServerType.MAIN_SERVER.type == "main") {
        "https://main.server.example/media"
    } else {
        ServerType.testHost("https://backup.server.example/media", "/media")
    }

    /**
     * Setting value is a main-thread LiveData update. Each holds the latest URL and replays it to
     * a newly attached observer.
     */
    private val webView = MutableLiveData<String>()
    private val browser = MutableLiveData<String>()

    private fun setOpenBrowser(url: String) {
        browser.value = url
    }

    private fun setOpenWeb(url: String) {
        webView.value = url
    }

    fun openWeb(): MutableLiveData<String> {
        return webView
    }

    fun openBrowser(): MutableLiveData<String> {
        return browser
    }

    /**
     * Both streams receive the same webViewUrl. For example, true fills webView, and false fills
     * browser, so the fragment opens the page externally.
     */
    fun loadPage(isEnableWebView: Boolean){
        if(isEnableWebView) {
            setOpenWeb(webViewUrl)
        }else{
            setOpenBrowser(webViewUrl)
        }
    }
}
