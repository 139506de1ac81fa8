/*
 * Square countdown dial: a filled ring, red unless a style attribute sets another color, shrinks
 * as time passes, and the remaining seconds are drawn as a number in the middle. startTimer runs
 * an endlessly repeating 30 second linear ValueAnimator. On each frame its TimerUpdateListener
 * reads the time from the attached TimerCallbackAdapter and sets secondsLeft and the sweep through
 * updateAngle. The ring is drawn into an offscreen bitmap sized in onSizeChanged, so that an inner
 * oval can be erased with a CLEAR paint before the bitmap is copied onto the view. setListener
 * must be called before startTimer, because every frame reads the listener's callback.
 */
package com.prilatix.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.sql.DriverManager;
import java.util.concurrent.TimeUnit;

import app.socket.AttrIds;

import app.listeners.TimerCallbackAdapter;

public class TimerView extends View {

    private Bitmap bitmap;
    private Canvas canvas;
    private float sweepAngle;

    private RectF arcRect;
    private RectF ovalRect;
    private Paint clearPaint;
    private Paint arcPaint;

    /**
     * Package-visible so that TimerUpdateListener can write it; values below 11 turn the label
     * red.
     */
    float secondsLeft = 0;
    TextPaint textPaint = new TextPaint();
    TimerCallbackAdapter listener = null;

    private ValueAnimator animator;

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int color = Color.RED;

        if (attrs != null) {
            // Index 0 of the styled attribute array supplies the arc color, with Color.RED used
            // when no value is set.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.badgeStyleIds);
            if (typedArray != null) {
                color = typedArray.getColor(0, Color.RED);
                typedArray.recycle();
            }
        }

        this.arcPaint = new Paint();
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setColor(color);

        this.clearPaint = new Paint();
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR erases the pixels it covers, so drawing the oval with this paint into the
        // offscreen bitmap leaves the ring's center transparent.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public interface TimerCallback {
    }

    public final void setListener(TimerCallbackAdapter listener) {
        this.listener = listener;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions so the view stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    static void updateAngle(TimerView timerView, float angle) {
        // angle is the elapsed fraction: 0 gives a full 360 degree sweep, 0.5 gives 180, and 1
        // gives 0, which onDraw skips.
        timerView.sweepAngle = 360f - (angle * 360f);
        timerView.invalidate();
    }

    public final void startTimer() {
        DriverManager.println("timerDeb stop timer");
        // A running animator is cancelled and the dial reset to full before a new one starts, so a
        // repeated call does not leave two animators driving the view.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
            sweepAngle = 360f;
            this.invalidate();
        }
        // The animated value itself is never read; the animator only supplies frame ticks, and
        // INFINITE repeat keeps them coming across successive 30 second periods.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TimeUnit.SECONDS.toMillis(30));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new TimerUpdateListener(this));
        animator.start();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the per-frame reads of the callback once the view leaves the
        // window.
        if (animator != null) animator.cancel();


    }


    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap is rebuilt only on a real size change, while the rectangles below are
        // recomputed on every call.
        if (w != oldw || h != oldh) {
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            this.canvas = new Canvas(this.bitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // The inner oval is inset by 10% of the width on every side, so a 200 px view gets a ring
        // 20 px thick.
        float rectAngleCoefficient = 0.1f;

        this.arcRect = new RectF(
                0,
                0,
                getWidth(),
                getHeight()
        );

        this.ovalRect = new RectF(
                arcRect.left + (getWidth() * rectAngleCoefficient),
                arcRect.top + (getWidth() * rectAngleCoefficient),
                arcRect.right - (getWidth() * rectAngleCoefficient),
                arcRect.bottom - (getWidth() * rectAngleCoefficient)
        );

        this.invalidate();
    }

    @Override
    protected final void onDraw(Canvas componentCanvas) {
        // The offscreen bitmap is wiped each frame so that the previous, longer arc does not
        // linger.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (sweepAngle > 0) {
            Log.i("angleDeb", "angle " + -sweepAngle);
            // Starting at 270 degrees (twelve o'clock) with a negative sweep draws
            // counterclockwise, and useCenter true makes a pie wedge whose middle the next oval
            // erases.
            this.canvas.drawArc(arcRect, 270f, -sweepAngle, true, arcPaint);
            this.canvas.drawOval(ovalRect, this.clearPaint);
        }

        // clearPaint gets the text size only so its ascent and descent can be measured for
        // vertical centering; the digits themselves are drawn with textPaint.
        Paint clearPaint = this.clearPaint;

        clearPaint.setTextAlign(Paint.Align.CENTER);
        clearPaint.setTextSize(this.getHeight() * 0.4f);
        TextPaint textPaint = this.textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(this.getHeight() * 0.4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (secondsLeft < 11) {
            textPaint.setColor(Color.RED);
        } else {
            textPaint.setColor(Color.BLACK);
        }
        int xPos = (this.getWidth() / 2);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit centered on the midline.
        int yPos = (int) ((this.getHeight() / 2) - ((clearPaint.descent() + clearPaint.ascent()) / 2));
        // The number goes onto the view canvas first and the ring bitmap is drawn over it, so the
        // ring covers the text wherever they overlap.
        componentCanvas.drawText("" + (int) secondsLeft, xPos, yPos, textPaint);
        componentCanvas.drawBitmap(this.bitmap, 0, 0, null);
    }
}
