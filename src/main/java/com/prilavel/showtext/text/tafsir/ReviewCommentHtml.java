/*
 * Builds an HTML page for one tafsir comment, writes it to disk for a WebView, and supplies the
 * WebView callbacks and JavaScript bridge around it. loadPage picks the sura and aya, taking them
 * from the static search fragment when search is active and from the selected position otherwise.
 * It then extracts the day or night CSS zip and writes the asset header, generated body and asset
 * footer into index.html. The body lists titles of the ayat sharing one comment entry, then the
 * comment text. The inner classes read and reset the shared scrollPosition and searchActive fields
 * and pass shared text or ids out as intents.
 */
package com.prilavel.showtext.text.tafsir;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import archive.ZipExtractor;
import settings.AppSettings;
import storage.DocumentHelper;
import tafsircomment.AyeTitleProvider;
import tafsirdata.TafsirManager;
import theme.ColorPalette;
import util.CacheSizeHelper;
import util.FeatureFlags;

public final class ReviewCommentHtml implements View.OnLongClickListener
{
    /**
     * Static, so every instance shares it; loadPage returns early when search is active and this
     * is null.
     */
    public static SearchTarjomeTafsirFragment searchFragment;
    public final Context context;
    public final String tafsirDir;
    public final String headerHtml;
    public final String footerHtml;
    /**
     * Left at 0 unless callers set it; it chooses which tafsir's name, type and comment database
     * are read.
     */
    public int tafsirId;
    public int sure;
    public int aye;
    public int selectedPosition;
    /**
     * Passed to the page script once after the next load and then reset to -1, which the client
     * treats as no scroll.
     */
    public int scrollPosition;
    public boolean searchActive;
    public boolean nightMode;
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Header and footer are read once here, so later loads reuse them. The tafsir folder is
     * created up front because the CSS and HTML writers open files inside it.
     */
    public ReviewCommentHtml(Context baseContext)
    {
        sure = 1;
        aye = 1;
        selectedPosition = 1;
        context = baseContext;
        //load header html
        headerHtml = readAsset("header_html.txt");
        //load footer html
        footerHtml = readAsset("footer_html.txt");

        // The base directory comes from DocumentHelper with argument 2. The trailing slash lets
        // file names be appended directly.
        tafsirDir = DocumentHelper
                .getBaseDirectory(baseContext, 2)
                .getPath() + "/Tafsir/";

        File tafsirFolder = new File(tafsirDir);
        if (!tafsirFolder.exists())
            tafsirFolder.mkdirs();
        selectedPosition = 1;
        aye = 1;
        sure = 1;
        scrollPosition = 0;
        searchActive = false;
    }

    /**
     * Order matters: sura and aya must be set before getCommentText reads them, and the CSS is
     * extracted before index.html is written. With search off only aye changes, so sure keeps its
     * previous value, which is 1 after construction; for example, position 5 gives sura 1, aya 5.
     */
    public final void loadPage(int selectedPosition, boolean nightMode)
    {
        this.selectedPosition = selectedPosition;
        this.nightMode = nightMode;

        // Sets the shared text color for day or night from app resources before the page is built.
        if (nightMode)
            ColorPalette.textColor = context.getResources().getColor(2131099757);
        else
            ColorPalette.textColor = context.getResources().getColor(2131099758);

        if (searchActive) {
            if (searchFragment == null)
                return;

            sure = searchFragment.getSure(this.selectedPosition);
            aye = searchFragment.getAye(this.selectedPosition);
        } else
            aye = this.selectedPosition;
        saveResourceAsCss(nightMode);

        //add main text for review detail
        String textAya = getCommentText();
        String fullHtml = headerHtml + textAya + footerHtml;

        saveCommentInHtmlFile(fullHtml, "index.html");


    }

