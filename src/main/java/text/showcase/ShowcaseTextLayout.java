/*
 * Keeps the text state for a showcase title and subtitle: the constructor reads two dimensions and
 * creates two anti-aliased paints, and setTitle and setSubtitle wrap new text in a SpannableString
 * covered end to end by the current span, then set hasText. Layouts, alignment and offsets are
 * public fields that this class does not compute.
 */
package text.showcase;

import android.content.Context;
import android.content.res.Resources;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.prilavel.hablolmatin.R;

public final class ShowcaseTextLayout {

    /**
     * Span whose overrides leave both the draw and the measure paint unchanged, so applying it
     * alters no text metrics.
     */
    public static final class NoOpSpan extends MetricAffectingSpan {

        @Override
        public final void updateDrawState(TextPaint textPaint) {
        }

        @Override
        public final void updateMeasureState(TextPaint textPaint) {
        }
    }

    public Layout.Alignment alignment;
    public SpannableString titleText;
    public final TextPaint titlePaint;
    /**
     * Read when setTitle runs, so assigning a span later does not restyle a title already set.
     */
    public MetricAffectingSpan titleSpan;
    public DynamicLayout titleLayout;
    public SpannableString subtitleText;
    public final TextPaint subtitlePaint;
    public MetricAffectingSpan subtitleSpan;
    public DynamicLayout subtitleLayout;
    public final float actionBarOffset;
    /**
     * Initialised before the constructor body runs, which is why the constructor can copy it into
     * alignment as ALIGN_NORMAL.
     */
    public Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
    public boolean hasText;
    public final float textPadding;
    public final Context context;
    public final int lineIndex = -1;
    public final float[] offsets = new float[3];

    public ShowcaseTextLayout(Context context, Resources resources) {
        this.alignment = this.defaultAlignment;
        this.textPadding = resources.getDimension(R.dimen.text_padding);
        this.actionBarOffset = resources.getDimension(R.dimen.action_bar_offset);
        this.context = context;
        this.titlePaint = new TextPaint();
        this.titlePaint.setAntiAlias(true);
        this.subtitlePaint = new TextPaint();
        this.subtitlePaint.setAntiAlias(true);
    }

    /**
     * Null input is ignored and keeps the previous title; nothing in this class sets hasText back
     * to false.
     */
    public final void setTitle(CharSequence charSequence) {
        if (charSequence != null) {
            this.titleText = new SpannableString(charSequence);
            this.titleText.setSpan(this.titleSpan, 0, this.titleText.length(), 0);
            hasText = true;
        }
    }

    public final void setSubtitle(CharSequence charSequence) {
        if (charSequence != null) {
            this.subtitleText = new SpannableString(charSequence);
            this.subtitleText.setSpan(this.subtitleSpan, 0, this.subtitleText.length(), 0);
            hasText = true;
        }
    }
}
