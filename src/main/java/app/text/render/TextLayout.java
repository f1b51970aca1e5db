/*
 * Lays out and draws a right-to-left run of character codes with one static paint and a static
 * cache of glyph bounds keyed by code. applyFont sets the paint's typeface and size and empties
 * the cache, charAdvance fills the cache as codes are measured, and updateMetrics derives
 * lineHeight and baselineOffset from the paint. layoutLines splits chars into lines at spaces and
 * breaks. For each wrapped line it records where the line starts and how many fill glyphs pad it.
 * drawChar paints one glyph at originX/originY and places combining marks against the cached
 * bounds of lastChar. drawChar reads baselineOffset from updateMetrics and topOffset/bottomOffset
 * from layoutLines, so both must run before any drawing.
 */
package app.text.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.animation.JozoHezbManager;
import app.config4.FontConfig;
import app.font2.FontLoader;
import app.layout.CellState;
import com.prilavel.hablolmatin.R;

import java.util.Hashtable;

/**
 * Core text layout engine.
 *
 * Manages typeface selection, glyph caching, line wrapping,
 * text measurement, diacritics positioning, and per-character rendering.
 */
public final class TextLayout {

    // --- Font state ---
    /** Shared text paint — set by applyFont(), used by charAdvance and renderer */
    public static final Paint sharedPaint = new Paint();
    /**
     * Entries are measured with whichever paint charAdvance was first given for that code, and
     * they stay until applyFont clears the cache. drawChar only looks bounds up here, so a base
     * glyph or a mark must have gone through charAdvance before it can be positioned.
     */
    public static final Hashtable<Integer, TextBounds> glyphCache = new Hashtable<>();

    // --- Layout geometry ---
    public int charCount;
    /**
     * The array is changed in place. At wrap points layoutLines turns the space before the wrapped
     * word into '\t', and it turns each tab or newline break into '\n'.
     */
    public int[] chars;
    public int lineCount;
    /**
     * updateMetrics overwrites this; 14 only holds until the first call.
     */
    public int lineHeight = 14;
    /**
     * Subtracted from a line's bottom y to get the baseline that drawText uses; set by
     * updateMetrics.
     */
    public int baselineOffset;
    /**
     * These are the gaps in pixels between a mark and its base: bottomOffset for marks placed
     * above, topOffset for marks placed below. layoutLines sets both to 3 × zoomScale truncated,
     * so zoom 1.5 gives 4.
     */
    public int bottomOffset;
    public int topOffset;

    /** Line start offsets: lineStarts[i] = first char index on line i */
    public int[] lineStarts;
    /** Padding per wrapped line: lineOffsets[lineIndex*2] = char index, [+1] = number of U+0640 fill glyphs */
    public int[] lineOffsets;
    /** Per-line, per-char x positions: glyphPositions[line][charIndexInLine] */
    public int[][] glyphPositions;

    // --- Line wrapping ---
    public boolean complete = false;
    /**
     * layoutLines wraps to this width in pixels. TextRenderer then sets it to the bitmap width and
     * uses it as the right edge where every line starts.
     */
    public int maxWidth = 0;

    // --- Rendering state ---
    public Canvas canvas = null;
    /**
     * The pen position for drawChar. originX is the glyph's left x after its advance has been
     * taken off the right-to-left cursor; originY is the bottom y of the line.
     */
    public int originX;
    public int originY;
    /**
     * -1 means no base glyph has been drawn yet; marks are then drawn at the pen position
     * unshifted.
     */
    public int lastChar = -1;
    /**
     * When true, the renderer applies the lineOffsets padding. layoutLines clears it and
     * renderToBitmap sets it again when there are lines to draw.
     */
    public boolean wrapped = true;
    /**
     * The number of lines the renderer draws from lineStarts.
     */
    public int visibleLines;

    // --- Clipping ---
    public int clipStart;
    /**
     * A clipStart of -1 turns clipping off. Otherwise only lines whose bottom y lies between
     * clipStart and clipEnd, both included, are drawn.
     */
    public int clipEnd;

    public final Context context;

