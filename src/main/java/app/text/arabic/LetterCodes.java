package app.text.arabic;

import kotlin.collections.ArraysKt;

import java.util.Set;

public final class LetterCodes {

    /**
     * Every code here is also in IgnorableCodes, so a code found in this set is found in that one
     * as well.
     */
    public static final Set<Integer> codes = ArraysKt.toSet(new int[]{
            0xBC, // ¼
            0xBD, // ½
            0xBE, // ¾
            0xBF, // ¿
            0xC0, // À
            0xD7, // ×
            0xE0, // à
            0xE2, // â
            0xE7, // ç
            0xE8, // è
            0xE9, // é
            0xEA, // ê
            0xEB, // ë
            0xEE, // î
            0xEF, // ï
            0xF4, // ô
            0xF7, // ÷
            0xF9, // ù
            0xFB, // û
            0xFC // ü
    });
}
