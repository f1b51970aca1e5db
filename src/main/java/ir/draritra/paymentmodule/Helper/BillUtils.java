/*
 * Bill-payment helpers that share no state: a lookup from a numeric bill type to a title string
 * and icon drawable, a modulo-11 check digit over a digit string, and an amount read from the
 * leading digits of a zero-padded payment id. computeCheckDigit relies on padLeft to reach the
 * twelve fixed positions it reads.
 */
package ir.draritra.paymentmodule.Helper;

import com.prilavel.hablolmatin.R;

import java.util.HashMap;
import java.util.Map;

public final class BillUtils {
    public static Map<String, Integer> getBillTypeInfo(final int type) {
        // A fresh map is returned on every call, holding exactly two keys, "title" and "icon1",
        // whose values are resource ids.
        final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        int titleRes;
        int iconRes;
        switch (type) {
            case 1: {
                titleRes = R.string.ab;
                iconRes = R.drawable.ab;
                break;
            }
            case 2: {
                titleRes = R.string.bargh;
                iconRes = R.drawable.bargh;
                break;
            }
            case 3: {
                titleRes = R.string.gaz;
                iconRes = R.drawable.gaz;
                break;
            }
            case 4: {
                titleRes = R.string.tell;
                iconRes = R.drawable.tell;
                break;
            }
            case 5: {
                titleRes = R.string.mobile;
                iconRes = R.drawable.mobile;
                break;
            }
            // Types 6 and 7 resolve to the same title and icon pair.
            case 6:
            case 7: {
                titleRes = R.string.municipal_charges;
                iconRes = R.drawable.mn;
                break;
            }
            case 8: {
                titleRes = R.string.tax;
                iconRes = R.drawable.tax;
                break;
            }
            case 9: {
                titleRes = R.string.fine;
                iconRes = R.drawable.fine;
                break;
            }
            default: {
                titleRes = R.string.not_found;
                // Any type outside 1 to 9 gets the not_found title and an icon of 0, which names
                // no drawable resource.
                iconRes = 0;
                break;
            }
        }
        hashMap.put("title", titleRes);
        hashMap.put("icon1", iconRes);
        return hashMap;
    }

    // Weights 2..7 from the right, modulo 11; remainders 0 and 1 give 0
    public static String computeCheckDigit(final String s) {
        // Padding to 12 keeps charAt(0) through charAt(11) in range for shorter input. Input of 12
        // or more characters is left as it is, so only its first 12 characters count. A non-digit
        // among them makes parseInt throw NumberFormatException.
        final String padded = padLeft(s, 12);
        final int remainder = (Integer.parseInt(String.valueOf(padded.charAt(11))) * 2 + Integer.parseInt(String.valueOf(padded.charAt(10))) * 3 + Integer.parseInt(String.valueOf(padded.charAt(9))) * 4 + Integer.parseInt(String.valueOf(padded.charAt(8))) * 5 + Integer.parseInt(String.valueOf(padded.charAt(7))) * 6 + Integer.parseInt(String.valueOf(padded.charAt(6))) * 7 + Integer.parseInt(String.valueOf(padded.charAt(5))) * 2 + Integer.parseInt(String.valueOf(padded.charAt(4))) * 3 + Integer.parseInt(String.valueOf(padded.charAt(3))) * 4 + Integer.parseInt(String.valueOf(padded.charAt(2))) * 5 + Integer.parseInt(String.valueOf(padded.charAt(1))) * 6 + Integer.parseInt(String.valueOf(padded.charAt(0))) * 7) % 11;
        // Example: "1" pads to eleven zeros followed by 1, so only the last position weighs in:
        // 1*2 = 2, remainder 2, and the result is "9".
        return String.valueOf(remainder == 0 || remainder == 1 ? 0 : 11 - remainder);
    }

    public static long parseBillAmount(String paymentId) {
        final StringBuilder sb = new StringBuilder();
        final int length = paymentId.length();
        // Ids shorter than 13 are zero-padded on the left to 13 characters before the first 8
        // digits are read and multiplied by 1000. Example: "1234500" becomes "0000001234500",
        // whose first 8 digits give 12, so the result is 12000. Longer ids are read unpadded.
        if (length < 13) {
            for (int i = 0; i < 13 - length; ++i) {
                sb.append("0");
            }
            paymentId = sb + paymentId;
        }
        return Long.parseLong(paymentId.substring(0, 8)) * 1000L;
    }

    public static String padLeft(final String s, final int length) {
        final int padding = length - s.length();
        // Input already at or past the target length is returned unchanged and never truncated.
        if (padding <= 0) {
            return s;
        }
        final char[] array = new char[padding];
        for (int i = padding - 1; i >= 0; i--) {
            array[i] = '0';
        }
        return new String(array).concat(s);
    }
}
