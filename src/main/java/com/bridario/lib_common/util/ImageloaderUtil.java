package com.bridario.lib_common.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bridario.lib_common.R;

/**
 * Loads an avatar or picture URL into an ImageView; the default avatar while loading or on failure.
 */
public class ImageloaderUtil {

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).placeholder(R.drawable.img_avatar_default)
                .error(R.drawable.img_avatar_default).into(imageView);
    }
}
