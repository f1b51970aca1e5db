/*
 * Gathers static helpers that keep no state and never call one another, so each can be changed
 * alone. They convert between time units, report a failed coroutine and log billing messages. They
 * also drain a Reader into a String, turn a verse entity into a model with marks removed, and
 * search a sorted directory of offsets.
 */
package app.util2;

import android.util.Log;

import app.data.arabic.ArabicTextEntity;
import app.telralor.data.HistoryDatabaseHelper;
import kotlin.time.DurationUnit;

import model.FontQuranAyaModel;


import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.ServiceLoader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small shared helpers. (The shrinker had also folded a Sentry metrics hook into this class; it
 * belonged to the library and is gone with it.)
 */
public class CoreUtils {

    /**
     * Both Kotlin units are mapped to java.util.concurrent.TimeUnit, whose convert truncates
     * toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow; for example, 1500
     * milliseconds to seconds gives 1.
     */
    public static final long convert2(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final void handleCoroutineException(Throwable exception, CoroutineContext context) {
        // Each handler that ServiceLoader finds gets the exception in turn; if one throws, its
        // failure goes to the current thread's uncaught handler and the loop moves on to the next
        // handler.
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                if (exception == handlerException) {
                    handlerException = exception;
                } else {
                    handlerException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    HistoryDatabaseHelper.addSuppressedException(handlerException, exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerException);
            }
        }
        // The context travels as the message of an IllegalStateException, and a failure in this
        // step is ignored so the report below still runs.
        try {
            HistoryDatabaseHelper.addSuppressedException(exception, new IllegalStateException("Coroutine context: " + context));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
    }

    public static void logError(String message) {
        Log.e("IabHelper", "In-app billing error: " + message);
    }

    public static void logWarning(String message) {
        Log.w("IabHelper", "In-app billing warning: " + message);
    }

    /**
     * Reads up to 8192 chars at a time until read returns -1, so a 20000-char source can take
     * reads of 8192, 8192 and 3616; the reader is left open for the caller.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] buffer = new char[8192];
        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
            stringWriter.write(buffer, 0, read);
        }
        return stringWriter.toString();
    }

    public static final FontQuranAyaModel stripDiacritics(ArabicTextEntity arabicVerse, String font) {
        String pureVerse = arabicVerse.getVerse();

        // Each character is tested on its own against this class, and a match is deleted unless
        // one of the rules below keeps it.
        Pattern pattern = Pattern.compile("[\\u064E\\u064F\\u0650\\u0652\\u064B\\u064C\\u064D\\u061F\\u0651]");
        StringBuilder sb = new StringBuilder(pureVerse);
        int index = 0;
        while (index < sb.length()) {
            if (pattern.matcher(sb.charAt(index) + "").matches()) {
                // A mark in the first or last slot has no pair of neighbours to compare and is
                // deleted; index-- cancels the index++ below, so the char that slides into this
                // slot is tested next.
                if (index == 0 || index == (sb.length() - 1)) {
                    sb.deleteCharAt(index);
                    index--;
                } else {
                    int previous = index - 1;
                    // A mark between two identical letters is kept
                    if (sb.charAt(previous) != sb.charAt(index + 1)) {
                        // Marks completing one of these sequences are kept
                        String match;
                        Iterator iterator = Arrays.asList(new String[]{"صسُ", "سصَ"}).iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = (String) iterator.next();
                            if (index >= 2 && match.equals(sb.charAt(index - 2) + "" + sb.charAt(previous) + sb.charAt(index))) {
                                break;
                            }
                        }
                        if (match == null) {
                            sb.deleteCharAt(index);
                            index--;
                        }
                    }
                }
            }
            index++;
        }
        String stripped = sb.toString();
        return new FontQuranAyaModel(pureVerse, stripped, font, arabicVerse.getAya(), arabicVerse.getHizb(), arabicVerse.getHizb_number(), arabicVerse.getPage(), arabicVerse.getPage_number(), arabicVerse.getSura(), arabicVerse.getJuz(), arabicVerse.getSearch_text());
    }

    /**
     * Only the length of segments is read, and it bounds the search, so directory must be sorted
     * ascending and hold at least that many entries.
     */
    public static final int findIndex(byte[][] segments, int[] directory, int position) {
        int length = segments.length;
        int target = position + 1;
        int high = length - 1;
        int low = 0;
        int result;
        // Binary search of target in the directory; the insertion point is returned when absent
        while (true) {
            if (low <= high) {
                int middle = (low + high) >>> 1;
                int value = directory[middle];
                if (value < target) {
                    low = middle + 1;
                } else if (value <= target) {
                    result = middle;
                    break;
                } else {
                    high = middle - 1;
                }
            } else {
                result = -low - 1;
                break;
            }
        }
        // XOR with -1 turns -low-1 back into low, so either way the result is the first index
        // whose entry exceeds position; with directory 3, 7, 10, position 6 gives 1, position 7
        // gives 2 and position 12 gives 3.
        return result >= 0 ? result : result ^ (-1);
    }
}
