/*
 * Maps Arabic code points to one presentation form and finds where a searched letter sequence
 * occurs inside a text. On both sides it skips codes that AppHelper.isSupportedCode accepts,
 * except 178. findRanges compares letters only through toPresentationForm, so letters that map to
 * the same form count as a match.
 */
package text.arabic;

import java.util.ArrayList;

import app.search.model.SearchWordPosition;
import app.tafsir.document.ArabicFormTable;
import helper.AppHelper;

public final class ArabicShaper {

    /**
     * A few input codes are first remapped to other codes. The result is then looked up in the
     * first 183 rows of ArabicFormTable.formTable, returning the row's second column; a code with
     * no row is returned unchanged.
     */
    public static int toPresentationForm(int ch) {

        if (ch == 178)
            ch = 0xFE8D;
        else if (ch == 181)
            ch = 0xFE8D;
        else if (ch == 352)
            ch = 0xFEF4;
        else if (ch == 166)
            ch = 0xFE8E;
        else if (ch == 8211)
            ch = 0x64A;
        else if (ch == 0xFB50)     //ٱ
            ch = 0xFE8D;
        else if (ch == 0xFB51)     //ٱ
            ch = 0xFE8E;

        for (int i = 0; i < 183; i++)
            if (ArabicFormTable.formTable[i][0] == ch)
                return ArabicFormTable.formTable[i][1];
        return ch;
    }

    /**
     * Returns SearchWordPosition entries with inclusive bounds: a three-letter match with no
     * skipped codes at positions 5 to 7 gives (5, 7). Matches start only at positions from start
     * to end - 1, but a match may run past end, since j is bounded only by word.length.
     */
    public final ArrayList findRanges(int[] word, int[] find, int start, int end, boolean isFirstWord) {
        ArrayList result = new ArrayList();
        int i = 0;
        int j = 0;
        int k = 0;
        boolean t = true;
        String tmp = null;

        for (i = start - 1; i < end - 1; ) {
            i++;
            if (!AppHelper.isSupportedCode(word[i]) || word[i] == 178) {
                // t stays true while every letter of the searched word matches
                t = true;
                // Entries of find that isSupportedCode accepts are not compared at all. Each other
                // entry is matched against the next code in word that is not skipped.
                for (j = i, k = 0; k < find.length; k++) {
                    // marks inside the searched word are skipped
                    if (!AppHelper.isSupportedCode(find[k]) || find[k] == 178) {
                        while (j < word.length && AppHelper.isSupportedCode(word[j]) && word[j] != 178) {
                            j++;
                        }
                        if (j >= word.length || toPresentationForm(word[j]) != toPresentationForm(find[k])) {
                            t = false;
                            break;
                        }
                        j++;
                    }

                }
                if (t) {
                    while (j < word.length && AppHelper.isSupportedCode(word[j]) && word[j] != 178) {
                        j++;
                    }
                    if (!isFirstWord || !(j < word.length && AppHelper.isSupportedCode(word[j]) && word[j] != 178)) {
                        // collect the letters before the match up to the previous word break
                        k = i - 1;
                        tmp = "";
                        while (k >= start) {
                            if (word[k] == ' ' || word[k] == '\n' || word[k] == '\t')
                                break;
                            if (!AppHelper.isSupportedCode(word[k]))
                                tmp += (char) word[k];
                            k--;
                        }
                        // The match is kept only when at most two such letters come before it in
                        // the same word. A prefix of three letters rejects it.
                        if (tmp.length() <= 2) {
                            if (isFirstWord)
                                result.add(new SearchWordPosition(i, j - 1));
                            else
                                result.add(new SearchWordPosition(i, j - 1));
                        }
                    }
                }
            }
        }
        return result;
    }
}
