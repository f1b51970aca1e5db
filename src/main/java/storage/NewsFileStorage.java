package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the news screens keep the images of news items: one file per image, named
 * "<newsId>_<fileName>" in getDirectory(), so an item opened again shows them without the network.
 * The targets save an image Glide has loaded under that name.
 */
public class NewsFileStorage {

    private final Context context;

    public NewsFileStorage(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The image folder, with a trailing separator; made when missing. */
    public String getDirectory() {
        File dir = new File(context.getFilesDir(), "news_images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Where the list saves the images it downloads: the same folder. */
    public String getTempSavePath() {
        return getDirectory();
    }

    void save(Drawable drawable, int newsId, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        File file = new File(getDirectory() + newsId + "_" + fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves a list image (news id and file name) once loaded. */
    public class ImageFileInfo extends CustomTarget<Drawable> {
        public String fileName;
        public int id;

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            save(resource, id, fileName);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    /** Saves an image of an opened news item once loaded. */
    public class ImageSaveTarget extends CustomTarget<Drawable> {
        public String fileName;
        public int newsId;

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            save(resource, newsId, fileName);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
