/*
 * Runs one of seven deferred actions on a stored target, chosen by an integer type, so one
 * Runnable class can carry many callbacks. Types 0 to 5 pass the target to a single method, and
 * type 4 builds and shows a language list dialog. Type 6 draws a pending picture onto a hardware
 * canvas and then requests a pixel copy into a bitmap. Any other type reposts a notification. The
 * target's class must match the type, or the cast throws ClassCastException.
 */
package androidx.room

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.PixelCopy
import com.airbnb.lottie.LottieTask
import com.prilavel.core.dialog.ListDialog
import com.prilavel.news.ui.detail.ContentNewsActivity
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment
import com.prilavel.serviceAndWorker.DownloadService
import io.sentry.SentryLevel
import io.sentry.s5_2
import io.sentry.android.replay.screenshot.CanvasStrategy
import mainmenu.drawer.HomeMenuController

// Runs one of several deferred actions on its target, chosen by type.
class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {


    override fun run() {
        when (type) {
            0 -> MultiInstanceInvalidationClient.b(target as MultiInstanceInvalidationClient)
            1 -> LottieTask.a(target as LottieTask<*>)
            2 -> ContentNewsActivity.invokeSetCountLike(target as ContentNewsActivity)
            3 -> DrawQuranFragment.refreshInfoBarData(target as DrawQuranFragment)
            4 -> {
                val homeMenuController = target as HomeMenuController
                val languageNames = HomeMenuController.languageNames()
                val context = homeMenuController.activity
                val listDialog = ListDialog(context)
                listDialog.setOptions(homeMenuController, languageNames, 0)
                listDialog.title = context.resources.getString(2131822301)
                listDialog.onCreateDialog()
            }

            5 -> (target as s5_2).loadLazyFields()
            6 -> {
                val s = target as CanvasStrategy

                // Returns before drawing once k reports true.
                if (s.k.get()) {
                    s.c.logger.c(SentryLevel.DEBUG, "Canvas Strategy already closed, skipping picture render")
                    return
                }

                // getAndSet(null) takes the pending picture atomically, so each picture is drawn
                // at most once; with none pending, nothing happens.
                val picture = s.f.getAndSet(null) ?: return

                runCatching {
                    s.m.lockHardwareCanvas().also { canvas ->
                        try {
                            // Clears the whole canvas first so content from an earlier frame does
                            // not show under the new picture.
                            canvas.drawColor(-16777216, PorterDuff.Mode.CLEAR)
                            picture.draw(canvas)
                        } finally {
                            // Posting in finally releases the canvas even when drawing throws.
                            s.m.unlockCanvasAndPost(canvas)
                        }
                    }

                    // The bitmap is created once; the null check is repeated under the lock.
                    if (s.e == null) {
                        s.g.a().use {
                            if (s.e == null) {
                                s.e = Bitmap.createBitmap(s.d.a, s.d.b, Bitmap.Config.ARGB_8888)
                            }
                        }
                    }

                }.mapCatching {
                    // Checked again because k can change between the render step and this copy
                    // request.
                    if (s.k.get()) {
                        s.c.logger.c(SentryLevel.DEBUG, "Canvas Strategy already closed, skipping pixel copy request")
                        return@mapCatching
                    }
                    PixelCopy.request(s.m, s.e!!, io.sentry.android.replay.screenshot.a_2(s), s.a.m())
                }.onFailure { throwable ->
                    s.c.logger.b(SentryLevel.ERROR, "Canvas Strategy: picture render failed", throwable)
                    // Any exception from either the render or the copy request ends here, gets
                    // logged, and sets i to false.
                    s.i.set(false)
                }
            }

            else -> (target as DownloadService).run {
                // Posting under the fixed id 1 replaces the earlier notification with that id
                // instead of adding another.
                this@run.notificationManager.notify(1, this@run.notificationBuilder.build())
            }
        }
    }
}
