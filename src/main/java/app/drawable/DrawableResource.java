/*
 * Base Glide resource that wraps one non-null Drawable. Subclasses supply size, class and
 * recycling.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // Rejects null at construction, so get and initialize can use drawable without checks.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        // Bitmap drawables and GIF first frames get their bitmap prepared for drawing ahead of
        // use; other drawable types need no setup.
        if (drawable instanceof BitmapDrawable){
            ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
        }
        else if (drawable instanceof GifDrawable){
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // With a constant state, each call returns a fresh Drawable that shares that state, so
        // callers can change bounds or alpha independently. Without one, every caller gets the
        // same instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }
}
