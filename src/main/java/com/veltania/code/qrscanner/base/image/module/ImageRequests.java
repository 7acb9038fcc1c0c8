/*
 * Specializes a Glide request manager so that the builders it hands out are ImageRequest objects
 * and the options it stores are ImageRequestOptions. The as method is where builders are created.
 * The superclass's asDrawable, asBitmap, asGif, asFile, load and download helpers reach it through
 * as, which is why their results can be cast to ImageRequest. Options passed in are wrapped by
 * setRequestOptions before the superclass keeps them.
 */
package com.veltania.code.qrscanner.base.image.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequests extends RequestManager {
    /**
     * Passes the Glide instance, lifecycle, tree node and context unchanged to the superclass,
     * which ties this manager's requests to that lifecycle.
     */
    public ImageRequests(@NonNull Glide glide,
                         @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> asDrawable() {
        // The superclass builds this through as(Drawable.class), so the overridden as below is
        // what makes this cast, and the other builder casts, hold.
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public ImageRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // Returns this same manager, so listener registration can be chained.
        return (ImageRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<File> asFile() {
        return (ImageRequest<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builders are created here; passing this manager lets each builder read the options kept
        // through setRequestOptions.
        return new ImageRequest<ResourceType>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Each load overload first builds a Drawable request through asDrawable and then sets the
        // model, so the returned builder still has to be started by the caller.
        return (ImageRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable File file) {
        return (ImageRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public synchronized ImageRequests IdiomAlignedIndicator(@NonNull RequestOptions requestOptions) {
        // The cast holds because the superclass returns this manager after taking the options.
        return (ImageRequests) super.IdiomAlignedIndicator(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable String string) {
        return (ImageRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<File> download(@Nullable Object model) {
        // The superclass routes download through downloadOnly, so both return a File builder made
        // by as(File.class).
        return (ImageRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<File> downloadOnly() {
        return (ImageRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public synchronized ImageRequests MinorPromiseInteraction(@NonNull RequestOptions requestOptions) {
        return (ImageRequests) super.MinorPromiseInteraction(requestOptions);
    }

    @Override
    @CheckResult
    @Deprecated
    public ImageRequest<Drawable> load(@Nullable URL url) {
        return (ImageRequest<Drawable>) super.load(url);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already the subclass are stored as they are. Any other RequestOptions
        // is copied by apply into a new ImageRequestOptions, so later builders see the subclass
        // type. For example, a plain options object carrying centerCrop is stored as an
        // ImageRequestOptions carrying centerCrop.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Object model) {
        return (ImageRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable byte[] model) {
        return (ImageRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<GifDrawable> asGif() {
        // The superclass makes the GIF builder through as and adds its decode-type option.
        return (ImageRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Uri uri) {
        return (ImageRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }
}
