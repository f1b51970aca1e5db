/*
 * Lookup set of character codes, built once when the class loads. It holds boxed Integer values,
 * so lookups must pass an int or an Integer.
 */
package app.text.arabic;

import kotlin.collections.ArraysKt;

import java.util.Set;

public final class PunctuationCodes {

    public static final Set<Integer> codes = ArraysKt.toSet(new int[]{
            0xA1, // ¡
            0x152, // Œ
            0x2020, // †
            0x2021, // ‡
            // lam-alef ligatures
            0xFEF5,
            0xFEF6,
            0xFEF7,
            0xFEF8,
            0xFEF9,
            0xFEFA,
            0xFEFB,
            0xFEFC
    });
}
