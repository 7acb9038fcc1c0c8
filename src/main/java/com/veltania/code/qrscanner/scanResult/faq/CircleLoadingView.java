/*
 * Draws a loading spinner of eight dots on a ring whose sizes pulse in a travelling wave. On the
 * first draw, the view reads its size and starts a ValueAnimator that runs from 0 to dotCount over
 * one second. A postDelayed call restarts the animator after each run, so the animation repeats
 * indefinitely. On every frame, onDraw reads the animated value into offset and invalidates the
 * view while the animator is running.
 */
package com.veltania.code.qrscanner.scanResult.faq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.veltania.qr.code.scanner.reader.R;

public class CircleLoadingView extends View {

    /**
     * Also fixes the period of dotRadius, whose wave repeats every 2 * dotCount.
     */
    private final int dotCount = 22;// animation range and edge margin
    private float angle;// circular angle
    private float radius;// radius
    private Paint dotPaint;
    private boolean started = false;
    private int centerX, centerY;// Center coordinates
    private ValueAnimator progressAnimator;
    private float offset = 10;// current animation phase

    public CircleLoadingView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    /**begin animation*/
    private void startAnimation() {
        if (progressAnimator == null) {
            // The range 0..22 is the phase added to each dot's base offset.
            progressAnimator = ValueAnimator.ofFloat(0, dotCount);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.setDuration(1000L);
            progressAnimator.start();

        } else {
            progressAnimator.start();
        }

        // Reschedules this method after each one-second run, so the loop keeps restarting for as
        // long as the view exists.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
                invalidate();
            }
        }, progressAnimator.getDuration());
        invalidate();
    }

    private void initPaint(Context context) {
        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.tips_red));
    }

    /**
     * A triangle wave: the radius rises 0 to 11 as the offset goes 0 to 11, falls to 0 at 22,
     * rises to 11 at 33, and falls to 0 at 44. For example, the dot with base 14 at offset 10 gets
     * 24 - 22 = 2.
     */
    private float dotRadius(float offset) {
        if (offset <= dotCount / 2) {
            return offset;
        } else if (offset < dotCount) {
            return dotCount - offset;
        } else if (offset < 3 * dotCount / 2) {
            return offset - dotCount;
        } else {
            return 2 * dotCount - offset;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is computed once, on the first draw, because width and height are only known
        // after layout; later size changes do not update it.
        if (!started) {
            started = true;
            startAnimation();

            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            // A full turn split into eighths places the dots 45 degrees apart. Sin drives x and
            // cos drives y, so the first dot sits below the centre and the next ones move toward
            // the right side.
            angle = (float) (2.0f * Math.PI);
            // Insetting by 22 leaves room for the largest dot radius of 11. For example, a
            // 200-wide view gives centerX 100 and a ring radius of 78.
            radius = centerX - dotCount;
        }

        //Draw 8 circles
        canvas.drawCircle((float) (centerX + radius * Math.sin(0)), (float) (centerY + radius * Math.cos(0)),
                dotRadius(0 + offset), dotPaint);
        // Each dot's base offset is 2 more than the previous dot's, which makes the size peak
        // travel around the ring.
        canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8.0f)),
                (float) (centerY + radius * Math.cos(angle / 8.0f)), dotRadius(2 + offset), dotPaint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(2.0f * angle / 8.0f)),
                (float) (centerY + radius * Math.cos(2.0f * angle / 8.0f)), dotRadius(4 + offset), dotPaint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(3.0f * angle / 8.0f)),
                (float) (centerY + radius * Math.cos(3.0f * angle / 8.0f)), dotRadius(6 + offset), dotPaint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(4.0f * angle / 8.0f)),
                (float) (centerY + radius * Math.cos(4.0f * angle / 8.0f)), dotRadius(8 + offset), dotPaint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(5.0f * angle / 8.0f)),
                (float) (centerY + radius * Math.cos(5.0f * angle / 8.0f)), dotRadius(10 + offset), dotPaint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(6.0f * angle / 8.0f)),
                (float) (centerY + radius * Math.cos(6.0f * angle / 8.0f)), dotRadius(12 + offset), dotPaint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(7.0f * angle / 8.0f)),
                (float) (centerY + radius * Math.cos(7.0f * angle / 8.0f)), dotRadius(14 + offset), dotPaint);

        // Once the animator stops, offset keeps its last value until the postDelayed restart
        // starts the animator again.
        if (progressAnimator.isRunning()) {
            offset = (float) progressAnimator.getAnimatedValue();
            invalidate();
        }
    }
}
