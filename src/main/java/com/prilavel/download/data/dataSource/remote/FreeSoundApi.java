/*
 * Declares one Retrofit GET call for the free-download info endpoint, in continuation form, so a
 * Kotlin coroutine can suspend on it and get the wrapped response.
 */
package com.prilavel.download.data.dataSource.remote;

import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;

public interface FreeSoundApi {

    @GET("/down-v2/getUserFreeDownloadInfo.php")
    Object getFreeSoundData(
            Continuation<? super Response<FreeSoundDataDto>> continuation
    );

}
