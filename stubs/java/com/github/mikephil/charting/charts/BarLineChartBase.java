// Stand-in for MPAndroidChart (com.github.PhilJay, not served here): the base of the charts with an x axis and a left and a right value axis. It works out the
// axis ranges (fixed ones, or the data's with some room), draws grid lines and labels, and maps
// values to pixels. When fewer x units are visible than the data spans (setScaleMinima,
// setVisibleXRangeMaximum) a horizontal drag moves the visible part; pinch zoom is not offered.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mAutoScaleMinMax;
    protected boolean mDrawGridBackground;
    protected float mZoomX = 1f;
    protected float mVisibleXRangeMax = Float.MAX_VALUE;

    /** Visible x range: mViewStart to mViewStart + mWindow, inside mXMin to mXMax. */
    protected float mXMin;
    protected float mXMax;
    protected float mViewStart = Float.NaN;
    protected float mWindow = 1f;
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * These scale flags and the pinch flag below are only stored, so this stub has no pinch or
     * double-tap zoom at all, unlike MPAndroidChart, where scaling is on by default and these
     * settings govern it.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Shows 1/scaleX of the x range at a time (at least 1). */
    public void setScaleMinima(float scaleX, float scaleY) {
        // Here scaleY is ignored and scaleX fixes the zoom for good, whereas in MPAndroidChart
        // both values set minimum zoom levels and the user can still zoom in further.
        mZoomX = Math.max(1f, scaleX);
        invalidate();
    }

    /** Shows at most {@code range} x units at a time. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMax = range;
        invalidate();
    }

    /** Fits the value axes to the visible entries only. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void onDataSet() {
        // Resetting the view start here means notifyDataSetChanged, and so groupBars too, scrolls
        // a dragged chart back to its first x value, whereas MPAndroidChart keeps the current
        // viewport across notifyDataSetChanged.
        mViewStart = Float.NaN;
    }

    /** Bars run sideways (HorizontalBarChart). */
    protected boolean isHorizontal() {
        return false;
    }

    /** The bar data drawn, if any. */
    protected BarData barData() {
        return null;
    }

    /** The line data drawn, if any. */
    protected LineData lineData() {
        return null;
    }

    /** Index of the first data set of barData()/lineData() in getData().getDataSets(). */
    protected int barSetOffset() {
        return 0;
    }

    protected int lineSetOffset() {
        return 0;
    }

    // ---- ranges and mapping

    private void computeRanges() {
        BarData bars = barData();
        float pad = bars != null ? bars.getBarWidth() / 2f : 0f;
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - pad;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + pad;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        float total = mXMax - mXMin;
        mWindow = Math.min(total / mZoomX, mVisibleXRangeMax);
        if (Float.isNaN(mViewStart)) {
            mViewStart = mXMin;
        }
        mViewStart = Math.max(mXMin, Math.min(mViewStart, mXMax - mWindow));
        for (YAxis.AxisDependency dep : YAxis.AxisDependency.values()) {
            YAxis axis = getAxis(dep);
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (IDataSet<? extends Entry> set : mData.sets(dep)) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (mAutoScaleMinMax && (e.getX() < mViewStart - pad || e.getX() > mViewStart + mWindow + pad)) {
                        continue;
                    }
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
            if (min > max) {
                min = 0;
                max = 1;
            }
            if (bars != null && min > 0) {
                min = 0;
            }
            float range = max - min;
            if (range == 0) {
                range = Math.abs(max) == 0 ? 1 : Math.abs(max);
            }
            float lo = axis.isAxisMinCustom() ? axis.getAxisMinimum() : (bars != null && min == 0 ? 0 : min - range * 0.1f);
            float hi = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max + range * 0.1f;
            if (hi <= lo) {
                hi = lo + 1;
            }
            yMin[dep.ordinal()] = lo;
            yMax[dep.ordinal()] = hi;
        }
    }

    protected float yMinOf(YAxis.AxisDependency dep) {
        return yMin[dep.ordinal()];
    }

    protected float yMaxOf(YAxis.AxisDependency dep) {
        return yMax[dep.ordinal()];
    }

    /** Pixel position of value (x, y) on the axis of {@code dep}. */
    protected float[] point(float x, float y, YAxis.AxisDependency dep) {
        float fx = (x - mViewStart) / mWindow;
        float fy = (y - yMinOf(dep)) / (yMaxOf(dep) - yMinOf(dep));
        if (isHorizontal()) {
            return new float[]{mContent.left + fy * mContent.width(), mContent.bottom - fx * mContent.height()};
        }
        return new float[]{mContent.left + fx * mContent.width(), mContent.bottom - fy * mContent.height()};
    }

    /** Pixel distance along the x axis direction between a touch and an x value. */
    private float xDistance(float touchX, float touchY, float x) {
        float[] p = point(x, 0, YAxis.AxisDependency.LEFT);
        return isHorizontal() ? Math.abs(p[1] - touchY) : Math.abs(p[0] - touchX);
    }

    // ---- labels

    /** Label values for a range: about labelCount steps rounded to one significant digit. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> out = new ArrayList<>();
        float range = max - min;
        if (range <= 0 || Float.isInfinite(range)) {
            return out;
        }
        double raw = range / axis.getLabelCount();
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double interval = Math.round(raw / mag) * mag;
        if (interval > 5 * mag) {
            interval = 10 * mag;
        }
        if (interval <= 0) {
            interval = raw;
        }
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        for (double v = first; v <= max + interval * 1e-4 && out.size() < 100; v += interval) {
            out.add((float) (Math.abs(v) < interval * 1e-6 ? 0 : v));
        }
        return out;
    }

    private float step(List<Float> values, float fallback) {
        return values.size() > 1 ? values.get(1) - values.get(0) : fallback;
    }

    private String label(AxisBase axis, float v) {
        String s = axis.getValueFormatter().getAxisLabel(v, axis);
        return s == null ? "" : s;
    }

    private float maxWidth(AxisBase axis, List<Float> values) {
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        float w = 0;
        for (float v : values) {
            w = Math.max(w, mTextPaint.measureText(label(axis, v)));
        }
        return w;
    }

    private float textHeight(AxisBase axis) {
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private boolean shows(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    // ---- drawing

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        List<Float> left = labelValues(mAxisLeft, yMinOf(YAxis.AxisDependency.LEFT), yMaxOf(YAxis.AxisDependency.LEFT));
        List<Float> right = labelValues(mAxisRight, yMinOf(YAxis.AxisDependency.RIGHT), yMaxOf(YAxis.AxisDependency.RIGHT));
        List<Float> xs = labelValues(mXAxis, mViewStart, mViewStart + mWindow);
        float xStep = step(xs, mWindow);
        if (mXAxis.isCenterAxisLabelsEnabled() && !xs.isEmpty()) {
            // the label of the step that starts left of the window is centred inside it
            xs.add(0, xs.get(0) - xStep);
        }

        // room for the labels
        boolean bottomX = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        boolean topX = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (!isHorizontal()) {
            if (shows(mAxisLeft)) {
                mContent.left += maxWidth(mAxisLeft, left) + dp(mAxisLeft.getXOffset());
            }
            if (shows(mAxisRight)) {
                mContent.right -= maxWidth(mAxisRight, right) + dp(mAxisRight.getXOffset());
            }
            if (shows(mXAxis)) {
                double a = Math.toRadians(mXAxis.getLabelRotationAngle());
                float w = maxWidth(mXAxis, xs);
                float h = textHeight(mXAxis);
                float room = (float) (Math.abs(w * Math.sin(a)) + Math.abs(h * Math.cos(a))) + dp(mXAxis.getYOffset());
                if (bottomX) {
                    mContent.bottom -= room;
                }
                if (topX) {
                    mContent.top += room;
                }
            }
            float half = Math.max(textHeight(mAxisLeft), textHeight(mAxisRight)) / 2;
            mContent.top += topX ? 0 : half;
        } else {
            if (shows(mXAxis)) {
                float room = maxWidth(mXAxis, xs) + dp(mXAxis.getXOffset());
                if (bottomX) {
                    mContent.left += room;
                }
                if (topX) {
                    mContent.right -= room;
                }
            }
            if (shows(mAxisLeft)) {
                mContent.top += textHeight(mAxisLeft) + dp(mAxisLeft.getYOffset());
            }
            if (shows(mAxisRight)) {
                mContent.bottom -= textHeight(mAxisRight) + dp(mAxisRight.getYOffset());
            }
            if (shows(mAxisLeft) || shows(mAxisRight)) {
                // half of the last value label reaches past the right edge
                mContent.right -= Math.max(maxWidth(mAxisLeft, left), maxWidth(mAxisRight, right)) / 2;
            }
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, gridPaint);
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.75f));
        drawValueGrid(canvas, mAxisLeft, left);
        drawValueGrid(canvas, mAxisRight, right);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint.setColor(mXAxis.getGridColor());
            for (float v : xs) {
                if (v < mViewStart || v > mViewStart + mWindow) {
                    continue;
                }
                float[] p = point(v, 0, YAxis.AxisDependency.LEFT);
                if (isHorizontal()) {
                    canvas.drawLine(mContent.left, p[1], mContent.right, p[1], gridPaint);
                } else {
                    canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, gridPaint);
                }
            }
        }
        // Only the x axis line is drawn here; the value axes get no axis line even when enabled,
        // unlike MPAndroidChart, which by default draws a line along each enabled left and right
        // axis.
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            if (isHorizontal()) {
                canvas.drawLine(bottomX ? mContent.left : mContent.right, mContent.top,
                        bottomX ? mContent.left : mContent.right, mContent.bottom, gridPaint);
            } else {
                float y = bottomX ? mContent.bottom : mContent.top;
                canvas.drawLine(mContent.left, y, mContent.right, y, gridPaint);
            }
        }

        int save = canvas.save();
        canvas.clipRect(mContent.left - dp(2), mContent.top - dp(2), mContent.right + dp(2), mContent.bottom + dp(2));
        BarData bars = barData();
        if (bars != null) {
            drawBars(canvas, bars, barSetOffset());
        }
        LineData lines = lineData();
        if (lines != null) {
            drawLines(canvas, lines, lineSetOffset());
        }
        canvas.restoreToCount(save);

        drawValueLabels(canvas, mAxisLeft, left);
        drawValueLabels(canvas, mAxisRight, right);
        drawXLabels(canvas, xs, xStep, bottomX, topX);
    }

    private void drawValueGrid(Canvas canvas, YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        gridPaint.setColor(axis.getGridColor());
        for (float v : values) {
            float[] p = point(mViewStart, v, axis.getAxisDependency());
            if (isHorizontal()) {
                canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, gridPaint);
            } else {
                canvas.drawLine(mContent.left, p[1], mContent.right, p[1], gridPaint);
            }
        }
    }

    private void drawValueLabels(Canvas canvas, YAxis axis, List<Float> values) {
        if (!shows(axis)) {
            return;
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        for (float v : values) {
            float[] p = point(mViewStart, v, axis.getAxisDependency());
            String s = label(axis, v);
            if (isHorizontal()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float y = isLeft ? mContent.top - dp(axis.getYOffset()) - fm.descent
                        : mContent.bottom + dp(axis.getYOffset()) - fm.ascent;
                canvas.drawText(s, p[0], y, mTextPaint);
            } else {
                mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = isLeft ? mContent.left - dp(axis.getXOffset()) : mContent.right + dp(axis.getXOffset());
                canvas.drawText(s, x, p[1] - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, List<Float> values, float step, boolean bottom, boolean top) {
        if (!shows(mXAxis)) {
            return;
        }
        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float angle = mXAxis.getLabelRotationAngle();
        for (int i = 0; i < values.size(); i++) {
            float v = values.get(i);
            float pos = mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2 : v;
            if (pos < mViewStart - 1e-3f * mWindow || pos > mViewStart + mWindow * 1.001f) {
                continue;
            }
            String s = label(mXAxis, v);
            if (s.isEmpty()) {
                continue;
            }
            float[] p = point(pos, 0, YAxis.AxisDependency.LEFT);
            if (isHorizontal()) {
                float y = p[1] - (fm.ascent + fm.descent) / 2;
                if (bottom) {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(s, mContent.left - dp(mXAxis.getXOffset()), y, mTextPaint);
                }
                if (top) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(s, mContent.right + dp(mXAxis.getXOffset()), y, mTextPaint);
                }
                continue;
            }
            float x = p[0];
            if (angle == 0) {
                float half = mTextPaint.measureText(s) / 2;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                if (bottom) {
                    canvas.drawText(s, x, mContent.bottom + dp(mXAxis.getYOffset()) - fm.ascent, mTextPaint);
                }
                if (top) {
                    canvas.drawText(s, x, mContent.top - dp(mXAxis.getYOffset()) - fm.descent, mTextPaint);
                }
            } else {
                mTextPaint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                if (bottom) {
                    int save = canvas.save();
                    canvas.translate(x, mContent.bottom + dp(mXAxis.getYOffset()));
                    canvas.rotate(angle);
                    canvas.drawText(s, 0, -(fm.ascent + fm.descent) / 2, mTextPaint);
                    canvas.restoreToCount(save);
                }
                if (top) {
                    int save = canvas.save();
                    canvas.translate(x, mContent.top - dp(mXAxis.getYOffset()));
                    canvas.rotate(angle);
                    mTextPaint.setTextAlign(angle < 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(s, 0, -(fm.ascent + fm.descent) / 2, mTextPaint);
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    private void drawBars(Canvas canvas, BarData data, int offset) {
        float half = data.getBarWidth() / 2f;
        RectF bar = new RectF();
        for (int j = 0; j < data.getDataSetCount(); j++) {
            IBarDataSet set = data.getDataSetByIndex(j);
            YAxis.AxisDependency dep = set.getAxisDependency();
            float base = Math.max(yMinOf(dep), Math.min(0, yMaxOf(dep)));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + half < mViewStart || e.getX() - half > mViewStart + mWindow) {
                    continue;
                }
                float[] a = point(e.getX() - half, base, dep);
                float[] b = point(e.getX() + half, e.getY(), dep);
                bar.set(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mRenderPaint);
                Highlight h = highlightFor(offset + j, e);
                if (h != null) {
                    mRenderPaint.setColor(Color.BLACK);
                    mRenderPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, mRenderPaint);
                    mRenderPaint.setAlpha(255);
                    h.setDraw(isHorizontal() ? bar.right : bar.centerX(), isHorizontal() ? bar.centerY() : bar.top);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, formatterOf(set).getBarLabel(e), set,
                            isHorizontal() ? bar.right + dp(4) : bar.centerX(),
                            isHorizontal() ? bar.centerY() : bar.top - dp(4));
                }
            }
        }
    }

    private void drawValue(Canvas canvas, String text, IDataSet<?> set, float x, float y) {
        if (text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(sp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        if (isHorizontal()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        } else {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y, mTextPaint);
        }
    }

    private void drawLines(Canvas canvas, LineData data, int offset) {
        for (int j = 0; j < data.getDataSetCount(); j++) {
            ILineDataSet set = data.getDataSetByIndex(j);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            YAxis.AxisDependency dep = set.getAxisDependency();
            float[][] pts = new float[n][];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i] = point(e.getX(), e.getY(), dep);
            }
            path.reset();
            path.moveTo(pts[0][0], pts[0][1]);
            float k = set.getCubicIntensity();
            for (int i = 1; i < n; i++) {
                float[] prev = pts[i - 1];
                float[] cur = pts[i];
                switch (set.getMode()) {
                    case CUBIC_BEZIER: {
                        float[] before = pts[Math.max(i - 2, 0)];
                        float[] next = pts[Math.min(i + 1, n - 1)];
                        path.cubicTo(prev[0] + (cur[0] - before[0]) * k, prev[1] + (cur[1] - before[1]) * k,
                                cur[0] - (next[0] - prev[0]) * k, cur[1] - (next[1] - prev[1]) * k, cur[0], cur[1]);
                        break;
                    }
                    case HORIZONTAL_BEZIER: {
                        float mid = (prev[0] + cur[0]) / 2;
                        path.cubicTo(mid, prev[1], mid, cur[1], cur[0], cur[1]);
                        break;
                    }
                    case STEPPED:
                        path.lineTo(cur[0], prev[1]);
                        path.lineTo(cur[0], cur[1]);
                        break;
                    default:
                        path.lineTo(cur[0], cur[1]);
                        break;
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(path, mRenderPaint);
            // Circles are filled solid here, whereas MPAndroidChart by default also draws a hole
            // in the circle hole colour inside each one.
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(pts[i][0], pts[i][1], dp(set.getCircleRadius()), mRenderPaint);
                }
                // A highlighted point gets only a vertical line in the set's own colour here,
                // whereas MPAndroidChart by default draws both a vertical and a horizontal
                // indicator line in the set's highlight colour.
                Highlight h = highlightFor(offset + j, e);
                if (h != null) {
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(dp(1));
                    mRenderPaint.setColor(set.getColor());
                    canvas.drawLine(pts[i][0], mContent.top, pts[i][0], mContent.bottom, mRenderPaint);
                    h.setDraw(pts[i][0], pts[i][1]);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, formatterOf(set).getPointLabel(e), set, pts[i][0], pts[i][1] - dp(6));
                }
            }
        }
    }

    // ---- touch

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mContent.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int k = 0; k < sets.size(); k++) {
            IDataSet<? extends Entry> set = sets.get(k);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < mViewStart || e.getX() > mViewStart + mWindow) {
                    continue;
                }
                float dx = xDistance(x, y, e.getX());
                float[] p = point(e.getX(), e.getY(), set.getAxisDependency());
                float dy = isHorizontal() ? Math.abs(p[0] - x) : Math.abs(p[1] - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), k);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        Entry byX = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                if (e.getY() == h.getY()) {
                    return e;
                }
                byX = e;
            }
        }
        return byX;
    }

    @Override
    protected boolean onDrag(MotionEvent e, float distanceX, float distanceY) {
        // The view start follows the finger only and stops when it lifts, since no fling continues
        // the motion, unlike MPAndroidChart, which by default keeps scrolling after a fling and
        // slows it by the drag deceleration friction.
        if (!mDragEnabled || mWindow >= mXMax - mXMin || mContent.width() <= 0) {
            return false;
        }
        float before = mViewStart;
        if (isHorizontal()) {
            mViewStart -= distanceY / mContent.height() * mWindow;
        } else {
            mViewStart += distanceX / mContent.width() * mWindow;
        }
        mViewStart = Math.max(mXMin, Math.min(mViewStart, mXMax - mWindow));
        if (before != mViewStart) {
            invalidate();
        }
        return true;
    }

    @Override
    protected List<LegendEntry> legendEntriesFromData() {
        return legendEntriesPerSet();
    }
}
