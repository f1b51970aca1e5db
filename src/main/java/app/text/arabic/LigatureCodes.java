/*
 * Lookup set of character codes, built once when the class loads, for membership tests.
 */
package app.text.arabic;

import kotlin.collections.ArraysKt;

import java.util.Set;

public final class LigatureCodes {

    /**
     * The set holds boxed Integer values, so lookups must pass an int or an Integer. A char or
     * Character argument never matches, because Integer.equals rejects other types. An array entry
     * that repeats an earlier value leaves the set unchanged.
     */
    public static final Set<Integer> codes = ArraysKt.toSet(new int[]{
            0x153, // œ
            0xFE8B,
            0xFE8C,
            0xFE91,
            0xFB58,
            0xFE97,
            0xFE98,
            0xFE9F,
            0xFEA7,
            0xFEB3,
            0xFEC8,
            0xFED3,
            0xFEDF,
            0xFEE3,
            0xFEE4,
            0xFEE7,
            0xFEE8,
            0xFEF3,
            0xFEF4,
            0xFE92,
            0xFB59,
            0xFE9B,
            0xFE9C,
            0xFEA0,
            0xFB7C,
            0xFB7D,
            0xFEA3,
            0xFEA4,
            0xFEA8,
            0xFEB4,
            0xFEB7,
            0xFEBB,
            0xFEBC,
            0xFEBF,
            0xFEC0,
            0xFEC3,
            0xFEC4,
            0xFEC7,
            0xFECB,
            0xFECC,
            0xFECF,
            0xFED0,
            0xFED4,
            0xFED7,
            0xFED8,
            0xFEDB,
            0xFEDC,
            0xFB94,
            0xFB95,
            0xFEE0,
            0xFEEC,
            0xFEF3,
            0xFEF4,
            0xFEDC,
            0xFEDB,
            0xFEF3,
            0xFEF4});
}