    public TextLayout(Context context) {
        this.context = context;
        context.getResources().getColor(R.color.text_layout_color_2);
        context.getResources().getColor(R.color.text_layout_color);
    }

    // =========================================================================
    // Glyph measurement
    // =========================================================================

    /** Measures the bounds and advance of a string with the given paint */
    public static TextBounds measure(Paint paint, String text) {
        // Bounds are relative to the drawing origin, so top is negative for ink above the
        // baseline. The advance is measureText rounded, so 12.5 becomes 13.
        android.graphics.Rect r = new android.graphics.Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        TextBounds cb = new TextBounds();
        cb.top = r.top;
        cb.bottom = r.bottom;
        cb.right = r.right;
        cb.width = r.width();
        cb.height = r.height();
        cb.advance = Math.round(paint.measureText(text));
        return cb;
    }

    /** Cached advance width of a single character; control characters have none */
    public static int charAdvance(Paint paint, int ch) {
        // Tab, newline and carriage return count as zero width and are never cached. Every other
        // code is measured once as a single char and then served from glyphCache.
        if (ch != '\t' && ch != '\n' && ch != '\r') {
            if (glyphCache.containsKey(ch)) {
                TextBounds cb = glyphCache.get(ch);
                return cb.advance;
            } else {
                TextBounds cb = measure(paint, String.valueOf((char) ch));
                glyphCache.put(ch, cb);
                return cb.advance;
            }
        } else {
            return 0;
        }
    }

    // =========================================================================
    // Combining character detection
    // =========================================================================

    public static boolean isCombiningChar(int ch) {
        // Checks membership by scanning a fixed code list. Codes in it add no width in layoutLines
        // or in the renderer's width sums. They are drawn at the current pen position without
        // moving it, offset against lastChar.
        int[] combining = {
                '%','&','*',162,164,165,173,174,175,176,179,
                188,189,190,191,192,215,224,226,231,232,233,
                178,234,235,238,239,244,247,249,251,252,1611,
                1612,1613,1614,1615,1616,1617,1618,1764,0x200D,
                0x200E,0x200F,0x2014,59424,59425,59426,59427,59428,
                1617,59430,59431,59432,59433,59434,59435,59436,59416,
                59437,64606,64607,64608,64609,64610,64754,65136,65137,
                65138,65140,65142,65143,65144,65145,65146,65147,65148,
                65149,65150
        };
        for (int i = 0; i < combining.length; i++) {
            if (ch == combining[i]) return true;
        }
        return false;
    }

    // =========================================================================
    // Base glyphs over which marks are right-aligned instead of centred
    // =========================================================================

    public static boolean isSpecialSymbol(int ch) {
        // drawChar tests lastChar against this list; over these bases a mark's right edge is lined
        // up with the base's right edge.
        int[] special = {
                '¡', 'Œ', '†', '‡', 65269, 65270, 65271, 65272, 65273, 65274, 65275, 65276
        };
        for (int i = 0; i < special.length; i++) {
            if (ch == special[i]) return true;
        }
        return false;
    }

    // =========================================================================
    // Font management
    // =========================================================================

    public static void applyFont(android.content.Context context, boolean force) {
        Paint paint = sharedPaint;
        // Without force, a paint that already holds a typeface is left as it is; force reloads the
        // typeface and the size.
        if (paint.getTypeface() != null && !force) return;

        // arabicFontFile is used unless it names the same file as moshafFontFile; in that case
        // defaultFontFile is loaded instead.
        String fontFile = !FontConfig.arabicFontFile
                .equals(FontConfig.moshafFontFile)
                ? FontConfig.arabicFontFile
                : FontConfig.defaultFontFile;
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
        paint.setTextSize(FontConfig.fontSize * FontConfig.zoomScale);
        // Cached bounds belong to the previous typeface and size, so they are dropped and measured
        // again on demand.
        glyphCache.clear();
    }

    // =========================================================================
    // Array management
    // =========================================================================

