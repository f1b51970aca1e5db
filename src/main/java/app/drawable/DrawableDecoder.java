/*
 * Glide decoder that passes an already-decoded Drawable through unchanged, wrapped as a
 * GenericDrawableResource. It accepts every source and ignores the requested width and height.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

public final class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) throws IOException {
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) throws IOException {
        // A null source yields a null resource instead of an exception.
        if (source != null) {
            return new GenericDrawableResource(source);
        }
        return null;
    }
}
