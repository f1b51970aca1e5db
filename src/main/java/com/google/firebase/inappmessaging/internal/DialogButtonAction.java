package com.google.firebase.inappmessaging.internal;

import android.content.Intent;

import app.config4.GlobalFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mainmenu.drawer.HomeMenuController;

/**
 * A dialog button action chosen by kind (not part of Firebase). Kind 18:
 * the home shortcut's "download first?" dialog confirmed - opens the download screen for the
 * content it stored (selectedPageId, of type actionKey: 2 translation, 3 tafsir).
 */
public final class DialogButtonAction implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public DialogButtonAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 18) {
            HomeMenuController controller = (HomeMenuController) target;
            Intent intent = GlobalFunction.getInstance().getDownloadIntent(
                    controller.getActivity(), controller.getSelectedPageId(), controller.getActionKey());
            controller.getActivity().startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
