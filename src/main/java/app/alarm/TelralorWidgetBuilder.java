/*
 * Builds the RemoteViews for a telralor widget: a title line, and a line naming the start surah
 * and ayah of the assigned telralor model. The layout follows the current language's text
 * direction. type decides whether the position comes from the model itself or from the start of
 * its page.
 */
package app.alarm;

import android.content.Context;
import android.widget.RemoteViews;

import app.animation.JozoHezbManager;
import app.chart.TelralorModel;
import app.config2.LanguageRepository;
import com.prilavel.hablolmatin.R;

public final class TelralorWidgetBuilder {

    public final Context context;
    /**
     * A value of 1 selects the model's own position and the second title resource; any other value
     * selects the page start.
     */
    public final int type;
    public TelralorModel telralor;

    /**
     * telralor must be assigned before buildViews is called, or it fails on null.
     */
    public TelralorWidgetBuilder(Context context, int appWidgetId, int type) {
        this.context = context;
        this.type = type;
    }

    public RemoteViews buildViews() {
        final TelralorModel telralor = this.telralor;
        final Context context = this.context;

        int layoutId;
        // Languages that are not RTL get layout_2, and RTL languages get the other layout.
        if (!LanguageRepository.Companion.getHolder().getInstance().getLanguage().isRTL()) {
            layoutId = R.layout.layout_telralor_widget_builder_2;
        } else {
            layoutId = R.layout.layout_telralor_widget_builder;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);


        final int[] numbers = new int[2];
        final int type = this.type;
        // Type 1 uses the telralor's own start surah and ayah. Other types start at the beginning of
        // their first page.
        if (type == 1) {
            numbers[0] = telralor.telralorCurrentSure;
            numbers[1] = telralor.telralorCurrentAye;
        } else {
            // spage must hold a whole number, or parseInt throws NumberFormatException.
            int hezb = Integer.parseInt(telralor.spage);
            JozoHezbManager.getInstance();
            // Only the first two entries of the returned array are read.
            final int[] hezbStart = JozoHezbManager.getPageStartPosition(hezb);
            numbers[0] = hezbStart[0];
            numbers[1] = hezbStart[1];
        }
        int start = numbers[0];
        int end = numbers[1];

        String title = telralor.telralorTitle;
        if (type == 1)
            title = context.getString(R.string.telralor_widget_builder_title_2) + " : " + title;
        else
            title = context.getString(R.string.telralor_widget_builder_title) + " : " + title;
        views.setTextViewText(R.id.telralor_widget_builder_set_text_view_text_2, title);


        String[] arrayName = context.getResources().getStringArray(R.array.kindArray);
        // The surah number is 1-based, so start 1 reads element 0 of kindArray.
        String surahName = arrayName[start - 1];
        int titleIndex = surahName.indexOf(".");
        // Drops everything up to the first dot, so "2. Name" becomes "Name" after trim; with no
        // dot indexOf is -1 and the whole entry is kept.
        surahName = surahName.substring(titleIndex + 1);
        surahName = surahName.trim();
        views.setTextViewText(R.id.telralor_widget_builder_set_text_view_text, context.getString(R.string.telralor_widget_builder_set_text_view_text_2_2) + " " + context.getString(R.string.telralor_widget_builder_set_text_view_text_2_3) + " " + surahName + " " + context.getString(R.string.telralor_widget_builder_set_text_view_text_2) + " " + end);

        return views;
    }
}
