/*
 * Converts drawables to PNG bytes and byte streams, and reads streams into byte arrays.
 * Drawable2Bytes turns the drawable into a bitmap through drawable2Bitmap and compresses it, and
 * Drawable2InputStream wraps those same bytes. The singleton holds no state.
 */
package cn.seldarix.pony.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Drawables as PNG bytes or streams (for share thumbnails and the saved banner).
 */
public class BitmapFormatUtil {

    private static final BitmapFormatUtil INSTANCE = new BitmapFormatUtil();

    public static BitmapFormatUtil getInstance() {
        return INSTANCE;
    }

    public byte[] Drawable2Bytes(Drawable drawable) {
        Bitmap bitmap = drawable2Bitmap(drawable);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public InputStream Drawable2InputStream(Drawable drawable) {
        return new ByteArrayInputStream(Drawable2Bytes(drawable));
    }

    /** Reads the stream to its end and closes it; null if reading fails. */
    public byte[] InputStream2Bytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A read failure discards anything already read and returns null, not a partial array.
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A bitmap drawable's own bitmap; any other drawable drawn at its size (at least 1×1). */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        // A bitmap drawable gives back its own bitmap unscaled, so the output takes the bitmap's
        // pixel size rather than the drawable's bounds.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, for example a plain colour drawable, and
        // are drawn as 1×1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This overwrites the bounds of the drawable that was passed in.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
