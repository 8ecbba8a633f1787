package cn.seldarix.pony.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp/px conversion, the window width and the height-to-width proportions of the app's images.
 */
public class ScreenUtils {

    /** Home and list banners: height = 0.4 × width (5:2). */
    private static final double BANNER_PROPORTION = 0.4;
    /** Hot recommendation images: 2:1. */
    private static final double HOT_RECOMMEND_PROPORTION = 0.5;
    /** Half-width international car service images: 5:3. */
    private static final double INTERNATIONAL_USE_CAR_PROPORTION = 0.6;

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dpToPx rounded to whole pixels. */
    public static int dpToPxInt(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getWindowWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static double getBannerProportion() {
        return BANNER_PROPORTION;
    }

    public static double getHotRecommendProportion() {
        return HOT_RECOMMEND_PROPORTION;
    }

    public static double getInternationalUseCarProportion() {
        return INTERNATIONAL_USE_CAR_PROPORTION;
    }

    /** Height of a full-width banner. */
    public static float getBannerImageHeight(WindowManager windowManager) {
        return (float) (getWindowWidth(windowManager) * BANNER_PROPORTION);
    }

    /**
     * Height of a full-width image that keeps the loaded picture's proportion; a picture without
     * a size gets the banner proportion.
     */
    public static float getConcertDetailBannerHeight(int imageHeight, int imageWidth, WindowManager windowManager) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return getBannerImageHeight(windowManager);
        }
        return (float) getWindowWidth(windowManager) * imageHeight / imageWidth;
    }
}