    /**
     * Stores a (char index, fill count) pair for a wrapped line
     * in the lineOffsets array, growing it when needed.
     */
    public final void setLineOffset(int value, int value2, int lineIndex) {
        int[] arr = {value, value2};
        int[] dst = lineOffsets;
        // The pair for new line lineIndex goes in slot lineIndex-1, which is the line the wrap
        // just ended; the renderer reads slot L while drawing line L. lineIndex must be at least
        // 1.
        int idx = (lineIndex - 1) * 2;
        // The array grows by 1000 ints when the pair would reach its end. With length 1000 and
        // lineIndex 500, idx is 998 and 998 + 2 ≥ 1000, so the array becomes 2000 long.
        if (idx + 2 >= dst.length) {
            int[] tmp = new int[dst.length + 1000];
            System.arraycopy(dst, 0, tmp, 0, dst.length);
            dst = tmp;
        }
        System.arraycopy(arr, 0, dst, idx, arr.length);
        lineOffsets = dst;
    }

    /**
     * Stores the first char index of a line in the lineStarts array,
     * growing it when needed.
     */
    public final void setLineStart(int value, int offset) {
        int[] arr = {value};
        int[] dst = lineStarts;
        int idx = offset;
        // The array grows by 500 once index + 1 reaches the length, which keeps room for the
        // closing start that layoutLines writes at index lineCount.
        if (idx + 1 >= dst.length) {
            int[] tmp = new int[dst.length + 500];
            System.arraycopy(dst, 0, tmp, 0, dst.length);
            dst = tmp;
        }
        System.arraycopy(arr, 0, dst, idx, arr.length);
        lineStarts = dst;
    }

