/*
 * Maps aye positions onto four reading units: type 0 jozo, 1 hezb, 2 page and 3 single ayes.
 * Lookups go through JozoHezbManager and GlobalFunction. Range lengths use a backward aye count
 * for type 3 and unit numbers for the other types. The class also splits a total into chunks and
 * writes generated rows to the database through ViewUtils, in groups of up to 201 tuples.
 */
package app.telralor.range;

import android.content.Context;

import com.prilavel.hablolmatin.R;

import app.animation.JozoHezbManager;
import com.prilavel.telralor.ui.personal.PersonalTelralorStruct;
import app.config4.GlobalFunction;
import app.telralor.data.ViewUtils;

public final class SurahRangeHelper {

    // 6236 is the total number of ayes in the Quran.
    public int ayeOffset(int sure, int aye) {
        // The result counts backward from the end, so later ayes give smaller values. rangeLength
        // relies on this ordering.
        if (sure == 1 && aye == 1) {
            return 6236;
        }
        JozoHezbManager.getInstance();
        GlobalFunction.getInstance().getClass();
        return 6237 - GlobalFunction.getSuraAyeTotalNumberPass(sure, aye);
    }

    /**
     * Returns {count, size}. A non-positive chunkSize gives {0, 0}. Otherwise the count is rounded
     * up and the size is rebalanced to spread the total evenly. For chunkSize 7 and total 30, the
     * count becomes 5 and the size becomes 30/5 = 6, giving {5, 6}.
     */
    public int[] chunkCountAndSize(int chunkSize, int total) {
        int[] result = {0, 0};
        if (chunkSize <= 0) {
            return result;
        }
        int chunkCount;
        if (chunkSize >= total) {
            chunkSize = total;
            chunkCount = 1;
        } else {
            chunkCount = total / chunkSize;
            if (total % chunkSize != 0) {
                chunkCount++;
                chunkSize = total / chunkCount;
                if (total % chunkCount != 0) {
                    chunkSize++;
                }
            }
        }
        result[0] = chunkCount;
        result[1] = chunkSize;
        return result;
    }

    /**
     * Returns {size, count} with the requested size kept and the count rounded up, so 7 and 30
     * give {7, 5}. There is no guard here, so a zero chunkSize below total throws
     * ArithmeticException.
     */
    public int[] chunkSizeAndCount(int chunkSize, int total) {
        int[] result = {0, 0};
        int chunkCount;
        if (chunkSize >= total) {
            chunkSize = total;
            chunkCount = 1;
        } else {
            chunkCount = total / chunkSize;
            if (total % chunkSize != 0) {
                chunkCount++;
            }
        }
        result[0] = chunkSize;
        result[1] = chunkCount;
        return result;
    }

    /**
     * Type 0 uses jozo, 1 hezb, 2 page and 3 the aye pass count. Any other type gives 0.
     */
    public int getCountForType(int telralorType, int sure, int aye) {
        JozoHezbManager manager = JozoHezbManager.getInstance();
        if (telralorType == 3) {
            GlobalFunction.getInstance().getClass();
            return GlobalFunction.getSuraAyeTotalNumberPass(sure, aye);
        }
        if (telralorType == 0) {
            return manager.getJozoNumber(sure, aye);
        }
        if (telralorType == 1) {
            return JozoHezbManager.getHezbNumber(sure, aye);
        }
        if (telralorType == 2) {
            manager.getClass();
            return manager.getPageNumber(sure, aye);
        }
        return 0;
    }

    // For telralor types other than 3 only startSure and startAye are used.
    public int rangeLength(int telralorType, int startSure, int endSure, int startAye, int endAye) {
        if (telralorType == 3) {
            // Subtracting the end's backward offset from the start's, plus 1, gives an inclusive
            // aye count; offsets of 6236 and 6230 give 7.
            return ayeOffset(startSure, startAye) - ayeOffset(endSure, endAye) + 1;
        }
        // Here the two arguments act as start and end unit numbers, so 3 and 5 give 3 units.
        return startAye - startSure + 1;
    }

    public String getTelralorTypeName(Context context, int telralorType) {
        // Types 0 to 3 map to their string resources, and any other type yields an empty string.
        return telralorType != 0 ? telralorType != 1 ? telralorType != 2 ? telralorType != 3 ? "" : context.getString(R.string.aya_telralor) : context.getString(R.string.page_telralor) : context.getString(R.string.hezb_telralor) : context.getString(R.string.joz_telralor);
    }

    public int[] getTelralorRange(PersonalTelralorStruct personalTelralorStruct) {
        int telralorType = personalTelralorStruct.telralorType;
        if (telralorType == 0) {
            return JozoHezbManager.getInstance().getJozoStart(personalTelralorStruct.StartSure);
        }
        if (telralorType == 1) {
            return JozoHezbManager.getHezbStart(personalTelralorStruct.StartSure);
        }
        if (telralorType == 2) {
            JozoHezbManager manager = JozoHezbManager.getInstance();
            int startSure = personalTelralorStruct.StartSure;
            manager.getClass();
            return manager.getPageStart(startSure);
        }
        // Unknown types yield an empty array rather than null, so callers must check the length.
        if (telralorType != 3) {
            return new int[0];
        }
        // For aye ranges the stored start sure and aye are returned as they are.
        return new int[]{personalTelralorStruct.StartSure, personalTelralorStruct.StartAyeh};
    }

    // Builds value tuples and hands them to the database in batches.
    public void insertValuesBatch(int id, int step, int count, int extraValue, int[] range, int lastValue) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        int batchSize = 0;
        String str = "";
        // Each iteration appends one tuple, starting with id and the first two values of position,
        // to the text accumulated so far. The batch counter starts at zero and reaches 200 after
        // 200 joined tuples, so the first flush carries 201 tuples. The last index always flushes
        // what remains, and a count of zero inserts nothing.
        for (int index = 0; index < count; index++) {
            int[] position = com.google.gson.internal.AppGlobals.addJalaliDays(index * step, range);
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("(");
            sb.append(id);
            sb.append(",");
            sb.append(position[0]);
            sb.append(",");
            sb.append(position[1]);
            sb.append(",");
            androidx.concurrent.futures.BuilderAndCentring.appendPair(sb, position[2], ",", extraValue, ",");
            String row = android.support.v4.media.BuilderEnding.finish(sb, ",1)", lastValue);
            if (batchSize == 200 || index == count - 1) {
                viewUtils.getClass();
                ViewUtils.insertValues(row);
                // Clearing the text and the counter here starts the next batch empty.
                row = "";
                batchSize = 0;
            } else {
                // Tuples that are not flushed are joined with a separator and carried into the
                // next iteration through str.
                row = androidx.concurrent.futures.TextJoins.concat(row, " , ");
                batchSize++;
            }
            str = row;
        }
    }
}