    /**
     * Copies the chosen zip from assets to the tafsir folder in 100 KB chunks, unpacks it there
     * and deletes the zip. Any failure is only logged, so loadPage still writes the page without
     * fresh styles.
     */
    private void saveResourceAsCss(boolean nightMode)
    {
        String cssFile;
        if (nightMode)
            cssFile = "css_night.zip";
        else
            cssFile = "css.zip";

        File fileCss = new File(tafsirDir + cssFile);
        try
        {
            InputStream open = context.getAssets().open(cssFile);
            try {
                OutputStream out = new FileOutputStream(fileCss);
                try {
                    byte[] buffer = new byte[100 * 1024];
                    int len;
                    while ((len = open.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                open.close();
            }
            ZipExtractor.extract(tafsirDir, cssFile);
            //delete zips
            new File(tafsirDir + cssFile).delete();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns a paragraph of aya titles followed by the comment text. The aya list is filled only
     * for tafsir types 2 and 3 whose database opens; otherwise the paragraph holds no titles.
     */
    private String getCommentText()
    {
        // load comment text
        String textCom;

        TafsirManager manager = TafsirManager.getInstance(context);
        String tafsirName = manager.tafsirInfo.getName(tafsirId, 3);
        textCom = manager.commentDatabase.getComment(tafsirId, sure, aye, tafsirName);

        //add texts of note
        String textIsEdited = "";

        // find the ayat that share this comment
        int[] ayanNote = new int[0];
        String noteTafsirName = manager.tafsirInfo.getName(tafsirId, 3);
        int tafsirType = manager.getTafsirType(tafsirId, 3);
        if (tafsirType == 2 || tafsirType == 3)
        {
            if (manager.commentDatabase.openDatabase(tafsirId, noteTafsirName))
            {
                String tedadAyeFinder = "select indexContent From content_index WHERE sure=";
                // The inner query finds the indexContent of the current sura and aya. The outer
                // query returns the aye of every content_index row with that indexContent, giving
                // the ayat that share this comment.
                String sqlQueryFinder = "select aye From content_index WHERE indexContent in (" +
                        tedadAyeFinder + sure + " and aye=" + aye + ")";
                Cursor cursor = manager.commentDatabase.getDatabase().rawQuery(sqlQueryFinder, null);

                // Rows are read in cursor order into an array sized from the row count.
                if (cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    int lenCount = cursor.getCount();
                    ayanNote = new int[lenCount];
                    for (int i = 0; i < lenCount; i++)
                    {
                        ayanNote[i] = cursor.getInt(cursor.getColumnIndex("aye"));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        }

        // The comment is left out when it is null or empty, or when FeatureFlags.hideCommentText
        // is set; in that case only the titles remain.
        if (textCom != null && textCom.length() != 0 && !FeatureFlags.hideCommentText)
            textIsEdited += textCom;

        StringBuilder textKome = new StringBuilder();
        CacheSizeHelper cacheSizeHelper = CacheSizeHelper.getInstance();
        AyeTitleProvider translator = new AyeTitleProvider(context);
            translator.titleMode = AppSettings.getInstance(context).getTitleMode();

        StringBuilder textKomeBulider = new StringBuilder();
        // Each line holds the aya title, then its number formatted by CacheSizeHelper in
        // parentheses, then a newline; for example, ayat 3 and 4 give two lines.
        for (int aNum : ayanNote)
        {
            String titleAye = translator.getTitle(sure, aNum);
            textKomeBulider.append(titleAye).append("(").append(cacheSizeHelper.formatNumber(aNum)).append(")\n");
        }
        // When the shared list starts at aya 1 and the sura is neither 1 nor 9, the title of sura
        // 1 aya 1 plus two spaces goes in front. For example, sura 2 with ayat {1, 2} gets it,
        // while sura 9 does not.
        if ((ayanNote.length > 0) && (ayanNote[0] == 1) && sure != 1 && sure != 9) {
            textKomeBulider.insert(0, translator.getTitle(1, 1) + "  ");
        }

        String finalKome = "<p class=\"M\"><span class=\"Q\">" + textKomeBulider + "</span></p>";

        textKome.append(finalKome.trim());
        //end add texts of note

        textKome.append(textIsEdited);
        return textKome.toString();
    }

    /**
     * Deletes any old file, then writes the text in the charset from CacheSizeHelper. IO errors
     * are only logged, so a failed write can leave no file at all.
     */
    private void saveCommentInHtmlFile(String text, String fileName)
    {
        File fileTafsir = new File(tafsirDir, fileName);

        if (fileTafsir.exists())
            fileTafsir.delete();

        try {
            Charset charset = CacheSizeHelper.getInstance().getCharset();

            fileTafsir.createNewFile();

            FileOutputStream fOut = new FileOutputStream(fileTafsir);
            try {
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, charset);
                myOutWriter.write(text);

                // Closing the writer flushes its encoded buffer into the stream; without this the
                // file could end up short.
                myOutWriter.close();

                fOut.flush();
            } finally {
                fOut.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a text asset under mth.da/ in the CacheSizeHelper charset. Lines are joined with no
     * separators. An IO error is logged, and the method returns whatever was read, possibly an
     * empty string.
     */
    public final String readAsset(String path)
    {
        AssetManager am = context.getAssets();
        StringBuilder text = new StringBuilder();

        try {
            Charset charset = CacheSizeHelper.getInstance().getCharset();
            InputStream is = am.open("mth.da/" + path);

            BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));

            String line;

            while ((line = reader.readLine()) != null)
                text.append(line);

            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }


    /**
     * Returning true consumes the long press, so no default long-press action runs on the view
     * this listener is attached to.
     */
    @Override
    public final boolean onLongClick(View v)
    {

        return true;
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading ends; progressBar and
     * webView must be assigned before any load.
     */
    public final class WebPageClient extends WebViewClient
    {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

            if (scrollPosition != -1)
                webView
                        .evaluateJavascript(
                                "CheckScrollNotice(" + scrollPosition + ");",
                                null
                        );

            // Reset so later loads do not scroll again until a new position is set.
            scrollPosition = -1;

            // Highlights every match of the first search word; searchFragment is expected to be
            // set here, as loadPage already required when search is on.
            if (searchActive) {
                String wordSearch = searchFragment.getWordSearch()[0];
                webView.findAllAsync(wordSearch);
            }
        }
    }


    public final class SimpleJavaScriptInterface
    {

        /**
         * Called from page script with the selected text; anything over 300 characters is cut to
         * the first 300 before sharing.
         */
        @JavascriptInterface
        public void receiveSelection(String words)
        {
            if (words.length() > 300)
                words = words.substring(0, 300);
            shareText(words);
        }

        private void shareText(String word)
        {
            Context context = ReviewCommentHtml.this.context;
            Intent intent_share = new Intent(Intent.ACTION_SEND);
            intent_share.setType("text/plain");
            intent_share.putExtra(Intent.EXTRA_TEXT, word);
            // Needed because the stored context may not be an Activity; a missing share target is
            // only logged.
            intent_share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try
            {
                context.startActivity(intent_share);
            } catch (ActivityNotFoundException ex)
            {
                ex.printStackTrace();
            }
        }

        /**
         * Called from page script with a numeric id, which is sent as a local remindready
         * broadcast under the extra remindpoint. A non-numeric id is caught and logged, and
         * nothing is sent.
         */
        @JavascriptInterface
        public void receiveID(String id)
        {
            try
            {
                int pointId = Integer.parseInt(id);
                Intent intentAya = new Intent("remindready");
                intentAya.putExtra("remindpoint", pointId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentAya);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }


}
