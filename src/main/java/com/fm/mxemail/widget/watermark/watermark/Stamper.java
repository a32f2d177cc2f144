/*
 * Builds a watermarked copy of a picture. The Builder only stores settings. build() reads the
 * screen width on the calling thread, then runs stamp() on a worker thread named "Stamper" and
 * posts the result or error to the main looper. stamp() first draws the watermark, scaled, with
 * its bottom edge at the padding's y. It then stacks label2 and label upward from the watermark's
 * top edge. The worker reads the Builder's fields after build() returns, so every setter belongs
 * before build().
 */
package com.fm.mxemail.widget.watermark.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Puts a watermark on a picture. The watermark is a bitmap taken from the screen, so it is scaled
 * by picture width / screen width to cover the same part of the picture as it covered of the
 * preview. Labels, when given, are written above it. The work runs off the main thread; the
 * StampWatcher is called on the main thread with a new bitmap (the master is left as it is).
 */
public class Stamper {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String label;
        private String label2;
        private int labelColor;
        private int labelSize;
        private Bitmap masterBitmap;
        private Bitmap watermark;
        private StampType stampType = StampType.IMAGE;
        private StampPadding stampPadding = new StampPadding(0, 0);
        private StampWatcher stampWatcher;
        /**
         * Not used in drawing; it is only handed back to the watcher so callers can tell
         * concurrent runs apart.
         */
        private int requestId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLabel2(String label2) {
            this.label2 = label2;
            return this;
        }

        public Builder setLabelColor(int labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        /**
         * Text size in pixels of the screen.
         */
        public Builder setLabelSize(int labelSize) {
            this.labelSize = labelSize;
            return this;
        }

        public Builder setMasterBitmap(Bitmap masterBitmap) {
            this.masterBitmap = masterBitmap;
            return this;
        }

        public Builder setWatermark(Bitmap watermark) {
            this.watermark = watermark;
            return this;
        }

        public Builder setStampType(StampType stampType) {
            this.stampType = stampType;
            return this;
        }

        public Builder setStampPadding(StampPadding stampPadding) {
            this.stampPadding = stampPadding;
            return this;
        }

        public Builder setStampWatcher(StampWatcher stampWatcher) {
            this.stampWatcher = stampWatcher;
            return this;
        }

        public Builder setRequestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public void build() {
            // Bound to the main looper rather than the caller's, so callbacks reach the main
            // thread even when build() is called from a background thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Read here, before the thread starts, and passed in; stamp() itself touches no
            // Context.
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            new Thread(() -> {
                try {
                    // OutOfMemoryError is caught as well, so a failed ARGB_8888 copy of a large
                    // picture is reported through onError.
                    Bitmap result = stamp(screenWidth);
                    handler.post(() -> {
                        // With no watcher set, the finished bitmap is simply dropped.
                        if (stampWatcher != null) {
                            stampWatcher.onSuccess(result, requestId);
                        }
                    });
                } catch (Exception | OutOfMemoryError e) {
                    // Exceptions such as a bare NullPointerException have no message, so their
                    // toString() (class name) is sent instead.
                    final String message = e.getMessage() == null ? e.toString() : e.getMessage();
                    handler.post(() -> {
                        if (stampWatcher != null) {
                            stampWatcher.onError(message, requestId);
                        }
                    });
                }
            }, "Stamper").start();
        }

        private Bitmap stamp(int screenWidth) {
            if (masterBitmap == null) {
                throw new IllegalArgumentException("master bitmap is null");
            }
            // The mutable ARGB_8888 copy is drawn on; the master bitmap stays unchanged.
            Bitmap result = masterBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            // Example: a 3000 px wide picture on a 1080 px screen gives scale 3000/1080 ≈ 2.78. A
            // screen width of 0 falls back to 1 to avoid dividing by zero.
            float scale = screenWidth > 0 ? result.getWidth() / (float) screenWidth : 1f;
            float bottom = stampPadding.getY();
            if (stampType == StampType.IMAGE && watermark != null) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // Translating after scaling keeps the offset in picture pixels. With padding y
                // 4000 and a 200 px watermark, the top lands at 4000 − 555.6 = 3444.4.
                matrix.postTranslate(stampPadding.getX(), bottom - watermark.getHeight() * scale);
                canvas.drawBitmap(watermark, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // bottom now sits at the watermark's top edge, so the labels start above it.
                // Without a watermark they start at the padding's y.
                bottom -= watermark.getHeight() * scale;
            }
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(labelColor);
            textPaint.setTextSize(labelSize * scale);
            // Half the scaled text size is used both as the gap between lines and as the left
            // indent. For example, labelSize 40 at scale 2.78 gives text size 111.1 and margin
            // 55.6.
            float margin = labelSize * scale / 2;
            // label2 is the lower line, label the one above it.
            for (String text : new String[]{label2, label}) {
                // Null or empty labels are skipped without adding a gap.
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                bottom -= margin;
                // The baseline is set one descent above bottom, so descenders end exactly at the
                // line's lower edge.
                canvas.drawText(text, stampPadding.getX() + margin, bottom - textPaint.descent(), textPaint);
                // Moves up by the full line height (descent minus the negative ascent), ready for
                // the next line.
                bottom -= textPaint.descent() - textPaint.ascent();
            }
            return result;
        }
    }
}
