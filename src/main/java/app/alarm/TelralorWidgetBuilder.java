package app.alarm;

import android.content.Context;
import android.widget.RemoteViews;

import app.animation.JozoHezbManager;
import app.chart.TelralorModel;
import app.config2.LanguageRepository;

public final class TelralorWidgetBuilder {

    public final Context context;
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
        // The layout is chosen by text direction.
        if (!LanguageRepository.Companion.getHolder().getInstance().getLanguage().isRTL()) {
            layoutId = 2131558736;
        } else {
            layoutId = 2131558735;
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
            // Throws NumberFormatException if hezbNumber is not an integer.
            int hezb = Integer.parseInt(telralor.spage);
            JozoHezbManager.getInstance();
            final int[] hezbStart = JozoHezbManager.getPageStartPosition(hezb);
            numbers[0] = hezbStart[0];
            numbers[1] = hezbStart[1];
        }
        int start = numbers[0];
        int end = numbers[1];

        String title = telralor.telralorTitle;
        if (type == 1)
            title = context.getString(2131820603) + " : " + title;
        else
            title = context.getString(2131820571) + " : " + title;
        views.setTextViewText(2131364061, title);


        String[] arrayName = context.getResources().getStringArray(2130903101);
        // start is 1-based, so surah 1 reads index 0.
        String surahName = arrayName[start - 1];
        // Drops the prefix up to the first '.', e.g. "12. Name" gives "Name". With no dot, indexOf
        // returns -1 and the whole name is kept.
        int titleIndex = surahName.indexOf(".");
        surahName = surahName.substring(titleIndex + 1);
        surahName = surahName.trim();
        views.setTextViewText(2131363980, context.getString(2131820769) + " " + context.getString(2131822300) + " " + surahName + " " + context.getString(2131820741) + " " + end);

        return views;
    }
}
