/*
 * Turns an array of character codes into a bitmap. It stores the colours in the static globals
 * that TextLayout.drawChar reads, then measures and wraps the codes with a TextLayout. It sizes a
 * bitmap from the line count and width, fills it with the background colour, and draws each line
 * right to left from the bitmap's right edge. All measuring and drawing go through TextLayout's
 * static paint and glyph cache, so the font set by TextLayout.applyFont governs both. In
 * fixed-width mode the text wraps to the screen width; otherwise one line is drawn, up to and
 * including the first tab.
 */
package app.text.render;

import android.content.Context;
import android.graphics.Paint;

import androidx.fragment.app.FragmentActivity;
import com.prilavel.hablolmatin.R;

/**
 * Top-level text rendering engine.
 *
 * Ties together fonts, layout and drawing: lays out a character array
 * and draws it right to left into a bitmap.
 */
public final class TextRenderer {

    // --- Config ---
    public final Context context;
    /**
     * When true the text wraps to the screen width; when false one line is drawn, exactly as wide
     * as its glyphs.
     */
    public boolean fixedWidth = true;
    public int backgroundColor;
    /**
     * Both colours are copied into static globals on every render and stay 0, which is
     * transparent, until they are set.
     */
    public int textColor;
    public int accentColor;

    // --- Delegates towards subsystems ---

    public final TextLayout layout;
    /**
     * Used only to fill the bitmap's background.
     */
    public final Paint fillPaint;

    public TextRenderer(Context context) {
        this.fillPaint = new Paint();
        this.context = context;
        this.backgroundColor = context.getResources().getColor(R.color.text_renderer_background_color);

        this.layout = new TextLayout(context);
    }

    // =========================================================================
    // Data → Bitmap rendering
    // =========================================================================

    /**
     * Renders the given characters to a Bitmap.
     *
     * @param verseData character codes to draw
     * @return the bitmap, or null when the layout has no width or height
     */
    public android.graphics.Bitmap renderToBitmap(int[] verseData) {
        // --- 1. Get screen dimensions ---
        Context context = (FragmentActivity) this.context;
        // this.context must be a FragmentActivity, or the cast above throws ClassCastException.
        int[] size = new int[]{-1, -1};
        android.view.WindowManager wm =
                (android.view.WindowManager) context.getSystemService(
                        android.content.Context.WINDOW_SERVICE);
        // On API 30 and later the window size comes from WindowMetrics, earlier from the default
        // display's metrics; only the width is used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            android.graphics.Rect r = wm.getCurrentWindowMetrics().getBounds();
            size[0] = r.width();
            size[1] = r.height();
        } else {
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
        }
        int screenW = size[0];

        // --- 2. Apply colors ---
        com.google.gson.internal.AppGlobals.arabicTextColor = textColor;
        // The globals are static, so they keep the colours of the latest render for every renderer
        // until the next call.
        com.google.gson.internal.AppGlobals.arabicErabColor = accentColor;

        // --- 3. Build chars array and measure bitmap dimensions ---
        int layoutWidth, layoutHeight;
        TextLayout layout = this.layout;
        if (this.fixedWidth) {
            // Wrap to the screen width
            layout.chars = verseData;
            layout.charCount = verseData.length;
            layout.clipStart = -1;
            layout.clipEnd = -1;
            // updateMetrics runs first because the bitmap height below is lineHeight times the
            // number of lines.
            layout.updateMetrics();
            layout.maxWidth = screenW;
            layout.layoutLines();
            int lines = layout.lineCount;
            layoutHeight = layout.lineHeight * lines;
            layoutWidth = screenW;
            // A single line is only as wide as its glyphs: advances of 20, 4 and 30 plus one mark
            // give a width of 54.
            if (lines == 1) {
                // A single line is only as wide as its glyphs
                layoutWidth = 0;
                for (int ch : verseData) {
                    if (!TextLayout.isCombiningChar(ch))
                        layoutWidth += TextLayout.charAdvance(TextLayout.sharedPaint, ch);
                }
            }
        } else {
            // Partial mode: keep everything up to and including the first tab
            int endIdx = verseData.length;
            // The codes [a, b, '\t', c] keep [a, b, '\t'], so endIdx is 3; without a tab the whole
            // array is kept.
            for (int i = 0; i < verseData.length; ++i) {
                if (verseData[i] == '\t') {
                    endIdx = i + 1;
                    break;
                }
            }
            int[] trimmed = new int[endIdx];
            System.arraycopy(verseData, 0, trimmed, 0, endIdx);
            layout.chars = trimmed;
            layout.charCount = endIdx;
            layout.clipStart = -1;
            layout.clipEnd = -1;
            layout.updateMetrics();
            int maxWidth = 0;
            for (int i = 0; i < endIdx; i++) {
                int ch = trimmed[i];
                if (!TextLayout.isCombiningChar(ch))
                    maxWidth += TextLayout.charAdvance(TextLayout.sharedPaint, ch);
            }
            // With maxWidth equal to the total width, no space can overflow, so layoutLines only
            // records starts. A trailing tab still opens a second, empty line, which forcing
            // lineCount to 1 drops.
            layout.maxWidth = maxWidth;
            layout.layoutLines();
            layout.lineCount = 1;
            layoutHeight = layout.lineHeight;
            layoutWidth = maxWidth;
        }