    /**
     * Draws one character at (originX, originY).
     *
     * Handles:
     * - Combining marks, shifted relative to the last base glyph
     * - A label drawn centred over glyphs 186 and 8222
     */
    public final void drawChar(int ch, Canvas canvas, int charIndex, Paint paint, boolean isCombining) {
        Context ctx = context;
        Hashtable<Integer, TextBounds> cache = glyphCache;

        // offsets[0] = y shift, offsets[1] = x shift
        int[] offsets = new int[]{0, 0};

        // A mark is only shifted once a base glyph has been drawn; the fill glyph 1600 is never
        // treated as a mark.
        if (isCombining && lastChar != -1 && ch != 1600) {
            TextBounds baseBounds = cache.get(lastChar);
            TextBounds markBounds = cache.get(ch);
            // A mark never measured through charAdvance has no cached bounds and is drawn
            // unshifted at the pen position.
            if (markBounds != null) {
                // Marks in this list only get a horizontal shift and stay on the base's baseline;
                // their x shift comes from BuilderAndCentring.centredStart with the mark width,
                // the base width, 2 and the right-edge difference.
                int[] marks = {188,189,190,191,192,215,224,226,231,232,
                        233,234,235,238,239,244,247,249,251,252};
                boolean found = false;
                for (int i = 0; i < marks.length; i++) {
                    if (ch == marks[i]) { found = true; break; }
                }
                if (found) {
                    offsets[1] = (baseBounds.width >= markBounds.width
                            ? androidx.concurrent.futures.BuilderAndCentring.centredStart(markBounds.width, baseBounds.width, 2,
                                    baseBounds.right - markBounds.right)
                            : androidx.concurrent.futures.BuilderAndCentring.centredStart(markBounds.width, baseBounds.width, 2,
                                    baseBounds.right - markBounds.right));
                } else if (ch == 1616 || ch == 1613 || ch == 176
                        || ch == 179 || ch == 190) {
                    int prev = lastChar;
                    // Places the mark below its base, with the mark's top topOffset under the
                    // base's bottom. A base bottom of 8, a mark top of -5 and topOffset 3 give a y
                    // shift of 16, downward.
                    offsets[0] = topOffset + baseBounds.bottom - markBounds.top;
                    if (isSpecialSymbol(prev)) {
                        // Over the special bases the mark's right edge lines up with the base's
                        // right edge instead of going through centredStart.
                        offsets[1] = baseBounds.right - markBounds.right;
                    } else {
                        offsets[1] = baseBounds.width >= markBounds.width
                                ? androidx.concurrent.futures.BuilderAndCentring.centredStart(markBounds.width, baseBounds.width, 2,
                                        baseBounds.right - markBounds.right)
                                : androidx.concurrent.futures.BuilderAndCentring.centredStart(markBounds.width, baseBounds.width, 2,
                                        baseBounds.right - markBounds.right);
                    }
                } else {
                    int prev = lastChar;
                    // Places the mark above its base, with the mark's bottom bottomOffset over the
                    // base's top. A base top of -20, a mark bottom of 2 and bottomOffset 3 give
                    // -25, which is 25 pixels up because canvas y grows downward.
                    offsets[0] = -bottomOffset + baseBounds.top - markBounds.bottom;
                    if (isSpecialSymbol(prev)) {
                        offsets[1] = baseBounds.right - markBounds.right;
                    } else {
                        offsets[1] = baseBounds.width >= markBounds.width
                                ? androidx.concurrent.futures.BuilderAndCentring.centredStart(markBounds.width, baseBounds.width, 2,
                                        baseBounds.right - markBounds.right)
                                : androidx.concurrent.futures.BuilderAndCentring.centredStart(markBounds.width, baseBounds.width, 2,
                                        baseBounds.right - markBounds.right);
                    }
                }

                // A mark that follows another mark is stacked. Code 1764 is raised by the earlier
                // mark's height, and a mark after 1617 keeps its position. Any other mark moves
                // left by |(markWidth - prevWidth)/2 - markWidth|; widths 10 and 6 give |2 - 10| =
                // 8. At index 0 the code tested is 0, which is not in the combining list.
                if (isCombiningChar(charIndex - 1 >= 0 ? chars[charIndex - 1] : 0)) {
                    TextBounds marks2 = cache.get(chars[charIndex - 1]);
                    if (ch == 1764) {
                        offsets[0] = offsets[0] - marks2.height;
                    } else if (chars[charIndex - 1] == 1617) {
                        // no extra shift after U+0651
                    } else {
                        offsets[1] = offsets[1] - Math.abs((markBounds.width - marks2.width) / 2
                                - markBounds.width);
                    }
                }
            }
        }

        // drawChar never changes originX or originY, so the labels drawn below use the same origin
        // as the glyph.
        int x = originX + offsets[1];
        int y = originY + offsets[0];

        // renderToBitmap stores textColor in AppGlobals.arabicTextColor and accentColor in
        // AppGlobals.arabicErabColor. Base glyphs use AppGlobals.arabicErabColor only for the six
        // listed codes, and marks use AppGlobals.arabicTextColor only for their own six listed codes.
        if (!isCombining) {
            if (ch == 183 || ch == 182 || ch == 186
                    || ch == 8222 || ch == 255 || ch == 305) {
                paint.setColor(com.google.gson.internal.AppGlobals.arabicErabColor);
            } else {
                paint.setColor(com.google.gson.internal.AppGlobals.arabicTextColor);
            }
        } else if (ch == 1764 || ch == 178 || ch == 165 || ch == 179
                || ch == 1618 || ch == 164) {
            paint.setColor(com.google.gson.internal.AppGlobals.arabicTextColor);
        } else {
            paint.setColor(com.google.gson.internal.AppGlobals.arabicErabColor);
        }

        // y is the line's bottom, so subtracting baselineOffset lifts the baseline up into the
        // line.
        canvas.drawText(String.valueOf((char) ch), x, y - baselineOffset, paint);

        // Glyph 186: draw glyph 162 over it and a centred label
        if (ch == 186) {
            // Glyph 162 goes through the mark path, so lastChar is set to this glyph first and
            // the mark is placed against it.
            lastChar = ch;
            drawChar(162, canvas, charIndex, paint, true);
            // The label text comes from the segment at charIndex. The paint colour is left at
            // AppGlobals.arabicErabColor afterwards.
            CellState pos = FontLoader.getInstance(ctx).findSegmentAt(charIndex);
            // getLabel's result for the segment's row and column is turned into text with
            // String.valueOf.
            String label = String.valueOf(JozoHezbManager
                    .getInstance()
                    .getLabel(pos.row, pos.column));
            paint.setColor(com.google.gson.internal.AppGlobals.arabicErabColor);
            TextBounds labelBounds = cache.get(186);
            TextBounds labelMeasured = measure(paint, label);
            // The label's x starts from the gap between the glyph's right edge and the label's
            // right edge. It is then passed with both widths to centredStart, and the result is
            // added to originX.
            int labelPos = labelBounds.right - labelMeasured.right;
            int labelPos2 = androidx.concurrent.futures.BuilderAndCentring.centredStart(labelBounds.width, labelMeasured.width,
                    2, labelPos);
            canvas.drawText(label, originX + labelPos2, originY - baselineOffset, paint);

        // Glyph 8222: draw a centred label over it
        } else if (ch == 8222) {
            // Works like the 186 case, but the text comes from getLabelFor and no glyph is drawn
            // over it first.
            CellState pos = FontLoader.getInstance(ctx).findSegmentAt(charIndex);
            String label = String.valueOf(JozoHezbManager
                    .getInstance()
                    .getLabelFor(pos.row, pos.column));
            paint.setColor(com.google.gson.internal.AppGlobals.arabicErabColor);
            TextBounds labelBounds = cache.get(8222);
            TextBounds labelMeasured = measure(paint, label);
            int labelPos = labelBounds.right - labelMeasured.right;
            int labelPos2 = androidx.concurrent.futures.BuilderAndCentring.centredStart(labelBounds.width, labelMeasured.width,
                    2, labelPos);
            canvas.drawText(label, originX + labelPos2, originY - baselineOffset, paint);
        }
    }

