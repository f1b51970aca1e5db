/*
 * Recovers text embedded in a longer string: extractText Base64-encodes a given string and
 * computes where that encoding should sit inside surahNumber. When the characters there match, it
 * cuts them out, reverses the rest and Base64-decodes it as UTF-8; otherwise it returns the
 * puppetName string resource. The public fields keep the pieces of the last call.
 */
package app.font2;

import android.content.Context;
import android.util.Base64;

import com.prilavel.hablolmatin.R;

import java.io.UnsupportedEncodingException;

public final class Base64TextCodec {

    public final Context context;
    public int splitPoint;
    public String txtDecrypts;
    public int subStrLenght;
    public String partOne;
    public String partThree;
    public String partTwo;
    public String txtMerge;

    public Base64TextCodec(Context context) {
        this.context = context;
    }

    /**
     * Needs digit to have at least three decimal digits and token to be nonzero. Example: token 2,
     * digit 345, counterPlus 1 joins "5", "3482", "3", "2", "172", "1", "4" into "534823217214".
     */
    public static String mixDigits(int token, int digit, int counterPlus) {
        int v2 = Integer.parseInt(("" + digit).substring(0, 1));
        int v3 = Integer.parseInt(("" + digit).substring(1, 2));
        int v4 = Integer.parseInt(("" + digit).substring(2, 3));
        int lengthNumber = counterPlus + token + digit;

        String stringNum = lengthNumber + "";
        stringNum = stringNum + "";
        stringNum = stringNum + token;
        return v4 + stringNum + "" + v2 + token + "" + (digit / token) + counterPlus + "" + v3;
    }

    public final String extractText(String surahNumber, int ayahNumber, String result, int kind, int surahLength) {
        String encoded = Base64.encodeToString(result.getBytes(), 0);
        // Excludes the trailing newline that flag 0 appends to the encoding.
        subStrLenght = encoded.length() - 1;

        // Position of the embedded key inside the text
        int remaining = surahNumber.length() - subStrLenght;
        int x, y, z;
        if (remaining > ayahNumber) {
            x = remaining + ayahNumber;
            x = x + subStrLenght;
            x = x / (surahLength + kind);
            x = kind * surahLength + x;
            x = x - ayahNumber;
            z = x + subStrLenght;
        } else {
            x = remaining / (surahLength + kind);
            x = kind + x;
            y = ayahNumber - x;
            z = y + subStrLenght;
        }
        int split = remaining;
        // Picks z when 1 < z < remaining, 1 when z is at most 1, otherwise remaining.
        if (z <= 1) split = 1;
        else if (z < remaining) split = z;

        String encodedSub = encoded.substring(0, subStrLenght);

        splitPoint = split;
        partOne = surahNumber.substring(0, splitPoint);
        partThree = surahNumber.substring(splitPoint + subStrLenght, surahNumber.length());
        partTwo = surahNumber.substring(splitPoint, splitPoint + subStrLenght);
        txtMerge = (partOne + partThree);

        // The embedded text is decoded only if the cut-out part equals the start of the encoding.
        if (encodedSub.equals(partTwo)) {
            txtDecrypts = txtMerge;
            try {
                //Reverse the base64 string
                StringBuilder input = new StringBuilder();
                input.append(txtDecrypts);
                input = input.reverse();
                txtDecrypts = input.toString();

                //Conversion string in base64 to normal string
                byte[] result1 = Base64.decode(txtDecrypts, 0);
                txtDecrypts = new String(result1, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return txtDecrypts;
        }

        return context.getString(R.string.puppetName);
    }


}