        // Empty input, or input with no width, returns null, since Bitmap.createBitmap rejects a
        // size of zero.
        if (layoutWidth <= 0 || layoutHeight <= 0) return null;

        // --- 4. Create bitmap and draw ---
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                layoutWidth, layoutHeight, android.graphics.Bitmap.Config.ARGB_8888);
        // With lineCount as set above, visibleLines ends equal to totalLines. complete therefore
        // becomes true, and every laid-out line is drawn.
        int totalLines = layout.lineCount;
        if (totalLines != -1) {
            layout.visibleLines = totalLines;
        } else {
            layout.visibleLines = 0;
        }
        layout.maxWidth = layoutWidth;
        layout.complete = false;
        if (layout.chars.length == 0) {
            layout.visibleLines = 0;
            layout.complete = true;
        } else {
            if (layout.visibleLines > totalLines) {
                layout.visibleLines = totalLines;
            }
            if (layout.visibleLines == 0) {
                layout.complete = true;
            } else {
                layout.wrapped = true;
                if (layout.visibleLines == totalLines) {
                    layout.complete = true;
                }
            }
        }

        Paint fp = this.fillPaint;
        fp.setColor(this.backgroundColor);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        int w2 = bitmap.getWidth();
        int h2 = bitmap.getHeight();
        fp.setStyle(android.graphics.Paint.Style.FILL);
        canvas.drawRect(0, 0, w2, h2, fp);

        // --- 5. Render chars to canvas ---
        layout.canvas = canvas;
        Paint sp = TextLayout.sharedPaint;
        // The fill width is raised to 1 just as layoutLines does, so the padding drawn matches the
        // counts it computed.
        int w = TextLayout.charAdvance(sp, 1600);
        if (w == 0) w = 1;
        int linesToRender = layout.complete ?
                layout.visibleLines : layout.visibleLines +
                        (layout.visibleLines <= totalLines - 2 ? 2 : 1);
        // Row 0 of each line holds its starting right edge; index k + 1 holds the pen x after the
        // line's k-th char.
        layout.glyphPositions = new int[linesToRender][];
        int linesDone = 0;
        int yPos = 0;
        while (linesDone < linesToRender) {
            // Padding inserted after a given char of a wrapped line
            int wrapChar = 0, wrapPos = 0;
            // Slot L of lineOffsets belongs to line L, because setLineOffset stores a wrap's pair
            // one slot back. A char index of 0 means no padding.
            if (layout.wrapped && layout.lineOffsets != null) {
                int li = linesDone * 2;
                if (layout.lineOffsets[li] != 0) {
                    wrapChar = layout.lineOffsets[li];
                    wrapPos = layout.lineOffsets[li + 1];
                }
            }
            ++linesDone;
            yPos += layout.lineHeight;
            // Every line starts at the right edge and the pen moves left, which gives
            // right-to-left order.
            int xPos = layout.maxWidth;
            layout.originX = xPos;
            layout.originY = yPos;
            int startIdx = layout.lineStarts[linesDone - 1];
            int endIdx = layout.lineStarts[linesDone];
            layout.glyphPositions[linesDone - 1] = new int[endIdx - startIdx + 1];
            layout.glyphPositions[linesDone - 1][0] = xPos;
            boolean inViewport = layout.clipStart == -1 ||
                    (yPos >= layout.clipStart && yPos <= layout.clipEnd);
            // Lines outside the clip range still move yPos down and get a row, but their entries
            // after index 0 stay 0.
            if (inViewport) {
                for (int ci = startIdx; ci < endIdx; ++ci) {
                    int ch = layout.chars[ci];
                    if (ch == '\t' || ch == '\n' || ch == '\r') {
                        // skip zero-width control chars
                    } else if (ch == ' ') {
                        xPos -= TextLayout.charAdvance(sp, ch);
                        layout.originX = xPos;
                        layout.originY = yPos;
                    } else {
                        // The advance is fetched before drawing, even for marks, so their bounds
                        // are in glyphCache when drawChar looks them up.
                        int cw = TextLayout.charAdvance(sp, ch);
                        if (TextLayout.isCombiningChar(ch)) {
                            layout.originX = xPos;
                            layout.originY = yPos;
                            layout.drawChar(ch, layout.canvas, ci, sp, true);
                        } else {
                            xPos = xPos - cw;
                            layout.originX = xPos;
                            layout.originY = yPos;
                            layout.drawChar(ch, layout.canvas, ci, sp, false);
                            // Only base glyphs update lastChar, so a run of marks is positioned
                            // against the same base.
                            layout.lastChar = ch;
                        }
                        // After the padding char, wrapPos fill glyphs of width w are drawn
                        // leftward; 3 glyphs with w 5 move the pen 15 pixels.
                        if (ci == wrapChar) {
                            for (int w3 = 1; w3 <= wrapPos; ++w3) {
                                xPos = xPos - w;
                                layout.originX = xPos;
                                layout.originY = yPos;
                                layout.drawChar(1600, layout.canvas, ci, sp, false);
                            }
                            wrapPos = 0;
                        }
                    }
                    // The value stored is the pen x after this char, including any fill glyphs
                    // drawn after it.
                    layout.glyphPositions[linesDone - 1][ci - startIdx + 1] = xPos;
                }
            }
        }

        return bitmap;
    }
}
