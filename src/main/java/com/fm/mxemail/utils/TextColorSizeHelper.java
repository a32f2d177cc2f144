/*
 * Builds styled text. getTextSpan walks a list of SpanInfo entries in order, finds each entry's
 * substring in the source string, and attaches an image, size, color, clickable or
 * rounded-background span to that range of a SpannableStringBuilder. RadiusBackgroundSpan draws
 * the rounded background, and its draw relies on the width and radius that getSize stored first.
 * SpanInfo is an immutable holder, and every one of its convenience constructors ends in the
 * twelve-argument one. The two createRectangleDrawable overloads separately build rectangle
 * GradientDrawables with a fill, a stroke and either one radius or four per-corner radii.
 */
package com.fm.mxemail.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 文案颜色/字号，ClickableSpan和点击文案变色/自定义四角Radius背景色/图片替换
 */
public class TextColorSizeHelper {

    /**
     * 按 SpanInfo 列表为字符串中的子串设置样式。
     * 默认从上一个匹配结束处向后查找第一个；SpanInfo#findFromEnd 为 true 时查找最后一个。
     *
     * @param str        传入字符串
     * @param spanInfos     SpanBean实体列表
     */
    public static SpannableStringBuilder getTextSpan(Context context, String str, List< SpanInfo>
            spanInfos) {
        // Any missing input gives null rather than an unstyled builder, so callers must handle
        // null before setting text.
        if (context == null || TextUtils.isEmpty(str) || spanInfos == null || spanInfos.size() == 0) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // Forward searches continue after the previous match, so repeated entries with the same
        // subText hit successive occurrences: for "a a" and two entries "a", the first styles
        // index 0 and the second styles index 2.
        int fromIndex = 0;
        for (int i = 0; i < spanInfos.size(); i++) {
            final SpanInfo spanBean = spanInfos.get(i);
            // Null entries and entries with empty subText are skipped without moving fromIndex.
            if (spanBean == null || TextUtils.isEmpty(spanBean.subText)) {
                continue;
            }
            int start;
            // lastIndexOf ignores fromIndex and searches the whole string, but fromIndex is still
            // moved past that match below: for "a-b-a" with entries ("a", findFromEnd) then ("b"),
            // the first matches index 4, fromIndex becomes 5, and "b" is then not found.
            if (spanBean.findFromEnd) {
                start = str.lastIndexOf(spanBean.subText);
            } else {
                start = str.indexOf(spanBean.subText, fromIndex);
            }
            // 未找到子串时跳过
            if (start < 0) {
                continue;
            }
            int end = start + spanBean.subText.length();
            fromIndex = end;
            // A bitmap replaces the range with an ImageSpan, and the continue skips the size,
            // color, background and click settings for that entry.
            if (spanBean.subTextBitmap != null) {
                ssb.setSpan(new ImageSpan(context, spanBean.subTextBitmap), start, end, Spanned
                        .SPAN_EXCLUSIVE_INCLUSIVE);
                continue;
            }
            // Size is in pixels; zero or a negative value keeps the inherited text size.
            if (spanBean.subTextSize > 0) {
                AbsoluteSizeSpan fontSpan = new AbsoluteSizeSpan(spanBean.subTextSize);
                ssb.setSpan(fontSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Background, click handling and color all need a non-zero color, so an entry with
            // color 0 gets at most a size span.
            if (spanBean.subTextColor != 0) {
                // 圆角背景
                if (spanBean.subTextBgRadius && spanBean.subTextBgColor != 0) {
                    ssb.setSpan(new RadiusBackgroundSpan(spanBean.subTextColor, spanBean.subTextBgColor, spanBean
                            .subTextBgTopLeftRadius, spanBean.subTextBgTopRightRadius, spanBean
                            .subTextBgBottomLeftRadius, spanBean.subTextBgBottomRightRadius), start, end, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 点击事件生效
                if (spanBean.clickableSpan != null) {
                    // A new ClickableSpan wraps the stored one: clicks are forwarded to it, but
                    // its own updateDrawState is never called, so the color and underline come
                    // only from this entry.
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (spanBean.clickableSpan != null) {
                                spanBean.clickableSpan.onClick(view);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // 额外设置文字颜色（不然使用base颜色）
                            ds.setColor(spanBean.subTextColor);
                            ds.setUnderlineText(spanBean.clickSpanUnderline);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // 前景色
                    ssb.setSpan(new ForegroundColorSpan(spanBean.subTextColor), start, end, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return ssb;
    }

    /**
     * 圆角背景支持 setSpan[SpannableString/SpannableStringBuilder]字符串拼接上
     */
    public static class RadiusBackgroundSpan extends ReplacementSpan {
        /**
         * 整型颜色值
         */
        private final int mTextColor;
        /**
         * 整型颜色值
         */
        private final int mRadiusBgColor;
        /**
         * Per-corner radii in pixels; draw uses each one as a corner radius and uses the largest
         * per side as insets for the two filler rectangles.
         */
        private final int mTopLeft;
        private final int mTopRight;
        private final int mBottomLeft;
        private final int mBottomRight;
        /**
         * 文字宽度加最大圆角半径
         */
        private int mSize;
        /**
         * 最大圆角半径
         */
        private int mRadius;

        /**
         * Uses one radius for all four corners.
         */
        public RadiusBackgroundSpan(int textColor, int radiusBgColor, int radius) {
            mTextColor = textColor;
            mRadiusBgColor = radiusBgColor;
            this.mTopLeft = radius;
            this.mTopRight = radius;
            this.mBottomLeft = radius;
            this.mBottomRight = radius;
        }

        public RadiusBackgroundSpan(int textColor, int radiusBgColor, int mTopLeft, int mToRight, int mBottomLeft, int mBottomRight) {
            mTextColor = textColor;
            mRadiusBgColor = radiusBgColor;
            this.mTopLeft = mTopLeft;
            this.mTopRight = mToRight;
            this.mBottomLeft = mBottomLeft;
            this.mBottomRight = mBottomRight;
        }

        /**
         * Reports the width as the measured text width plus the largest corner radius and leaves
         * fm untouched, so line height is unchanged; e.g. text 50 px wide with corners 4,4,0,0
         * gives mRadius 4 and mSize 54, both cached for draw.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            mRadius = Math.max(Math.max(Math.max(mTopLeft, mTopRight), mBottomLeft), mBottomRight);
            mSize = (int) (paint.measureText(text, start, end) + mRadius);
            return mSize;
        }

        /**
         * Paints two overlapping rectangles and four half-width rounded rectangles, one per
         * corner, then draws the text in mTextColor over them.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int
                bottom, @NonNull Paint paint) {
            paint.getColor();
            paint.setColor(mRadiusBgColor);

            paint.setAntiAlias(true);
            // m1 and m2 are the largest top and bottom radii, m3 and m4 the largest left and right
            // radii; with corners 4,4,0,0 they are 4, 0, 4 and 4.
            int m1 = Math.max(mTopLeft, mTopRight);
            int m2 = Math.max(mBottomLeft, mBottomRight);
            int m3 = Math.max(mBottomLeft, mTopLeft);
            int m4 = Math.max(mBottomRight, mTopRight);
            // Recomputes the overall maximum, which is the same value getSize stored.
            mRadius = Math.max(m1, mRadius);
            mRadius = Math.max(m2, mRadius);
            mRadius = Math.max(m3, mRadius);
            mRadius = Math.max(m4, mRadius);
            // 铺设中间矩形
            canvas.drawRect(new RectF(x + m3 - 3, y - mRadius / 2 + paint.ascent() - 3, mSize + x - m4 + 3, y -
                            mRadius / 2 + paint.descent() + 3),
                    paint);
            // The previous rectangle spans the full height but is inset by the left and right
            // radii; this one spans the full width but is inset by the top and bottom radii, so
            // together they cover all but the corner areas. Each vertical coordinate is raised by
            // mRadius/2 to follow the raised baseline, and the 3 px padding extends the box past
            // the ascent and descent.
            canvas.drawRect(new RectF(x, y - mRadius / 2 + paint.ascent() + m1 - 3, mSize + x + 3, y -
                            mRadius / 2 + paint.descent() - m2 + 3),
                    paint);

            // 铺设[四角]
            // 左上角
            canvas.drawRoundRect(new RectF(x, y - mRadius / 2 + paint.ascent() - 3, x + mSize / 2, y -
                    mRadius / 2 + paint.descent()), mTopLeft, mTopLeft, paint);

            // 右上角
            canvas.drawRoundRect(new RectF(x + mSize / 2, y - mRadius / 2 + paint.ascent() - 3, mSize + x + 3, y -
                    mRadius / 2 + paint.descent()), mTopRight, mTopRight, paint);

            // 左下角
            canvas.drawRoundRect(new RectF(x, y - mRadius / 2 + (paint.ascent() + paint.descent()) / 2, x + mSize / 2, y -
                    mRadius / 2 + paint.descent() + 3), mBottomLeft, mBottomLeft, paint);

            // 右下角
            canvas.drawRoundRect(new RectF(x + mSize / 2, y - mRadius / 2 + (paint.ascent() + paint.descent()) / 2, mSize + x + 3, y -
                            mRadius / 2 + paint.descent() + 3),
                    mBottomRight, mBottomRight, paint);
            // The text starts at x + mRadius/2 with its baseline raised by mRadius/2, so the extra
            // mRadius of width from getSize is split on both sides; with mRadius 4 the text moves
            // 2 px right and 2 px up.
            paint.setColor(mTextColor);
            canvas.drawText(text, start, end, x + mRadius / 2, y - mRadius / 2, paint);
        }
    }


    /**
     * 文案替换实体
     */
    public static class SpanInfo {
        /**
         * 文案
         */
        private final String subText;
        /**
         * 文字大小(px)
         */
        private final int subTextSize;
        /**
         * 字体颜色
         */
        private final int subTextColor;
        /**
         * 文字背景
         */
        private final int subTextBgColor;
        /**
         * 圆角背景左上角
         */
        private final int subTextBgTopLeftRadius;
        /**
         * 圆角背景右上角
         */
        private final int subTextBgTopRightRadius;
        /**
         * 圆角背景左下角
         */
        private final int subTextBgBottomLeftRadius;
        /**
         * 圆角背景右下角
         */
        private final int subTextBgBottomRightRadius;
        /**
         * 是否有圆角背景
         */
        private final boolean subTextBgRadius;
        /**
         * 点击事件（有些字串也会是可点击的）
         */
        private final ClickableSpan clickableSpan;
        /**
         * 点击文案，是否有下划线
         */
        private final boolean clickSpanUnderline;
        /**
         * 控制找第一个/最后一个
         */
        private final boolean findFromEnd;
        /**
         * 替换文案的图片
         */
        private final Bitmap subTextBitmap;

        /**
         * Sets only color and size: the background color is 0 and every corner radius is -1, so
         * subTextBgRadius is false and no background is drawn.
         */
        public SpanInfo(String subText, int subTextSize, int subTextColor, boolean findFromEnd) {
            this(subText, subTextSize, subTextColor, 0, -1, null, false, findFromEnd);
        }

        /**
         * Adds a click handler, and the -1 radius keeps the background off.
         */
        public SpanInfo(String subText, int subTextSize, int subTextColor, ClickableSpan clickableSpan, boolean
                clickSpanUnderline, boolean findFromEnd) {
            this(subText, subTextSize, subTextColor, 0, -1, clickableSpan, clickSpanUnderline, findFromEnd);
        }

        /**
         * Size, color and radius values are all zero, because getTextSpan uses only the bitmap for
         * such an entry.
         */
        public SpanInfo(String subText, Bitmap subTextBitmap, boolean findFromEnd) {
            this(subText, 0, 0, 0, 0, 0, 0, 0, null, false, findFromEnd, subTextBitmap);
        }

        public SpanInfo(String subText, int subTextSize, int subTextColor, int subTextBgColor, int
                subTextBgRadius, boolean findFromEnd) {
            this(subText, subTextSize, subTextColor, subTextBgColor, subTextBgRadius, null, false, findFromEnd);
        }

        /**
         * 每个角的圆角半径相同
         */
        public SpanInfo(String subText, int subTextSize, int subTextColor, int subTextBgColor, int subTextBgRadius, ClickableSpan clickableSpan,
                        boolean clickSpanUnderline, boolean findFromEnd) {
            this(subText, subTextSize, subTextColor, subTextBgColor, subTextBgRadius, subTextBgRadius,
                    subTextBgRadius, subTextBgRadius, clickableSpan, clickSpanUnderline, findFromEnd, null);
        }

        public SpanInfo(String subText, int subTextSize, int subTextColor, int subTextBgColor, int
                subTextBgTopLeftRadius, int subTextBgTopRightRadius, int subTextBgBottomLeftRadius, int
                                subTextBgBottomRightRadius, ClickableSpan clickableSpan, boolean
                                clickSpanUnderline, boolean findFromEnd, Bitmap subTextBitmap) {
            this.subText = subText;
            this.subTextSize = subTextSize;
            this.subTextColor = subTextColor;
            this.subTextBgColor = subTextBgColor;

            this.subTextBgTopLeftRadius = subTextBgTopLeftRadius;
            this.subTextBgTopRightRadius = subTextBgTopRightRadius;
            this.subTextBgBottomLeftRadius = subTextBgBottomLeftRadius;
            this.subTextBgBottomRightRadius = subTextBgBottomRightRadius;

            // The background flag is derived, not passed in: any corner above zero turns it on,
            // e.g. radii 0,0,6,0, while all zeros or the -1 defaults leave it off.
            this.subTextBgRadius = subTextBgTopLeftRadius > 0 || subTextBgTopRightRadius > 0 ||
                    subTextBgBottomLeftRadius > 0 || subTextBgBottomRightRadius > 0;
            this.clickableSpan = clickableSpan;
            this.clickSpanUnderline = clickSpanUnderline;
            this.findFromEnd = findFromEnd;
            this.subTextBitmap = subTextBitmap;
        }

        /**
         * Includes only subText, subTextSize and findFromEnd.
         */
        @NonNull
        @Override
        public String toString() {
            return new StringBuffer()
                    .append("subText: ").append(subText)
                    .append(" subTextSize: ").append(subTextSize)
                    .append(" findFromEnd: ").append(findFromEnd)
                    .toString();
        }
    }

    /**
     * Any exception while configuring the drawable returns a default GradientDrawable instead of
     * propagating.
     */
    public static GradientDrawable createRectangleDrawable(int backgroundColor, int strokeColor, int strokeWidth,
                                                           float cornerRadius) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            // 设置形状
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置背景颜色
            drawable.setColor(backgroundColor);
            // 设置边框
            drawable.setStroke(strokeWidth, strokeColor);
            // 设置统一角的半径 [注意]必须是float
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    /**
     * N个角的半径可以不同 [topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius]
     */
    public static GradientDrawable createRectangleDrawable(int backgroundColor, int strokeColor, int strokeWidth,
                                                           float[] cornerRadius) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置背景颜色
            drawable.setColor(backgroundColor);
            // 设置边框
            drawable.setStroke(strokeWidth, strokeColor);
            // 设置各个角的半径
            if (cornerRadius != null && cornerRadius.length == 4) {
                // GradientDrawable takes eight values, an x and a y radius per corner, in the
                // order top-left, top-right, bottom-right, bottom-left; each input radius fills
                // both values, so [8,8,0,0] rounds only the top corners by 8. A null array or an
                // array of any other length leaves the corners square.
                float[] ads = new float[8];
                // 左上
                ads[0] = cornerRadius[0];
                ads[1] = cornerRadius[0];
                // 右上
                ads[2] = cornerRadius[1];
                ads[3] = cornerRadius[1];
                // 右下
                ads[4] = cornerRadius[2];
                ads[5] = cornerRadius[2];
                // 左下
                ads[6] = cornerRadius[3];
                ads[7] = cornerRadius[3];
                drawable.setCornerRadii(ads);
            }

            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }
}
