/*
 * Gives static entry points to the Glide singleton, each forwarding straight to the matching Glide
 * method. The init, setGlide, tearDown and resetForTests methods replace or clear that shared
 * instance. They affect every later get or with call. The with overloads bind a request manager to
 * the given context, activity, fragment or view.
 */
package com.veltania.code.qrscanner.base.image.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {
    /**
     * Private so the class is never instantiated.
     */
    private GlideHelper() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        Glide.setGlide(glide);
    }

    @WorkerThread
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Touches the disk, so it must run off the main thread. It can return null when no cache
        // directory is available.
        return Glide.getPhotoCacheDir(context);
    }

    @WorkerThread
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Clears the shared instance so the next get or with builds a new one.
        Glide.tearDown();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetForTests() {
        Glide.resetForTests();
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast succeeds only when Glide's request manager factory produces GlideRequests. The
        // generated module setup provides that factory; any other RequestManager would throw
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with((Activity) activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with((FragmentActivity) activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment activityFragment) {
        return (GlideRequests) Glide.with((Fragment) activityFragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment activityFragment) {
        return (GlideRequests) Glide.with((android.app.Fragment) activityFragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide looks for the fragment or activity holding the view and ties the requests to its
        // lifecycle.
        return (GlideRequests) Glide.with((View) view);
    }
}
