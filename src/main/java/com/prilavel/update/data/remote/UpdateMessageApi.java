package com.prilavel.update.data.remote;

import com.prilavel.update.data.models.UpdatePromptResponse;
import com.prilavel.update.data.models.WhatsNewResponse;

import kotlin.coroutines.Continuation;

import network.call.e0_2;

import ji.f_2;
import ji.t_2;

public interface UpdateMessageApi {

    @f_2("/api/app-changelog/upcoming")
    Object callUpdatePrompt(Continuation<? super e0_2<UpdatePromptResponse>> continuation);

    /**
     * Sends the previous version code; like the call above, it suspends and delivers an
     * e0_2-wrapped response.
     */
    @f_2("/api/app-changelog/applied")
    Object callWhatsNew(
            @t_2("previousVersionCode") int previousVersionCode,
            Continuation<? super e0_2<WhatsNewResponse>> continuation);
}
