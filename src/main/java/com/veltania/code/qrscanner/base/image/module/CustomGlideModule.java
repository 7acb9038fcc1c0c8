/*
 * Sets Glide's app-wide defaults. Glide's annotation processor finds this module through
 * @GlideModule and applies it when the Glide singleton is first built. Changes made here therefore
 * reach every request, including those made through GlideHelper.
 */
package com.veltania.code.qrscanner.base.image.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义Glide模块
 */
@GlideModule
public class CustomGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Only defers to the base class; no custom loaders or decoders are registered.
        super.registerComponents(context, glide, registry);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000 bitmap takes about 2 MB
        // rather than 4 MB. Glide still decodes images that have transparency as ARGB_8888.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565));
    }
}
