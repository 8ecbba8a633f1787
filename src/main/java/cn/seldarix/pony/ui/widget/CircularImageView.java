/*
 * Clips the normal image drawing to a circle. On every frame onDraw rebuilds a circular path
 * inside the padding, clips the canvas to it, lets the base class draw, then restores the canvas.
 * The constructor replaces the FIT_CENTER scale type with CENTER_CROP so the picture fills the
 * circle.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView shown as a circle (avatars): the picture is cropped to fill the view and clipped to
 * the largest centred circle.
 */
public class CircularImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        clip.reset();
        // The radius is half the shorter side of the padded box. For a 100x80 content box the
        // circle is centred in the box with radius 40.
        clip.addCircle(getPaddingLeft() + w / 2, getPaddingTop() + h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
