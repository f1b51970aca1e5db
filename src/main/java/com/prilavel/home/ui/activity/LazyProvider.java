package com.prilavel.home.ui.activity;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Supplier of a lazily built value, chosen by kind. Kind 2 (text/layout/LayoutBase.lazyValue) is
 * the digit map of the translation text: each ASCII digit code to the Persian digit drawn in its
 * place ('0' (48) -> U+06F0, ..., '9' (57) -> U+06F9).
 */
public final class LazyProvider implements Function0<Object> {

    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                Map<Integer, Integer> digits = new HashMap<>();
                for (int d = 0; d <= 9; d++) {
                    digits.put('0' + d, 0x06F0 + d);
                }
                return digits;
            default:
                return null;
        }
    }
}
