/*
 * Passes the registry two pairs, c_2 to Drawable with SvgDrawableTranscoder and InputStream to c_2
 * with SvgDecoder, chaining the second call on the first call's return value.
 */
package com.glide.slider.library.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.a.a.c_2;
import com.bumptech.glide.j;

import java.io.InputStream;

/**
 * Bind SVG decoders to Glide
 *
 */
public class SvgModule extends com.bumptech.glide.d.a_2 {

    @Override
    public final void a(Context context, com.bumptech.glide.e_2 glide, j registry) {
        registry.a(c_2.class, Drawable.class, new SvgDrawableTranscoder())
                .a(InputStream.class, c_2.class, new SvgDecoder());
    }

    @Override
    public final boolean c() {
        return false;
    }
}
