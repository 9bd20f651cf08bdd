/*
 * Draws progress as a filled circle, a ring arc growing clockwise from the top, and centered
 * percent text. Radius, ring width and colors come from XML attributes with density-scaled
 * defaults, the measured size fits circle plus ring, and setProgress stores the value and asks for
 * a redraw from any thread.
 */
package com.pellara.xdxm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pellara.xdxm.R;

/**
 * Upload progress drawn as a filled circle with a ring arc around it and the percentage inside.
 */
public class TasksCompletedView extends View {

    private float radius;
    private float strokeWidth;
    private Paint circlePaint;
    private Paint ringPaint;
    private Paint textPaint;
    private RectF oval = new RectF();
    private int progress;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
        // Defaults are 40 dp and 6 dp, converted to pixels with the screen density.
        radius = a.getDimension(R.styleable.TasksCompletedView_radius, 40 * density);
        strokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 6 * density);
        int circleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, Color.WHITE);
        int ringColor = a.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFF8C00);
        a.recycle();

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ringColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is half the radius: a 40 dp radius gives 20 dp text.
        textPaint.setTextSize(radius / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height both cover the circle plus one ring width on each side: radius 120 px
        // and stroke 18 px give 276 px, which resolveSize keeps unless the parent fixes or caps
        // the size lower.
        int size = (int) (2 * (radius + strokeWidth));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // The arc path runs through the middle of the stroke: with radius 120 and stroke 18 it
        // lies at 129, so the ring spans 120 to 138, just outside the filled circle.
        float r = radius + strokeWidth / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent, so 25 draws a
        // quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // Moving the baseline by half of ascent plus descent centers the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate can be called from a thread other than the UI thread.
        postInvalidate();
    }
}
