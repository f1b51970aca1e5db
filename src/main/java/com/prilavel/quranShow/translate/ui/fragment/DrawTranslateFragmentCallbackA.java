/*
 * Adapts one DrawTranslateFragment to both Observer2 and ActionCallback. Each event is forwarded
 * to the fragment's static A handlers, with the held fragment passed as the first argument.
 */
package com.prilavel.quranShow.translate.ui.fragment;

import app.model3.StringPair;

import callbacks.ActionCallback;

import reactive.Observer2;

public final class DrawTranslateFragmentCallbackA implements Observer2,ActionCallback {

    public final DrawTranslateFragment fragment;

    public DrawTranslateFragmentCallbackA(DrawTranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // A value that is not a StringPair fails here with a ClassCastException before the handler
        // runs.
        DrawTranslateFragment.handlePairForCallbackA(this.fragment, (StringPair) obj);
    }

    @Override
    public void onAction() {
        DrawTranslateFragment.handleActionForCallbackA(this.fragment);
    }
}
