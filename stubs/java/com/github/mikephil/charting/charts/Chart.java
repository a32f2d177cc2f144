// Stand-in for MPAndroidChart (com.github.PhilJay, not served here): the base of the charts: a View that keeps its data, draws it (or the no-data text), its
// legend, description and marker, and on a tap highlights the nearest entry and tells the
// OnChartValueSelectedListener (a second tap on it, or a tap on nothing, clears the highlight).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTap = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected OnChartValueSelectedListener mSelectionListener;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;

    /** The area the data is drawn in, set on each draw. */
    protected final RectF mContent = new RectF();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final GestureDetector gestures;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDescription.setEnabled(true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!mHighlightPerTap || isEmpty()) {
                    return false;
                }
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                if (h == null || (mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0]))) {
                    highlightValue(null, true);
                } else {
                    highlightValue(h, true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isEmpty() && onDrag(e2, distanceX, distanceY)) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        onDataSet();
        invalidate();
    }

    /** Called when the data is set or changed. */
    protected void onDataSet() {
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the no-data text shows. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Clamped to 0 through 0.999 as in MPAndroidChart, but nothing in this stub reads the
        // value, because drags here never decelerate after a fling.
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** Recomputes after the data's entries changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        onDataSet();
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Highlights these entries without telling the listener; null clears. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            mIndicesToHighlight = null;
            if (callListener && mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (callListener && mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) {
                return true;
            }
        }
        return false;
    }

    protected Highlight highlightFor(int dataSetIndex, Entry e) {
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) {
                    return h;
                }
            }
        }
        return null;
    }

    protected static ValueFormatter formatterOf(IDataSet<?> set) {
        ValueFormatter f = set.getValueFormatter();
        return f != null ? f : new DefaultValueFormatter();
    }

    /** The entry at a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Draws axes and data inside mContent (already set to the space the legend leaves). */
    protected abstract void drawChart(Canvas canvas);

    protected abstract List<LegendEntry> legendEntriesFromData();

    /** A drag of the finger; true when the chart moved. */
    protected boolean onDrag(MotionEvent e, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(sp(12));
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        mContent.set(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        List<LegendEntry> legend = mLegend.isEnabled() ? legendEntries() : new ArrayList<LegendEntry>();
        RectF legendBox = layoutLegend(legend);
        drawChart(canvas);
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
                }
            }
        }
        drawLegend(canvas, legend, legendBox);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setTextSize(sp(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            // The text is anchored to the view's own bottom-right corner, so padding and extra
            // offsets do not move it, whereas MPAndroidChart measures the offsets from the
            // bottom-right of the content area.
            canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                    getHeight() - dp(mDescription.getYOffset()), mTextPaint);
        }
    }

    private List<LegendEntry> legendEntries() {
        List<LegendEntry> custom = mLegend.getCustom();
        return custom != null ? custom : legendEntriesFromData();
    }

    private float formSize(LegendEntry e) {
        return dp(Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize);
    }

    private float itemWidth(LegendEntry e) {
        float w = e.form == Legend.LegendForm.NONE ? 0 : formSize(e) + dp(4);
        return w + (e.label == null ? 0 : mTextPaint.measureText(e.label));
    }

    /** Rows (or the column) of the legend; shrinks mContent unless the legend is drawn inside. */
    private RectF layoutLegend(List<LegendEntry> entries) {
        if (entries.isEmpty()) {
            return null;
        }
        mTextPaint.setTextSize(sp(mLegend.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float line = Math.max(fm.descent - fm.ascent, dp(mLegend.getFormSize())) + dp(4);
        float gap = dp(12);
        float maxWidth = mContent.width() - 2 * dp(mLegend.getXOffset());
        float width;
        float height;
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            width = 0;
            for (LegendEntry e : entries) {
                width = Math.max(width, itemWidth(e));
            }
            height = entries.size() * line;
        } else {
            int rows = 1;
            float x = 0;
            for (LegendEntry e : entries) {
                float w = itemWidth(e);
                if (x > 0 && x + w > maxWidth) {
                    rows++;
                    x = 0;
                }
                x += w + gap;
            }
            width = maxWidth;
            height = rows * line;
        }
        float xOff = dp(mLegend.getXOffset());
        float yOff = dp(mLegend.getYOffset());
        RectF box = new RectF();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                box.left = mContent.right - xOff - width;
                break;
            case CENTER:
                box.left = mContent.centerX() - width / 2;
                break;
            default:
                box.left = mContent.left + xOff;
                break;
        }
        box.right = box.left + width;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                box.top = mContent.top + yOff;
                break;
            case CENTER:
                box.top = mContent.centerY() - height / 2;
                break;
            default:
                box.top = mContent.bottom - yOff - height;
                break;
        }
        box.bottom = box.top + height;
        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                mContent.left = box.right + xOff;
            } else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                mContent.right = box.left - xOff;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                mContent.top = box.bottom + yOff;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                mContent.bottom = box.top - yOff;
            }
        }
        return box;
    }

    private void drawLegend(Canvas canvas, List<LegendEntry> entries, RectF box) {
        if (box == null) {
            return;
        }
        mTextPaint.setTextSize(sp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float line = Math.max(fm.descent - fm.ascent, dp(mLegend.getFormSize())) + dp(4);
        float gap = dp(12);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x = box.left;
        float y = box.top;
        for (LegendEntry e : entries) {
            float w = itemWidth(e);
            if (!vertical && x > box.left && x + w > box.right) {
                x = box.left;
                y += line;
            }
            float cy = y + line / 2;
            float size = formSize(e);
            Legend.LegendForm form = e.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : e.form;
            mRenderPaint.setColor(e.formColor);
            mRenderPaint.setPathEffect(null);
            switch (form) {
                case CIRCLE:
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + size / 2, cy, size / 2, mRenderPaint);
                    break;
                case LINE:
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(dp(Float.isNaN(e.formLineWidth) ? mLegend.getFormLineWidth() : e.formLineWidth));
                    mRenderPaint.setPathEffect(e.formLineDashEffect);
                    canvas.drawLine(x, cy, x + size, cy, mRenderPaint);
                    mRenderPaint.setPathEffect(null);
                    break;
                case NONE:
                case EMPTY:
                    break;
                default:
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, cy - size / 2, x + size, cy + size / 2, mRenderPaint);
                    break;
            }
            float textX = x + (e.form == Legend.LegendForm.NONE ? 0 : size + dp(4));
            if (e.label != null) {
                mTextPaint.setColor(mLegend.getTextColor());
                canvas.drawText(e.label, textX, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
            if (vertical) {
                y += line;
            } else {
                x += w + gap;
            }
        }
    }

    /** One legend entry per data set, in its first colour. */
    protected List<LegendEntry> legendEntriesPerSet() {
        // Each labelled set gives one entry in its first colour, and sets with a null or empty
        // label are left out; for a set with several colours MPAndroidChart instead gives one
        // entry per colour and puts the label only on the last.
        List<LegendEntry> out = new ArrayList<>();
        if (mData == null) {
            return out;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            out.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor()));
        }
        return out;
    }
}
