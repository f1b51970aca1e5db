/*
 * Loads lists of integer pairs from asset files and combines two of them. intersect keeps the
 * pairs of second that also appear in first, and merge builds their sorted union. Both expect each
 * list sorted by its first value, then by its second. Both store their result back into second and
 * use vct only as a flat scratch buffer, dropped afterwards. loadSearchIndex fills first, while
 * the caller must assign second before the first combine.
 */
package text.arabic;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import app.config4.GlobalFunction;

public final class RangeMerger {
    public int[][] first = null;
    public int[][] second = null;
    public ArrayList<Integer> vct = null;
    public boolean enabled = true;
    public final GlobalFunction byteUtil = GlobalFunction.getInstance();

    /**
     * Appends second[index] when direction is 1 and first[index] otherwise, unless it equals the
     * last pair already in vct. This collapses runs of identical pairs: after (3, 7), another (3,
     * 7) is dropped and (3, 8) is appended. The Integer values are unboxed, so pairs compare by
     * value.
     */
    public final void addPair(int index, byte direction) {
        int len = (vct.size() / 2) - 1;
        if (direction == 1) {
            if (len >= 0) {
                if (vct.get(len * 2) == second[index][0] &&
                        vct.get((len * 2) + 1) == second[index][1])
                    return;
            }
            vct.add(second[index][0]);
            vct.add(new Integer(second[index][1]));
        } else {
            if (len >= 0) {
                if (vct.get(len * 2) == first[index][0] &&
                        vct.get((len * 2) + 1) == first[index][1])
                    return;
            }
            vct.add(new Integer(first[index][0]));
            vct.add(new Integer(first[index][1]));
        }
    }

    public final void intersect() {
        int firstLen = 0;
        int secondLen = 0;

        vct = new ArrayList<Integer>();
        secondLen = second.length;
        firstLen = first.length;

        for (int i = 0; i < secondLen; i++) {
            // The last entry of first holds its largest first value, so once a pair of second
            // exceeds it no later pair can match. first must not be empty here.
            if (second[i][0] <= first[firstLen - 1][0]) {
                for (int j = 0; j < firstLen; j++) {
                    if (second[i][0] == first[j][0] &&
                            second[i][1] == first[j][1]) {
                        addPair(i, (byte) 1);
                    }
                }
            } else
                break;
        }
        second = null;
        secondLen = vct.size() / 2;
        if (secondLen != 0) {
            second = new int[secondLen][2];
            for (int i = 0; i < secondLen; i++) {
                second[i][0] = vct.get(i * 2);
                second[i][1] = vct.get((i * 2) + 1);
            }
        }
        vct.clear();
        vct = null;
    }


    /**
     * Walks both lists with one cursor each. For first = (1,2),(3,4) and second = (1,5),(2,0):
     * (1,2) is taken because 5 > 2. Then (1,5) and (2,0) are taken because 1 and 2 are below 3,
     * and the leftover (3,4) is appended after the loop.
     */
    public final void merge() {
        int[] s = new int[2];
        int firstLen = 0;
        int secondLen = 0;
        int firstPos = 0;
        int secondPos = 0;

        s[0] = 0;
        s[1] = 0;
        secondLen = second.length;
        firstLen = first.length;
        vct = null;
        vct = new ArrayList<Integer>();

        while (true &
                (secondPos < secondLen) &
                (firstPos < firstLen)) {
            s[0] = first[firstPos][0];
            s[1] = first[firstPos][1];
            // Equal pairs are written once, and both cursors advance.
            if (second[secondPos][0] == s[0] &&
                    second[secondPos][1] == s[1]) {
                addPair(secondPos, (byte) 1);
                firstPos++;
            } else if (second[secondPos][0] == s[0] &&
                    second[secondPos][1] > s[1]) {
                addPair(firstPos, (byte) 2);
                firstPos++;
                continue;
            } else if (second[secondPos][0] == s[0] &&
                    second[secondPos][1] < s[1]) {
                addPair(secondPos, (byte) 1);
            } else if (second[secondPos][0] < s[0]) {
                addPair(secondPos, (byte) 1);
            } else if (second[secondPos][0] > s[0]) {
                addPair(firstPos, (byte) 2);
                firstPos++;
                continue;
            }
            secondPos++;
        }

        // The loop stops when either list runs out, so at most one of these tails is copied.
        if (firstPos < firstLen) {
            for (int i = firstPos; i < firstLen; i++)
                addPair(i, (byte) 2);
        } else if (secondPos < secondLen) {
            for (int i = secondPos; i < secondLen; i++)
                addPair(i, (byte) 1);
        }

        // An empty result leaves second null rather than an empty array.
        second = null;
        secondLen = vct.size() / 2;
        if (secondLen != 0) {
            second = new int[secondLen][2];
            for (int i = 0; i < secondLen; i++) {
                second[i][0] = vct.get(i * 2);
                second[i][1] = vct.get((i * 2) + 1);
            }
        }
        vct.clear();
        vct = null;
    }

    public final void loadSearchIndex(Context context, int[] start) {
        InputStream bInputStream = null;
        int length = 0;
        byte[] tmp = new byte[2];

        StringBuilder indexPath = new StringBuilder();
        indexPath.append("mth.da/mth.qu/");
        indexPath.append("search.inf");

        try {
            first = null;
            bInputStream = context.getAssets().open(indexPath.toString());
            if (bInputStream == null)
                return;

            // start[0] is a byte offset and start[1] a byte count. Each entry takes four bytes, so
            // 40 bytes give 10 pairs.
            bInputStream.skip(start[0]);
            length = start[1] / 4;
            first = new int[length][2];

            // each entry holds two little-endian 16-bit values
            for (int i = 0; i < first.length; i++) {
                bInputStream.read(tmp, 0, 2);
                // The cast to short sign-extends: bytes 0x34, 0x12 give 4660, while a high byte of
                // 0x80 or above gives a negative value.
                first[i][0] = (short) (tmp[0] & 0xff | (tmp[1] & 0xff) << 8);
                bInputStream.read(tmp, 0, 2);
                first[i][1] = (short) (tmp[0] & 0xff | (tmp[1] & 0xff) << 8);
            }
            bInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int[] loadInfo(Context context, int index) {
        InputStream bInputStream = null;
        int[] info = {0, 0};
        byte[] tmp = new byte[4];

        StringBuilder infoPath = new StringBuilder();
        infoPath.append("mth.da/mth.qu/");
        infoPath.append("info.inf");

        try {
            bInputStream = context.getAssets().open(infoPath.toString());
            if (bInputStream == null)
                return null;

            // Records are eight bytes, two four-byte ints each. The long cast keeps the offset
            // from overflowing int for large indexes.
            bInputStream.skip((long) index * 8);

            bInputStream.read(tmp, 0, 4);
            info[0] = GlobalFunction.convertFourByteToInt(tmp);

            bInputStream.read(tmp, 0, 4);
            info[1] = GlobalFunction.convertFourByteToInt(tmp);

            bInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing asset, yields null instead of a partial record.
            return null;
        }
        return info;
    }
}