    // =========================================================================
    // Word end finding
    // =========================================================================

    /**
     * Scans backwards from charIdx for the nearest listed glyph used as the
     * padding point, then moves past any combining marks that follow it.
     */
    public final int findWordEnd(int charIdx) {
        int[] chars = this.chars;
        int[] boundaries = {
                339, 65163,65164,65169, 64344,65175,65176,65183,65191,65203,
                65224,65235, 65247,65251,65252,65255,65256,65267,65268,
                65170, 64345,65179,65180,65184, 64380,64381, 65187,65188,65192,
                65204, 65207,65211,65212,65215,65216,65219,65220,65223,
                65227,65228,65231, 65232,65236,65239,65240, 65243,65244,
                64404,64405, 65248,65260,65267,65268, 65244,65243,65267,65268
        };
        // Scans from charIdx down to index 1; index 0 is never examined. If no listed code is
        // found, charIdx keeps its starting value.
        outer:
        for (int i = charIdx; i > 0; i--) {
            for (int j = 0; j < boundaries.length; j++) {
                if (chars[i] == boundaries[j]) {
                    charIdx = i;
                    break outer;
                }
            }
        }
        // Combining marks that follow the padding point are skipped, so fill glyphs land after the
        // last mark and not between the base and its marks. A base at 7 with marks at 8 and 9
        // returns 9.
        if (isCombiningChar(chars[charIdx + 1])) {
            int afterMarks = charIdx + 1;
            while (isCombiningChar(chars[afterMarks])) {
                afterMarks += 1;
            }
            charIdx = afterMarks - 1;
        }
        return charIdx;
    }

    // =========================================================================
    // Line wrapping
    // =========================================================================

