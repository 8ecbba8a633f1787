package cn.seldarix.pony.utils.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager pages shrink as they move away from the centre: full size in the middle, MIN_SCALE one
 * page away or more, scaled about the page's vertical middle and its inner edge.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setPivotY(page.getHeight() / 2f);
        // The page left of centre scales toward its right edge, the one right of it toward its left.
        page.setPivotX(position < 0 ? page.getWidth() : position > 0 ? 0 : page.getWidth() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
