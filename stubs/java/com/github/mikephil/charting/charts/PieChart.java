// Stand-in for MPAndroidChart (com.github.PhilJay, not served here): a pie (or ring, with a hole) of the entries of one PieDataSet, clockwise from rotationAngle.
// A tap highlights a slice (moved out by its selection shift); a drag turns the pie when rotation
// is enabled. Value texts are percentages when setUsePercentValues is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private float rotationAngle = 270f;

    private final Path path = new Path();
    private float cx;
    private float cy;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** In sp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360) + 360) % 360;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    private PieDataSet set() {
        return mData == null ? null : mData.getDataSet();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = set();
        float total = mData.getYValueSum();
        if (set == null || total <= 0) {
            return;
        }
        float shift = dp(set.getSelectionShift());
        cx = mContent.centerX();
        cy = mContent.centerY();
        radius = Math.min(mContent.width(), mContent.height()) / 2f - shift;
        if (radius <= 0) {
            return;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float space = set.getSliceSpace() <= 0 ? 0 : (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        RectF outer = new RectF();
        RectF hole = new RectF();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f;
            float mid = (float) Math.toRadians(angle + sweep / 2);
            Highlight h = highlightFor(0, e);
            float dx = h != null ? (float) (Math.cos(mid) * shift) : 0;
            float dy = h != null ? (float) (Math.sin(mid) * shift) : 0;
            outer.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            float gap = sweep > space ? space : 0;
            path.reset();
            if (sweep >= 360f - 1e-3f && gap == 0) {
                path.addOval(outer, Path.Direction.CW);
                if (inner > 0) {
                    hole.set(cx - inner, cy - inner, cx + inner, cy + inner);
                    path.addOval(hole, Path.Direction.CCW);
                }
            } else {
                path.arcTo(outer, angle + gap / 2, sweep - gap);
                if (inner > 0) {
                    hole.set(cx - inner + dx, cy - inner + dy, cx + inner + dx, cy + inner + dy);
                    path.arcTo(hole, angle + sweep - gap / 2, -(sweep - gap));
                } else {
                    path.lineTo(cx + dx, cy + dy);
                }
                path.close();
            }
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawPath(path, mRenderPaint);
            float textR = inner > 0 ? (radius + inner) / 2 : radius * 0.65f;
            float tx = cx + dx + (float) Math.cos(mid) * textR;
            float ty = cy + dy + (float) Math.sin(mid) * textR;
            if (h != null) {
                h.setDraw(cx + dx + (float) Math.cos(mid) * radius, cy + dy + (float) Math.sin(mid) * radius);
            }
            drawSliceText(canvas, set, e, total, tx, ty);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                float r1 = radius * holeRadius / 100f;
                float r2 = radius * transparentCircleRadius / 100f;
                mRenderPaint.setStrokeWidth(r2 - r1);
                mRenderPaint.setColor(transparentCircleColor);
                mRenderPaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, (r1 + r2) / 2, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            if (Color.alpha(holeColor) > 0) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, mRenderPaint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(sp(centerTextSize));
            mTextPaint.setColor(centerTextColor);
            // Only explicit newlines break the center text in this stub, and toString drops any
            // spans; MPAndroidChart wraps the text to fit inside the hole and keeps the styling of
            // a Spannable.
            String[] lines = centerText.toString().split("\n");
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float lineH = fm.descent - fm.ascent;
            float y = cy - lineH * lines.length / 2 - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineH;
            }
        }
    }

    private void drawSliceText(Canvas canvas, PieDataSet set, PieEntry e, float total, float x, float y) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm;
        if (set.isDrawValuesEnabled() && Color.alpha(set.getValueTextColor()) > 0) {
            float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
            mTextPaint.setTextSize(sp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            fm = mTextPaint.getFontMetrics();
            canvas.drawText(formatterOf(set).getPieLabel(value, e), x, y - (fm.ascent + fm.descent) / 2, mTextPaint);
            y += fm.descent - fm.ascent;
        }
        if (drawEntryLabels && e.getLabel() != null) {
            // Entry labels always use 10 sp white text in this stub, whereas MPAndroidChart lets
            // setEntryLabelTextSize and setEntryLabelColor change them.
            mTextPaint.setTextSize(sp(10));
            mTextPaint.setColor(Color.WHITE);
            fm = mTextPaint.getFontMetrics();
            canvas.drawText(e.getLabel(), x, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    /** Degrees clockwise from 3 o'clock of a point. */
    private float angleOf(float x, float y) {
        double a = Math.toDegrees(Math.atan2(y - cy, x - cx));
        return (float) ((a + 360) % 360);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = set();
        if (set == null || radius <= 0) {
            return null;
        }
        float d = (float) Math.hypot(x - cx, y - cy);
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        if (d > radius + dp(set.getSelectionShift()) || d < inner) {
            return null;
        }
        float total = mData.getYValueSum();
        float a = ((angleOf(x, y) - rotationAngle) % 360 + 360) % 360;
        float acc = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            acc += Math.abs(e.getY()) / total * 360f;
            if (a <= acc) {
                return new Highlight(i, e.getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = set();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    public void setData(PieData data) {
        super.setData(data);
        // a slice's x is its index, which highlights name
        PieDataSet set = set();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            set.getEntryForIndex(i).setX(i);
        }
    }

    @Override
    protected boolean onDrag(MotionEvent e, float distanceX, float distanceY) {
        if (!rotationEnabled || radius <= 0) {
            return false;
        }
        float before = angleOf(e.getX() + distanceX, e.getY() + distanceY);
        float now = angleOf(e.getX(), e.getY());
        setRotationAngle(rotationAngle + now - before);
        return true;
    }

    @Override
    protected List<LegendEntry> legendEntriesFromData() {
        List<LegendEntry> out = new ArrayList<>();
        PieDataSet set = set();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            out.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), Legend.LegendForm.DEFAULT,
                    Float.NaN, Float.NaN, null, set.getColor(i)));
        }
        return out;
    }
}
