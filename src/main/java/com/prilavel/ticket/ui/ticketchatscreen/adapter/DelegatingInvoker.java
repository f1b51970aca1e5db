package com.prilavel.ticket.ui.ticketchatscreen.adapter;

import app.storage.ContentStore;

import app.surah.data.SurahRepositoryImpl;

import com.prilavel.playsound.PlaySound;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of three calls chosen by kind; target must match the cast for that kind, or invoke
 * throws ClassCastException.
 */
public final class DelegatingInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // TicketChatAdapter builds its movementCheck itself (by lazy); no caller passes kind 0.
                throw new IllegalArgumentException("kind " + this.kind);
            case 1:
                return ContentStore.getInstance(((SurahRepositoryImpl) this.target).database);
            // Every kind other than 0 and 1 ends up here.
            default:
                // PlaySound builds its phoneCallState itself (by lazy); only kind 1 is constructed.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
