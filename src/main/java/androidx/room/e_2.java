/*
 * Runnable that runs one of several jobs chosen by taskType. Codes 0, 1 and 3 call static helpers.
 * Code 2 saves a loaded image into a temp folder and registers it with MediaStore. Code 4 masks a
 * captured screenshot bitmap in place and hands it on. Any other code adds a breadcrumb to a queue
 * and logs write failures. Casts happen only in run(), so a target or argument that does not match
 * its code fails there.
 */
package androidx.room;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;

import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.news.ui.detail.ShowImageActivity;
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment;

import app.lazy.Lazy;

import io.sentry.Breadcrumb;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.replay.screenshot.e_2$a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class e_2 implements Runnable {
    public final int taskType;


    public final Object target;
    public final Object argument;

    public e_2(int taskType, Object target, Object argument) {
        this.taskType = taskType;

        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes taskType at 4 and keeps the strategy and the hierarchy root. The View parameter is not
     * stored.
     */
    public e_2(io.sentry.android.replay.screenshot.e_2 strategy, io.sentry.android.replay.viewhierarchy.b_2 root, View view) {
        taskType = 4;
        target = strategy;
        argument = root;
    }

    @Override
    public final void run() {
        switch (taskType) {

            case 0:
                QueryInterceptorDatabase.h((QueryInterceptorDatabase) target, (String) argument);
                return;
            case 1:
                DownloadTextFragment.invokeShowAddToQueueDialog((DownloadTextFragment) target, (String) argument);
                return;
            case 2:
                ShowImageActivity.SaveImageTarget resourceTarget = (ShowImageActivity.SaveImageTarget) target;
                // this$0 is the enclosing ShowImageActivity. Its temp path, news id and file name
                // build the output location.
                ShowImageActivity showImageActivity = resourceTarget.this$0;

                resourceTarget.getClass();

                Bitmap imageBitmap = ((BitmapDrawable) argument).getBitmap();

                File dir = new File(ShowImageActivity.getPatchSaveTmp(showImageActivity));
                // mkdirs creates any missing parent folders. Its result is ignored, so a failure
                // here shows up when the file is created.
                dir.mkdirs();
                // The name is the temp path joined directly with the id, an underscore and the
                // file name. For example, path "/x/", id 12 and name "a.jpg" give "/x/12_a.jpg".
                // The path must end in a separator for the file to land inside dir.
                File file = new File(ShowImageActivity.getPatchSaveTmp(showImageActivity) + ShowImageActivity.getIdNews(showImageActivity) + "_" + ShowImageActivity.getFileName(showImageActivity));
                try {
                    // createNewFile returns false if the file already exists. That result is
                    // ignored, and FileOutputStream truncates and overwrites the file anyway.
                    file.createNewFile();
                    FileOutputStream fOut = new FileOutputStream(file);
                    // The format follows the file name: "jpg" is written at quality 75 and "png"
                    // losslessly, since PNG ignores quality. Any other name counts as a failed
                    // write.
                    boolean written = false;
                    if (ShowImageActivity.getFileName(showImageActivity).contains("jpg")) {
                        written = imageBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
                    } else if (ShowImageActivity.getFileName(showImageActivity).contains("png")) {
                        written = imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    }
                    fOut.close();
                    if (!written) {
                        throw new IOException("Bitmap could not be written");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deleting the file on any failure keeps a partial image from staying on disk.
                    file.delete();
                    return;
                }

                // The path is registered with MediaStore only if writing succeeded. Insert errors are
                // only printed.
                ContentValues staticValues = new ContentValues();
                staticValues.put(MediaStore.Images.Media.TITLE, ShowImageActivity.getFileName(showImageActivity));
                staticValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                try {
                    showImageActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, staticValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 3:
                DrawTranslateFragment.runWithView((DrawTranslateFragment) target, (View) argument);
                return;
            case 4:
                io.sentry.android.replay.screenshot.e_2 screenshotView = (io.sentry.android.replay.screenshot.e_2) target;
                io.sentry.android.replay.viewhierarchy.b_2 hierarchyRoot = (io.sentry.android.replay.viewhierarchy.b_2) argument;
                // The closed flag m is read once. Masking also stops if the screenshot bitmap g
                // has been recycled.
                boolean closed = screenshotView.m.get();

                SentryOptions options = screenshotView.b;
                Bitmap screenshotBitmap;
                // The bitmap is assigned inside the condition only when the task is not closed, so
                // it is always set once the code passes this check.
                if (closed || (screenshotBitmap = screenshotView.g).isRecycled()) {
                    options.getLogger().c(SentryLevel.DEBUG, "PixelCopyStrategy is closed, skipping masking");
                    return;
                }
                ArrayList maskingRects = new ArrayList<>();

                // The Canvas draws straight into the captured bitmap, so masks change the
                // screenshot in place. The drawing matrix is the lazily built value held in i.
                Canvas maskingCanvas = new Canvas(screenshotBitmap);
                maskingCanvas.setMatrix((Matrix) ((Lazy) screenshotView.i).getValue());

                // The callback shares the empty rect list and this canvas and is handed to a() on
                // the hierarchy root.
                e_2$a screenshotMaskCallback = new e_2$a(screenshotView, maskingRects, maskingCanvas);

                hierarchyRoot.a(screenshotMaskCallback);



                options.getReplayController().getClass();

                screenshotView.a.B0(screenshotBitmap);

                // After the bitmap is handed to B0, j is set to true and l_2 to false.
                screenshotView.j.set(true);
                screenshotView.l_2.set(false);
                break;
            default:
                Breadcrumb breadcrumb = (Breadcrumb) argument;
                io.sentry.cache.h_2 breadcrumbFileCache = (io.sentry.cache.h_2) target;
                breadcrumbFileCache.getClass();
                try {
                    // An IOException from this write is logged at ERROR and swallowed, so the
                    // thread that posted the task never sees the failure.
                    breadcrumbFileCache.b.a().s(breadcrumb);
                    return;
                } catch (IOException e) {
                    breadcrumbFileCache.a.getLogger().b(SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e);
                    return;
                }
        }

    }
}
