/*
 * Concrete DrawableResource for any Drawable type, with a byte estimate for cache accounting and a
 * no-op recycle.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        // Estimated as 4 bytes per pixel of the intrinsic size, at least 1.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // For example, 100 by 50 gives 20000. An intrinsic width of -1 with a height of 20 gives
        // -80, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Returns the runtime class of the wrapped drawable, such as BitmapDrawable, not Drawable
        // itself.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
