package com.fm.mxemail.views.find;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The GIF views decode with a native library that does not load on the test JVM: here setting a
 * GIF resource shows no image and keeps the resource id as the view's tag. (Test host only.)
 */
@Implements(GifImageView.class)
public class ShadowGifImageView extends ShadowView {
    @RealObject
    private GifImageView real;

    @Implementation
    protected void setImageResource(int resId) {
        ((ImageView) real).setImageDrawable(null);
        real.setTag(resId);
    }
}
