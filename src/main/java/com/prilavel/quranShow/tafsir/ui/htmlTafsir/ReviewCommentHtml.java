/*
 * Builds an HTML page for one verse of a commentary and shows it in a custom WebView, and handles
 * copying and sharing of text the user selects on that page. NewPage reads the commentary text and
 * the related verses from the databases, wraps them in header and footer HTML taken from the
 * assets, and writes index.html into an internal Tafsir folder next to the unzipped CSS. setObject
 * then loads that file by file URL, so it shows whatever NewPage last wrote. For selection, the
 * WebView reports to a SelectionHandler, and a floating menu offers copy and share, which read the
 * page selection through JavaScript. Drawer and configuration events hide that menu and show it
 * again.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.ClipboardManager;
import android.view.ActionMode;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prilavel.hablolmatin.R;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;

import app.config4.FontConfig;
import app.config4.GlobalFunction;
import app.tafsir.TafsirDatabase;
import app.search.content.ContentIndexDatabase;
import app.file.AppHelper;
import app.file.FileUtils;
import app.quran.QuranTextProvider;
import app.animation.QuranDataRepository;
import app.tafsir.selection.FloatingMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class ReviewCommentHtml implements View.OnLongClickListener {

    /**
     * receiveSelection keeps only the first 300 characters of the text the page sends.
     */
    private static final int MAX_TEXT_LENGTH = 300;
    /**
     * selectionStatus takes one of these two values: COPY_TEXT makes receiveSelection copy the
     * text, and any other value makes it share.
     */
    private static final int COPY_TEXT = 1;
    private static final int SHARE_TEXT = 0;
    private static final String HTML_FILE_NAME = "index.html";
    private static final String CSS_FILE_NAME = "css.zip";
    private static final String CSS_NIGHT_FILE_NAME = "css_night.zip";

    static final int LAST_VIEW_MANUAL_STATUS = 2;
    static final int LAST_VIEW_AUTO_STATUS = 3;
    /**
     * Action of the local broadcast that receiveID sends.
     */
    static final String REMIND_READY_STATUS = "remindready";

    /**
     * Read only in search mode, and cast to SearchTarjomeTafsirFragment, so any other fragment
     * type here throws ClassCastException.
     */
    public static Fragment parentCanvas;

    private final Context mContext;
    private CommentHtmlViewModel viewModel;
    private TafsirHtmlWebView mWebView;
    private ActionMode currentActionMode;

    private String footerHtml;
    private String headerHtml;
    private String internalPath;

    private FloatingMenu floatingMenu;

    /**
     * CurrentPage is the page index asked for, and RealPage is the verse number used in the
     * queries. They are equal except in search mode, where the parent fragment maps the index to a
     * surah and a verse.
     */
    private int CurrentPage;
    private int RealPage;
    private int surehNum;
    /**
     * -1 means there is no scroll target. Any other value is passed once to the page's
     * CheckScrollNotice after loading.
     */
    private int lastViewID;
    /**
     * 0 means onPageFinished makes no setZoom call.
     */
    private int zoomCount = 0;
    private int selectionStatus;
    /**
     * Cached result of the last JavaScript selection read. While it is non-blank, isTextSelected
     * stays true.
     */
    private String lastSelectedText = "";
    private int tafsirCurrentID;
    private boolean isSearchClass;
    private boolean mNightMode;
    private ProgressBar mProgressBar;

    /**
     * Prepare(1, 1, 0, false) leaves lastViewID at 0, not -1, so the first load calls
     * CheckScrollNotice(0) unless Prepare runs again with another id.
     */
    public ReviewCommentHtml(Context context) {
        this.mContext = context;
        this.surehNum = 1;
        this.RealPage = 1;
        this.CurrentPage = 1;
        initHtmlInfo();
        Prepare(1, 1, 0, false);
    }

    /**
     * Header and footer are read once here and reused for every page. The folder must exist, or
     * saveText and copyCssFile hit an IOException that is only printed.
     */
    private void initHtmlInfo() {
        headerHtml = getAssetsText("header_html.txt");
        footerHtml = getAssetsText("footer_html.txt");

        File dir = FileUtils.getFilesDirectory(mContext, 2);
        internalPath = dir.getPath() + "/Tafsir/";
        File internalDir = new File(internalPath);
        if (!internalDir.exists()) {
            internalDir.mkdirs();
        }
    }

    /**
     * JavaScript is needed for setZoom, CheckScrollNotice and the selection reads. File access
     * from file URLs lets index.html load the CSS unzipped into the same folder.
     */
    private void initWebView(@NonNull final View view) {
        mWebView = view.findViewById(R.id.CommentWebView);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mProgressBar = view.findViewById(R.id.pbLoading);

        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setBuiltInZoomControls(false);
    }

    /**
     * The menu is created once and reused. A null long-click listener leaves the WebView's own
     * long-press selection in place, and the SelectionHandler links the view's selection events to
     * this host.
     */
    private void initSelectionAndActionMode() {
        if (floatingMenu == null) {
            floatingMenu = new FloatingMenu(mContext);
        }

        mWebView.setLongClickable(true);
        mWebView.setOnLongClickListener(null);

        mWebView.setSelectionListener(new SelectionHandler(this));
    }

    /**
     * Posting defers the display to a later pass of the UI thread, which is why showFloatingMenuAt
     * checks the state again before showing.
     */
    private void showFloatingMenu(Rect overlayRect) {
        if (floatingMenu == null || mWebView == null) return;
        mWebView.post(() -> showFloatingMenuAt(overlayRect));
    }

    private void showFloatingMenuAt(Rect overlayRect) {
        if (floatingMenu == null || mWebView == null || currentActionMode == null) {
            return;
        }
        // While a finger is still down, the menu is not shown.
        if (mWebView.touchActive) {
            return;
        }

        // The menu is anchored at the horizontal centre and top edge of the selection rect. For
        // example, rect (100,400,300,460) gives an anchor of (200,400) and a height of 60.
        int anchorX = overlayRect.centerX();
        int anchorY = overlayRect.top;
        int selectionHeight = overlayRect.height();

        floatingMenu.show(mWebView, mWebView, anchorX, anchorY,
                selectionHeight,
                this::copySelectedText,
                this::shareSelectedText,
                ReviewCommentHtml::doNothing);
    }

    private static void doNothing() {
    }

    /**
     * Ends the action mode, clears the cached text and the view model's selection, then hides the
     * menu. The page's own selection ranges stay until clearSelection removes them.
     */
    private void clearSelectionState() {
        if (currentActionMode != null) {
            currentActionMode.finish();
            currentActionMode = null;
        }
        lastSelectedText = "";
        if (viewModel != null) {
            viewModel.clearSelection();
        }
        dismissFloatingMenu();
    }

    /**
     * Null or blank text skips the clipboard and the toast, but the action mode is still finished
     * and the menu still dismissed.
     */
    private void copyTextTo(String message) {
        if (message != null && !message.trim().isEmpty()) {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            myClipboard.setText(message);

            Toast.makeText(mContext, mContext.getString(R.string.copiedText), Toast.LENGTH_SHORT).show();
        }
        if (currentActionMode != null) {
            currentActionMode.finish();
        }
        if (floatingMenu != null) {
            floatingMenu.dismiss();
        }
    }

    /**
     * Same flow as copyTextTo, but the text goes to a share chooser through shareMessage.
     */
    private void shareTextTo(String message) {
        if (message != null && !message.trim().isEmpty()) {
            shareMessage(message);
        }
        if (currentActionMode != null) {
            currentActionMode.finish();
        }
        if (floatingMenu != null) {
            floatingMenu.dismiss();
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so default handling goes on.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * evaluateJavascript hands back a JSON-encoded value: "null" for null, or a quoted, escaped
     * string. For example, "\"a\\nb \"" loses its quotes, its \n becomes a newline, and trimming
     * yields a, newline, b.
     */
    private String cleanJsString(String selectedTextWithQuotes) {
        if (selectedTextWithQuotes == null || selectedTextWithQuotes.equals("null") || selectedTextWithQuotes.equals("\"\"")) {
            return "";
        }

        String cleanText = selectedTextWithQuotes;
        if (cleanText.startsWith("\"") && cleanText.endsWith("\"") && cleanText.length() >= 2) {
            cleanText = cleanText.substring(1, cleanText.length() - 1);
        }

        return unescapeJs(cleanText).trim();
    }

    private static String unescapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                switch (n) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case '"': case '\'': case '\\': sb.append(n); break;
                    default: sb.append(c).append(n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * selectionStatus is set for receiveSelection, which reads it when the page calls back through
     * MTH_JS. The copy here goes through the JavaScript read.
     */
    private void copySelectedText() {
        selectionStatus = COPY_TEXT;
        getSelectedTextFromWebView(this::copyTextTo);
    }

    private void shareSelectedText() {
        selectionStatus = SHARE_TEXT;
        getSelectedTextFromWebView(this::shareTextTo);
    }

    /**
     * Asynchronous: the callback runs later with the cleaned text, and lastSelectedText is updated
     * first. With no WebView, the callback gets "" at once.
     */
    public void getSelectedTextFromWebView(SelectedTextCallback callback) {
        if (mWebView == null) {
            if (callback != null) callback.onTextSelected("");
            return;
        }

        String js = "(function() { return window.getSelection() ? window.getSelection().toString() : ''; })();";

        mWebView.evaluateJavascript(js, resultJson -> {
            String selectedText = cleanJsString(resultJson);
            lastSelectedText = selectedText;

            if (callback != null) {
                callback.onTextSelected(selectedText);
            }
        });
    }

    /**
     * True while an action mode is held or the cached text is non-blank. It can stay true after
     * the page selection is gone, until clearSelectionState resets the cache.
     */
    public boolean isTextSelected() {
        return currentActionMode != null || (lastSelectedText != null && !lastSelectedText.trim().isEmpty());
    }

    public String getSelectedText() {
        return lastSelectedText;
    }

    /**
     * Uses the same condition as isTextSelected.
     */
    public boolean isSelectMode() {
        return currentActionMode != null || (lastSelectedText != null && !lastSelectedText.trim().isEmpty());
    }

    /**
     * Hides the menu and cancels any selection in progress. 350 ms later reShowFloatingMenu shows
     * the menu again, but only if the view still reports an active mode and a non-empty rect.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (floatingMenu != null) {
            floatingMenu.dismiss();
        }
        if (mWebView != null) {
            mWebView.cancelPendingSelection();
            mWebView.postDelayed(this::reShowFloatingMenu, 350);
        }
    }

    public void setViewModel(CommentHtmlViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Tells the view model, hides the menu and sends a focus loss to the WebView. onDrawerClosed
     * undoes each step.
     */
    public void onDrawerOpening() {
        if (viewModel != null) {
            viewModel.onDrawerStateChanged(true);
        }
        dismissFloatingMenu();
        if (mWebView != null) {
            mWebView.cancelPendingSelection();
            mWebView.dispatchWindowFocusChanged(false);
        }
    }

    public void onDrawerClosed() {
        if (viewModel != null) {
            viewModel.onDrawerStateChanged(false);
        }
        if (mWebView != null) {
            mWebView.dispatchWindowFocusChanged(true);
        }
        reShowFloatingMenu();
    }

    /**
     * Takes the WebView's own action mode as currentActionMode, because showFloatingMenuAt returns
     * early while that field is null.
     */
    public void reShowFloatingMenu() {
        if (mWebView == null) return;

        Rect rect = mWebView.getLastContentRect();
        ActionMode activeMode = mWebView.getCurrentActiveMode();

        if (activeMode == null || rect == null || rect.width() <= 0) return;
        if (mWebView.touchActive) return;

        currentActionMode = activeMode;
        showFloatingMenu(rect);
    }

    public void dismissFloatingMenu() {
        if (floatingMenu != null) {
            floatingMenu.dismiss();
        }
    }

    /**
     * Beyond clearSelectionState, also removes the selection ranges inside the page.
     */
    public void clearSelection() {
        clearSelectionState();

        if (mWebView != null) {
            String js = "if (window.getSelection) { window.getSelection().removeAllRanges(); }";
            mWebView.evaluateJavascript(js, null);
        }
    }

    /**
     * Replaces index.html with the text in the app charset. An IOException is printed and
     * swallowed, so the file may be left missing or partial, and the WebView loads whatever is
     * there.
     */
    private void saveText(String path, String textToSave) {
        File file = new File(path, HTML_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fOut;
            OutputStreamWriter myOutWriter;
            Charset charset = GlobalFunction.getInstance().getCharset();
            file.createNewFile();
            fOut = new FileOutputStream(file);
            try {
                myOutWriter = new OutputStreamWriter(fOut, charset);
                myOutWriter.write(textToSave);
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
     * The CSS is copied and unzipped before the HTML is written.
     */
    private void PrepareShow() {
        copyCssFile();
        ReadData();
    }

    /**
     * The page body is the related verses followed by the commentary text, between the asset
     * header and footer.
     */
    private void ReadData() {
        int tafsirId = tafsirCurrentID;
        int surahNumber = surehNum;
        int verseNumber = RealPage;

        QuranDataRepository repository = QuranDataRepository.getInstance(mContext);

        // One tafsirId resolves both the database name and the type checked below.
        String databaseName = repository.pathHelper.getNameById(tafsirId, 3);
        ContentIndexDatabase tafsirDatabase = repository.tafsirStore;
        String mainText = tafsirDatabase.getContentText(tafsirId, surahNumber, verseNumber, databaseName);

        int[] highlightAyat = new int[0];
        int tafsirType = repository.getInfoType(tafsirId, 3);
        // Only types 2 and 3 fill highlightAyat. For other types the array stays empty, and
        // getQuranAyeText returns an empty paragraph.
        if (tafsirType == 2 || tafsirType == 3) {
            if (tafsirDatabase.open(tafsirId, databaseName)) {
                // verses sharing the same index entry as the current verse
                String query = "select aye From content_index WHERE indexContent in ("
                        + "select indexContent From content_index WHERE sure=" + surahNumber
                        + " and aye=" + verseNumber + ")";
                // The surah and verse numbers are put straight into the SQL. The outer select
                // filters only on indexContent, and each row it returns adds one verse number.
                Cursor cursor = tafsirDatabase.getDatabase().rawQuery(query, null);
                // With no rows, highlightAyat stays empty. For example, rows 5, 6, 7 give [5, 6,
                // 7] in cursor order.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int count = cursor.getCount();
                    highlightAyat = new int[count];
                    for (int i = 0; i < count; i++) {
                        highlightAyat[i] = cursor.getInt(cursor.getColumnIndexOrThrow("aye"));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        }

        String extraBookInfo = "";
        // The commentary text is added only while FontConfig.isFontEnabled is false. Otherwise the
        // page holds only the verses.
        if (mainText != null && !mainText.isEmpty()) {
            boolean showExtra = !FontConfig.isFontEnabled;
            extraBookInfo = showExtra ? mainText : "";
        }

        String highlightAyateshText = this.getQuranAyeText(highlightAyat);
        String textToSave = highlightAyateshText + extraBookInfo;

        String path = internalPath;

        String end = headerHtml + textToSave + footerHtml;

        saveText(path, end);
    }

    /**
     * Records the commentary id that ReadData uses, then builds the page.
     */
    public boolean NewPage(int _CurrentPage, int TafsirID, boolean mNightMode) {
        tafsirCurrentID = TafsirID;
        return NewPage(_CurrentPage, mNightMode);
    }

    /**
     * Sets the shared highlight colour for night or day, and stores mNightMode, which copyCssFile
     * uses to pick the archive. Always returns true, even if writing failed.
     */
    public boolean NewPage(int _CurrentPage, boolean mNightMode) {

        this.CurrentPage = _CurrentPage;
        this.mNightMode = mNightMode;

        if (mNightMode) {
            com.bumptech.glide.FragmentHelper.highlightColor = mContext.getResources().getColor(R.color.common_fontcolor_white_ff);
        } else {
            com.bumptech.glide.FragmentHelper.highlightColor = mContext.getResources().getColor(R.color.common_tahvil_color_ff);
        }

        PreparePage();
        return true;
    }

    /**
     * Resets the search flag and sets lastViewID to -1. Prepare overwrites both right after, so it
     * must call this first.
     */
    private void PrepareData(int page) {
        isSearchClass = false;

        this.CurrentPage = page;
        this.RealPage = this.CurrentPage;
        this.lastViewID = -1;
    }

    /**
     * Only records the state. Nothing is written until NewPage.
     */
    public void Prepare(int page, int sure, int lvID, boolean _isSearchClass) {
        PrepareData(page);
        surehNum = sure;
        lastViewID = lvID;
        isSearchClass = _isSearchClass;
    }

    public int nFontGetupPoint() {
        return 0;
    }

    /**
     * In search mode, the parent fragment maps the page index to a surah and a verse. If
     * parentCanvas is null, nothing is written and the old index.html stays.
     */
    private void PreparePage() {

        if (isSearchClass) {
            if (parentCanvas != null) {
                SearchTarjomeTafsirFragment _parentCanvas = (SearchTarjomeTafsirFragment) parentCanvas;
                surehNum = _parentCanvas.getSure(this.CurrentPage);
                RealPage = _parentCanvas.getAye(this.CurrentPage);
                PrepareShow();
            }
        } else {
            RealPage = CurrentPage;
            PrepareShow();
        }
    }

    /**
     * Each verse becomes its text, then its number as converted by ConvertArabicNumber in
     * parentheses, then a newline. A new provider and database handle are opened on each call.
     */
    private String getQuranAyeText(int[] ayateMap) {
        GlobalFunction globalFunction = GlobalFunction.getInstance();
        QuranTextProvider quranTextProvider = new QuranTextProvider(mContext);
        quranTextProvider.quranDatabase = quranTextProvider.openQuranDatabase();
        StringBuilder ayaText = new StringBuilder();
        for (int ayat : ayateMap) {
            ayaText
                    .append(quranTextProvider.getAyahText(surehNum, ayat))
                    .append("(")
                    .append(globalFunction.ConvertArabicNumber(ayat))
                    .append(")")
                    .append("\n");
        }
        // prepend the opening verse, except for surahs 1 and 9
        if (ayateMap.length > 0 && ayateMap[0] == 1 && (surehNum != 1 && surehNum != 9)) {
            // For example, surah 2 with [1, 2] gives the text of 1:1 and two spaces, then 2:1 (1),
            // then 2:2 (2).
            ayaText.insert(0, quranTextProvider.getAyahText(1, 1) + "  ");
        }

        // trim affects only the outer string, not the verse lines inside the span.
        return ("<p class=\"M\"><span class=\"Q\">" + ayaText + "</span></p>").trim();
    }

    /**
     * readLine drops the line breaks, so the asset lines are joined with no separator. A missing
     * asset gives "" after the exception is printed.
     */
    private String getAssetsText(String fileName) {
        AssetManager assetManager = mContext.getAssets();
        InputStream input;
        String text = "";

        BufferedReader br;
        StringBuilder sb = new StringBuilder();
        try {
            Charset charset = GlobalFunction.getInstance().getCharset();
            input = assetManager.open("mth.da/" + fileName);

            br = new BufferedReader(new InputStreamReader(input, charset));
            while ((text = br.readLine()) != null) {
                sb.append(text);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Called only from onPageFinished in search mode. It highlights every match of the first
     * search word.
     */
    private void ReadySearch() {
        SearchTarjomeTafsirFragment _parentCanvas = (SearchTarjomeTafsirFragment) parentCanvas;
        String searchWord = _parentCanvas.getWordSearch()[0];

        mWebView.findAllAsync(searchWord);
    }

    private void deleteZipFile(String zipFilePath) {
        File fdelete = new File(zipFilePath);
        if (fdelete.exists()) {
            fdelete.delete();
        }
    }

    /**
     * Picks the day or night archive, copies it from the assets in 100 KB chunks, unzips it in
     * place, and deletes the zip. On an exception it returns copied, which is true only when the
     * copy finished but the unzip or delete threw.
     */
    private boolean copyCssFile() {
        String cssFileName = CSS_FILE_NAME;
        if (mNightMode) {
            cssFileName = CSS_NIGHT_FILE_NAME;
        }

        String path = internalPath;
        AssetManager assetManager = mContext.getAssets();
        File file = new File(path + cssFileName);
        boolean copied = false;

        try {
            InputStream input = assetManager.open(cssFileName);
            try {
                OutputStream output = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024 * 100];
                    int size;
                    while ((size = input.read(buffer)) != -1) {
                        output.write(buffer, 0, size);
                    }

                    output.flush();
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
            copied = true;
            AppHelper.unzip(path, cssFileName);
            deleteZipFile(path + cssFileName);

        } catch (Exception exp) {
            exp.printStackTrace();
            return copied;
        }
        return true;
    }

    /**
     * Clearing the cache makes the load read the newly written files. MTH_JS is the name the page
     * scripts use to reach SimpleJavaScriptInterface.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setObject(View view) {
        initWebView(view);
        initSelectionAndActionMode();

        mWebView.clearCache(true);
        mWebView.setWebViewClient(new PageLoadWebViewClient());
        mWebView.addJavascriptInterface(new SimpleJavaScriptInterface(), "MTH_JS");

        String url = "file://" + internalPath + HTML_FILE_NAME;
        mWebView.loadUrl(url);
    }

    public void setZoomCount(int arg) {
        zoomCount = arg;
    }

    public int getSure() {
        return surehNum;
    }

    public int getRealPage() {
        return RealPage;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public int getXScrollView() {
        return mWebView != null ? mWebView.getScrollX() : 0;
    }

    public int getYScrollView() {
        return mWebView != null ? mWebView.getScrollY() : 0;
    }

    /**
     * True once the bottom of the viewport reaches the scaled content height. For example, scrollY
     * 1500 + height 800 = 2300, and 1150 × 2.0 = 2300, so it returns true.
     */
    public boolean getLastPage() {
        if (mWebView == null) {
            return false;
        }
        int y = mWebView.getScrollY();
        int maxScroll = mWebView.getHeight();
        float extraScroll = mWebView.getContentHeight();
        return y + maxScroll >= (int) (extraScroll * mWebView.getScale());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity. If no app
     * can share, the error is only printed.
     */
    private void shareMessage(String mShareText) {
        Context mContext = this.mContext;

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, mShareText);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(share);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Methods called by the page's JavaScript through the MTH_JS name.
     */
    public final class SimpleJavaScriptInterface {

        @JavascriptInterface
        public void receiveID(String id) {
            try {
                int lasIDView = Integer.parseInt(id);
                Intent intent = new Intent(REMIND_READY_STATUS);
                intent.putExtra("lastPositionView", lasIDView);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveSelection(String id) {
            if (id.length() > MAX_TEXT_LENGTH)
                id = id.substring(0, MAX_TEXT_LENGTH);

            if (selectionStatus == COPY_TEXT) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setText(id);

                Toast.makeText(mContext, mContext.getString(R.string.copiedText), Toast.LENGTH_LONG).show();
            } else
                shareMessage(id);
        }
    }

    /**
     * Shows the progress bar while loading. When loading finishes, it applies the zoom, the
     * one-time scroll target and the search highlight, in that order.
     */
    public final class PageLoadWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);

            if (zoomCount != 0) {
                String js = "setZoom(" + zoomCount + ");";
                mWebView.evaluateJavascript(js, null);
            }
            if (lastViewID != -1) {
                String fn = "CheckScrollNotice(" + lastViewID + ");";
                mWebView.evaluateJavascript(fn, null);
            }
            // Reset so that later reloads do not scroll to the same target again.
            lastViewID = -1;
            if (isSearchClass) ReadySearch();
        }
    }

    /**
     * Receives the cleaned selection text from getSelectedTextFromWebView.
     */
    public interface SelectedTextCallback {
        void onTextSelected(String text);
    }

    /**
     * The web view's selection listener: it hands the web view this host, so a finished touch can
     * reach the view model and the floating menu. The selected text goes to the view model.
     */
    public static final class SelectionHandler implements TafsirHtmlWebView.SelectionListener {
        public final ReviewCommentHtml reviewCommentHtml;

        public SelectionHandler(ReviewCommentHtml reviewCommentHtml) {
            this.reviewCommentHtml = reviewCommentHtml;
        }

        /**
         * Ignored until setViewModel has been called.
         */
        public void onTextSelected(String text) {
            if (reviewCommentHtml.viewModel != null) {
                reviewCommentHtml.viewModel.updateSelectedText(text);
            }
        }
    }

    /**
     * Static package-level accessors give other code in the package the host's view model, its
     * action mode and its menu display.
     */
    static CommentHtmlViewModel getViewModel(ReviewCommentHtml host) {
        return host.viewModel;
    }

    static void setCurrentActionMode(ReviewCommentHtml host, ActionMode mode) {
        host.currentActionMode = mode;
    }

    static void showFloatingMenuFor(ReviewCommentHtml host, Rect overlayRect) {
        host.showFloatingMenu(overlayRect);
    }
}
