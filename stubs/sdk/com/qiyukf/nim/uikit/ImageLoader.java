// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): loads an
// image from an address into an ImageView (through Glide).
package com.qiyukf.nim.uikit;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView imageView, int width, int height) {
        Glide.with(imageView.getContext()).load(url).override(width, height).into(imageView);
    }
}
