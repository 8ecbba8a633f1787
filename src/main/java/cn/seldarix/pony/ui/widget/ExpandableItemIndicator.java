/*
 * Draws a grey V-shaped stroke centred in a 24dp square and turns the whole view by rotation: at 0
 * degrees the V points down, at 180 it points up. setExpandedState is the only place that sets the
 * angle, either at once or through a 200 ms view animation.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Chevron at the end of an expandable group row: points down while the group is collapsed and
 * turns to point up when it is expanded.
 */
public class ExpandableItemIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ExpandableItemIndicator(Context context) {
        this(context, null);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF9E9E9E);
    }

    /**
     * @param animate turn the chevron over 200 ms instead of at once
     */
    public void setExpandedState(boolean isExpanded, boolean animate) {
        float rotation = isExpanded ? 180f : 0f;
        // Stops any turn still running, so the end value of an earlier animation cannot override a
        // quick second call.
        animate().cancel();
        if (animate) {
            animate().rotation(rotation).setDuration(200).start();
        } else {
            setRotation(rotation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 24dp unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For example, a 48 px square gives half = 9.6, so the stroke runs from (14.4, 19.2) down
        // to (24, 28.8) and back up to (33.6, 19.2): a V pointing down.
        float half = Math.min(getWidth(), getHeight()) * 0.2f;
        // Reset on every frame because the same path object is reused instead of being allocated
        // per draw.
        path.reset();
        path.moveTo(cx - half, cy - half / 2);
        path.lineTo(cx, cy + half / 2);
        path.lineTo(cx + half, cy - half / 2);
        canvas.drawPath(path, paint);
    }
}
