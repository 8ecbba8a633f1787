/*
 * Zooms a thumbnail up to fill the container and back down again. zoomImageFromThumb measures both
 * views' visible rectangles in the container's coordinates. It widens the thumbnail's rectangle to
 * the container's aspect ratio to get one uniform start scale, then runs animate from there to
 * full size. The click listener it sets afterwards plays the same animation in reverse. Both views
 * must have a size on screen for any animation to run.
 */
package cn.seldarix.pony.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Enlarges a thumbnail: the large image view (filling the container) grows out of the
 * thumbnail's place; a tap on it shrinks it back and shows the thumbnail again.
 */
public class ZoomViewHelper {

    private static final long DURATION = 300;

    public static void zoomImageFromThumb(final ImageView thumbView, Drawable drawable,
                                          final ImageView expandedView, View container) {
        // With no drawable given, the thumbnail's own drawable is enlarged.
        expandedView.setImageDrawable(drawable != null ? drawable : thumbView.getDrawable());

        final Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point offset = new Point();
        thumbView.getGlobalVisibleRect(startBounds);
        container.getGlobalVisibleRect(finalBounds, offset);
        // Both rectangles shift so that the container's top-left corner becomes the origin, the
        // frame that the animation's X and Y values are given in.
        startBounds.offset(-offset.x, -offset.y);
        finalBounds.offset(-offset.x, -offset.y);

        // The thumbnail is made transparent rather than gone, so its layout space stays and it
        // returns by alpha alone.
        thumbView.setAlpha(0f);
        expandedView.setVisibility(View.VISIBLE);
        if (startBounds.isEmpty() || finalBounds.isEmpty()) {
            // Not laid out: show the large image without the animation.
            expandedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandedView.setVisibility(View.GONE);
                    thumbView.setAlpha(1f);
                }
            });
            return;
        }

        // Widen the start rectangle to the container's aspect ratio so that the scale is uniform.
        final float startScale;
        // Example: a 1000×2000 container (ratio 0.5) and a 200×200 thumbnail (ratio 1) take the
        // else branch: startScale = 200/1000 = 0.2 and extra = round((0.2×2000 − 200)/2) = 100, so
        // the start rectangle grows to 200×400, the container's ratio.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            int extra = Math.round((startScale * finalBounds.width() - startBounds.width()) / 2);
            startBounds.left -= extra;
            startBounds.right += extra;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            int extra = Math.round((startScale * finalBounds.height() - startBounds.height()) / 2);
            startBounds.top -= extra;
            startBounds.bottom += extra;
        }

        // With the pivot at the top-left corner, scaling keeps the view's corner at X, Y, so the
        // scaled view covers the start rectangle exactly.
        expandedView.setPivotX(0f);
        expandedView.setPivotY(0f);
        animate(expandedView, startBounds.left, finalBounds.left, startBounds.top, finalBounds.top, startScale, 1f, null);

        final float endLeft = finalBounds.left;
        final float endTop = finalBounds.top;
        expandedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is removed first, so a tap during the shrink cannot start it again.
                expandedView.setOnClickListener(null);
                animate(expandedView, endLeft, startBounds.left, endTop, startBounds.top, 1f, startScale,
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                thumbView.setAlpha(1f);
                                expandedView.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }

    /**
     * Position and both scales run together, decelerating over DURATION; the listener, when given,
     * is told when it ends.
     */
    private static void animate(View view, float fromX, float toX, float fromY, float toY,
                                float fromScale, float toScale, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.X, fromX, toX))
                .with(ObjectAnimator.ofFloat(view, View.Y, fromY, toY))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale));
        set.setDuration(DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
