// Stand-in for the CustomGaugeView library's GaugeView, which no registry serves here: a View with
// the members the app calls, drawing the current value as a filled arc (0..10 m) and as text.
package com.ntt.customgaugeview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GaugeView extends View {
    private static final float MAX_VALUE = 10f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRangeValues;
    private float targetValue;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowRangeValues(boolean showRangeValues) {
        this.showRangeValues = showRangeValues;
        invalidate();
    }

    public void setTargetValue(float value) {
        targetValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - 20f;
        RectF oval = new RectF(10f, 10f, 10f + size, 10f + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16f);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135f, 270f, false, paint);
        paint.setColor(Color.rgb(0, 121, 107));
        canvas.drawArc(oval, 135f, 270f * Math.min(targetValue, MAX_VALUE) / MAX_VALUE, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(targetValue), oval.centerX(), oval.centerY(), paint);
        if (showRangeValues) {
            paint.setTextSize(size / 12f);
            canvas.drawText("0", oval.left + size / 6f, oval.bottom, paint);
            canvas.drawText(String.valueOf((int) MAX_VALUE), oval.right - size / 6f, oval.bottom, paint);
        }
    }
}
