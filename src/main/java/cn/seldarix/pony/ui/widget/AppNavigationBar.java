/*
 * A RelativeLayout top bar that adds a back button only when its XML sets the back-button
 * background attribute. That attribute's drawable becomes the background of the button's image
 * view. Callers attach their back action through setOnBackClickListener, which needs the button to
 * have been inflated.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.seldarix.pony.R;

public class AppNavigationBar extends RelativeLayout {

    private ImageView mBackResource;
    private View back;
    private LayoutParams layoutParams;

    public AppNavigationBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AppNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AppNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppNavigationBar);
        // Any failure while reading the drawable or inflating is logged and swallowed, leaving the
        // bar without a back button.
        try {
            // index 0: background drawable of the back button
            if (a.hasValue(0)) {
                inflateBackView(context, a.getDrawable(0));
            }
        } catch (Exception e) {

            Log.e("exception", e.toString());

        } finally {
            // Recycled in finally so the TypedArray is returned whether or not inflation
            // succeeded.
            a.recycle();
        }


    }

    private void inflateBackView(Context context, Drawable backBackground) {
        // With this bar as root, inflate attaches the layout and returns the root, so back is the
        // bar itself and the lookups search the whole bar.
        back = inflate(context, R.layout.navigation_back, this);
        View view = back.findViewById(R.id.left_image);
        view.setBackgroundDrawable(backBackground);
    }

    /**
     * Without the back attribute, left_layout was never inflated and findViewById returns null, so
     * call this only on bars that show the back button.
     */
    public void setOnBackClickListener(OnClickListener onClickListener) {

        View backView = findViewById(R.id.left_layout);
        backView.setOnClickListener(onClickListener);
    }
}
