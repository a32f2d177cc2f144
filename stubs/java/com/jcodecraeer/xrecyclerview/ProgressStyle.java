// Stand-in for XRecyclerView (not served here): the look of its refresh and load-more spinners.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {

    /** A turning arc. */
    public static final int BallClipRotate = 2;
    /** A ring of fading dots. */
    public static final int BallSpinFadeLoader = 22;

    private ProgressStyle() {
    }
}
