package com.fm.mxemail.widget.watermark.watermark;

/**
 * Where Stamper puts the watermark on the picture: x is its left edge and y its bottom edge, in
 * pixels of the picture. StampPadding(0, height) puts it in the bottom-left corner.
 */
public class StampPadding {

    private final float x;
    private final float y;

    public StampPadding(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