    /**
     * Splits the character array into lines using word wrapping.
     * Fills lineStarts, lineOffsets and lineCount.
     */
    public final void layoutLines() {
        int lineCount = 0;
        complete = false;
        // Both mark gaps are refreshed here from zoomScale, so drawChar sees values that match the
        // current zoom.
        topOffset = bottomOffset = (int) (FontConfig.zoomScale * 3);
        wrapped = false;
        lineStarts = new int[500];
        lineOffsets = new int[1000];

        int totalChars = charCount;
        int maxW = maxWidth;
        // The width of fill glyph 1600 divides the free width into a fill count. A width of 0 is
        // raised to 1 so that division cannot fail.
        int w = charAdvance(sharedPaint, 1600);
        if (w == 0) w = 1;

        // lineStart adds up the width of the current word since the last space or break. maxW is
        // the width still free on the current line. wordStart is the index of the last space or
        // break.
        int lineStart = 0;
        int wordStart = 0;

        setLineStart(lineStart, lineCount);
        for (int i = 0; i < totalChars; i++) {
            int ch = chars[i];
            // An explicit break. If the pending word overflows, the space before it is first
            // turned into a wrap. Then this char becomes '\n' and ends its line with padding (0,
            // 0), and the free width is reset to maxWidth.
            if (ch == '\t' || ch == '\n') {
                int remaining = maxW - lineStart;
                if (remaining < 0) {
                    int idx = ++lineCount;
                    chars[wordStart] = '\t';
                    setLineStart(wordStart + 1, idx);
                    setLineOffset(findWordEnd(wordStart), maxW / w, idx);
                }
                int idx = ++lineCount;
                chars[i] = '\n';
                setLineStart(i + 1, idx);
                setLineOffset(0, 0, idx);
                maxW = maxWidth;
                wordStart = i;
            } else if (ch == ' ') {
                // A space closes the word: the word's width plus the space's advance is charged
                // against the free width.
                int used = charAdvance(sharedPaint, ch) + lineStart;
                int avail = maxW - used;
                if (avail >= 0) {
                    wordStart = i;
                    maxW = avail;
                } else {
                    // The word does not fit, so the space before it becomes a zero-width '\t' and
                    // the new line starts after that space. The ended line gets maxW / w fill
                    // glyphs. With maxWidth 100, a first word of 80 plus a space of 4 leaves 16. A
                    // next word of 30 plus a space of 4 needs 34, so with w 5 the line gets 3 fill
                    // glyphs and the new line has 66 free.
                    chars[wordStart] = '\t';
                    int idx = ++lineCount;
                    setLineStart(wordStart + 1, idx);
                    setLineOffset(findWordEnd(wordStart), maxW / w, idx);
                    maxW = maxWidth - used;
                    wordStart = i;
                }
            } else {
                // Marks add no width; continue skips the word-width reset below.
                if (!isCombiningChar(ch)) {
                    lineStart += charAdvance(sharedPaint, ch);
                }
                continue;
            }
            // Reached only after a space or a break; the next word starts at zero width.
            lineStart = 0;
        }

        // Close last line
        int remaining = maxW - lineStart;
        if (remaining < 0) {
            chars[wordStart] = '\t';
            lineCount++;
            setLineStart(wordStart + 1, lineCount);
            setLineOffset(findWordEnd(wordStart), maxW / w, lineCount);
        }

        // Final line count
        if (totalChars > 0) {
            this.lineCount = lineCount + 1;
        } else {
            this.lineCount = 0;
        }
        // A closing start at charCount lets the renderer use lineStarts[L + 1] as the end of line
        // L.
        setLineStart(charCount, this.lineCount);

        // The arrays are cut to exactly lineCount + 1 starts and lineCount pairs.
        int[] trimmed = new int[this.lineCount + 1];
        System.arraycopy(lineStarts, 0, trimmed, 0, trimmed.length);
        lineStarts = trimmed;
        trimmed = new int[this.lineCount * 2];
        System.arraycopy(lineOffsets, 0, trimmed, 0, trimmed.length);
        lineOffsets = trimmed;
    }

    /**
     * Line height is the paint's top-to-bottom span plus twice the height of "°", which leaves
     * room for marks. The baseline sits that height plus half the ascent-to-descent span above the
     * line's bottom. With a "°" height of 6, top -40, bottom 10, ascent -33 and descent 9,
     * lineHeight is 62 and baselineOffset is 6 + 21 = 27.
     */
    public final void updateMetrics() {
        Paint sp = sharedPaint;
        Paint.FontMetricsInt fm = sp.getFontMetricsInt();
        int lineFullH = Math.abs(fm.top - fm.bottom);
        int fullHeight = measure(sp, "°").height * 2 + lineFullH;
        int gap = measure(sp, "°").height * 2;
        int halfTextHeight = (int) (sp.getFontMetrics().descent - sp.getFontMetrics().ascent) / 2;
        baselineOffset = (gap / 2) + halfTextHeight;
        lineHeight = fullHeight;
    }

}
