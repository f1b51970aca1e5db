/*
 * Lookup set of character codes, built once when the class loads, for membership tests. Every code
 * in LetterCodes also appears here.
 */
package app.text.arabic;

import kotlin.collections.ArraysKt;

import java.util.Set;

public final class IgnorableCodes {

    /**
     * ArraysKt.toSet boxes each int, so the set holds Integer values. A contains call with a char,
     * Character or Long argument finds nothing, even when the numeric value is present. Callers
     * must pass an int or an Integer.
     */
    public static final Set<Integer> codes = ArraysKt.toSet(new int[]{
            0x25, // %
            0x26, // &
            0x2a, // *
            0xA2, // ¢
            0xA4, // ¤
            0xA5, // ¥
            0xAD, // soft hyphen
            0xAE, // ®
            0xAF, // ¯
            0xB0, // °
            0xB3, // ³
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
            0xB2, // ²
            0xEA, // ê
            0xEB, // ë
            0xEE, // î
            0xEF, // ï
            0xF4, // ô
            0xF7, // ÷
            0xF9, // ù
            0xFB, // û
            0xFC, // ü

            0x64B, // ً
            0x64C, // ٌ
            0x64D, // ٍ
            0x64E, // َ
            0x64F, // ُ
            0x650, // ِ
            0x651, // ّ
            0x652, // ْ
            0x6E4, // ۤ
            0x200D, // zero width
            0x200E, // zero width
            0x200F, // zero width
            0x2014, // —

            // private use area
            0xE820,
            0xE821,
            0xE822,
            0xE823,
            0xE824,
            0x651, // ّ
            0xE826,
            0xE827,
            0xE828,
            0xE829,
            0xE82A,
            0xE82B,
            0xE82C,
            0xE818,
            0xE82D,

            // Arabic presentation forms-A
            0xFC5E,
            0xFC5F,
            0xFC60,
            0xFC61,
            0xFC62,
            0xFCF2,

            // Arabic presentation forms-B
            0xFE70,
            0xFE71,
            0xFE72,
            0xFE74,
            0xFE76,
            0xFE77,
            0xFE78,
            0xFE79,
            0xFE7A,
            0xFE7B,
            0xFE7C,
            0xFE7D,
            0xFE7E
    });
}
