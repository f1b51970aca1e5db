/*
 * Lets one DrawTranslateFragment act as both an Observer2 and an ActionCallback. Each received
 * pair or action goes to the fragment's static B handlers, with the held fragment as the first
 * argument.
 */
package com.prilavel.quranShow.translate.ui.fragment;

import app.model3.StringPair;

import callbacks.ActionCallback;

import reactive.Observer2;

public final class DrawTranslateFragmentCallbackB implements Observer2,ActionCallback {

    public final DrawTranslateFragment fragment;

    public DrawTranslateFragmentCallbackB(DrawTranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // The cast makes any non-StringPair value throw a ClassCastException before
        // handlePairForCallbackB is reached.
        DrawTranslateFragment.handlePairForCallbackB(this.fragment, (StringPair) obj);
    }

    @Override
    public void onAction() {
        DrawTranslateFragment.handleActionForCallbackB(this.fragment);
    }
}
