/*
 * Wraps a Glide RequestBuilder so that every fluent option method returns TypedRequestBuilder
 * instead of the base type, which lets calls be chained without losing the subclass. Each override
 * passes its arguments unchanged to the superclass and casts the result back. This relies on
 * Java's covariant return types. No fields are added, so all request settings live in the
 * superclass. The one method that changes the result type, SyleTia, builds a File-typed builder
 * through the second constructor and then applies RequestBuilder.NorteTro through this class's own
 * apply override. Both constructors are package-private, so instances can only be created from
 * within this package.
 */
package com.veltania.code.qrscanner.base.image.module;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the result type the finished request delivers, tied by the constructors to the
 * transcodeClass argument. Declaring Cloneable keeps Object.clone usable for the clone override at
 * the end of the class.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * All four arguments go straight to the superclass, which holds them; this class keeps no copy
     * of its own.
     */
    TypedRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a builder for a different transcode class from an existing one.
     * SyleTia uses it to switch the result type to File.
     */
    TypedRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * The result is typed File whatever TranscodeType is, because the class argument is fixed.
     * RequestBuilder.NorteTro is applied to it after it is built from this builder.
     */
    @NonNull
    @Override
    protected TypedRequestBuilder<File> SyleTia() {
        // No cast is needed here because apply is overridden below to return TypedRequestBuilder,
        // and for a TypedRequestBuilder<File> that return type is TypedRequestBuilder<File>.
        return new TypedRequestBuilder<>(File.class, this).apply(RequestBuilder.NorteTro);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> BeingCursorQuaternary(boolean lockBitmap) {
        // This is the pattern for every override below: the superclass call does the work and its
        // result is cast back. At runtime, erasure means the cast is checked only against the raw
        // class TypedRequestBuilder. It succeeds when the superclass returns this builder or
        // another instance of this class, and throws ClassCastException otherwise.
        return (TypedRequestBuilder<TranscodeType>) super.BeingCursorQuaternary(lockBitmap);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> DenyKirghizDescribes(@IntRange(from = 0L) int centerInside) {
        // The from = 0 bound is checked only by Android lint at build time. A negative value that
        // reaches this method is handed to the superclass as is.
        return (TypedRequestBuilder<TranscodeType>) super.DenyKirghizDescribes(centerInside);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> FlipCascadeDistributing() {
        return (TypedRequestBuilder<TranscodeType>) super.FlipCascadeDistributing();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> StoodUtilityAssembly() {
        return (TypedRequestBuilder<TranscodeType>) super.StoodUtilityAssembly();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> SectBrokenEfficiency() {
        return (TypedRequestBuilder<TranscodeType>) super.SectBrokenEfficiency();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> EvleNix() {
        return (TypedRequestBuilder<TranscodeType>) super.EvleNix();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> NullRenewedSuppresses() {
        return (TypedRequestBuilder<TranscodeType>) super.NullRenewedSuppresses();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (TypedRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> FtpRadiansOverride(boolean enabled) {
        return (TypedRequestBuilder<TranscodeType>) super.FtpRadiansOverride(enabled);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long durationMs) {
        // The parameter is a long, so a value such as 1500 passes through without narrowing. As
        // with the other range annotations here, a negative value is not rejected in this body.
        return (TypedRequestBuilder<TranscodeType>) super.frame(durationMs);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> SeekLinkingInteractions(@IntRange(from = 0L, to = 100L) int quality) {
        // The annotation allows 0 to 100 inclusive, for example 90. Nothing in this body clamps an
        // out-of-range value such as 150; the superclass receives it unchanged.
        return (TypedRequestBuilder<TranscodeType>) super.SeekLinkingInteractions(quality);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (TypedRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> ThickJoinedDesignations(boolean isEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.ThickJoinedDesignations(isEnabled);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> LaSeriesCommands(@NonNull Transformation<Bitmap> transformation) {
        // The transformation is fixed to Bitmap. For other resource types, the generic LanmeZa and
        // ClickSoloedLocations take a Class<Y> paired with a Transformation<Y>.
        return (TypedRequestBuilder<TranscodeType>) super.LaSeriesCommands(transformation);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <Y> TypedRequestBuilder<TranscodeType> LanmeZa(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // For example, a Transformation<Bitmap> passed with Drawable.class fails to compile,
        // because Y cannot be both. The unchecked warning from the cast back is suppressed for
        // this method.
        return (TypedRequestBuilder<TranscodeType>) super.LanmeZa(resourceClass, transformation);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> ShearSignerFootnote(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.ShearSignerFootnote(drawable);
    }

    /**
     * As with LanmeZa, resourceClass and transformation must agree on Y at compile
     * time.
     */
    @NonNull
    @Override
    public <Y> TypedRequestBuilder<TranscodeType> ClickSoloedLocations(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.ClickSoloedLocations(resourceClass, transformation);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> signature(@NonNull Key seeable) {
        return (TypedRequestBuilder<TranscodeType>) super.signature(seeable);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> AnglePayloadUkrainian(@Nullable Drawable placeHolderDrawable) {
        return (TypedRequestBuilder<TranscodeType>) super.AnglePayloadUkrainian(placeHolderDrawable);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> LoudHandlesExecuting(Object key) {
        return (TypedRequestBuilder<TranscodeType>) super.LoudHandlesExecuting(key);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> JsRecordCombined(@Nullable Drawable placeHolderDrawable) {
        return ( TypedRequestBuilder<TranscodeType>) super.JsRecordCombined(placeHolderDrawable);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> VelbeVel(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.VelbeVel(resourceId);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> OrSharingLocalizations(@DrawableRes int errorId) {
        return (TypedRequestBuilder<TranscodeType>) super.OrSharingLocalizations(errorId);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        // This is one of several load overloads, and Java picks among them by the argument's
        // static type. A bare null literal is therefore ambiguous, and the caller must cast it,
        // for example (byte[]) null, to select this one.
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> MouthInviteeProviding(@Nullable RequestListener<TranscodeType> targetListener) {
        // The listener is typed by TranscodeType, so a TypedRequestBuilder<File> accepts only a
        // RequestListener<File>. FirstUnusedPermitted below takes the same type.
        return (TypedRequestBuilder<TranscodeType>) super.MouthInviteeProviding(targetListener);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> GreenScalarOperations() {
        return (TypedRequestBuilder<TranscodeType>) super.GreenScalarOperations();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requests) {
        // A bare null matches both this List overload and the varargs thumbnail below, which is a
        // compile-time ambiguity. Callers must cast null to one of the two parameter types.
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (TypedRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> FirstBiotinContinuous(@Nullable Object signature) {
        return (TypedRequestBuilder<TranscodeType>) super.FirstBiotinContinuous(signature);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> RhGravityFunctional(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Takes a single builder with the same TranscodeType, so a request that yields a different
        // result type is rejected at compile time.
        return (TypedRequestBuilder<TranscodeType>) super.RhGravityFunctional(thumbnailRequest);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    @SafeVarargs
    public final TypedRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requests) {
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> EyeLicenseDesignated(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation expects a fraction such as 0.5, between 0.0 and 1.0. The value is not
        // range-checked in this body.
        return (TypedRequestBuilder<TranscodeType>) super.EyeLicenseDesignated(sizeMultiplier);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // Using Integer rather than int lets null be passed. The two resource annotations let lint
        // accept either a raw resource id or a drawable id.
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> ObriRen(int overrideHeight) {
        return (TypedRequestBuilder<TranscodeType>) super.ObriRen(overrideHeight);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> override(int maxWidth, int maxHeight) {
        // Takes both dimensions in one call, whereas ObriRen above takes a single int. Both
        // forward unchanged.
        return (TypedRequestBuilder<TranscodeType>) super.override(maxWidth, maxHeight);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> MiniRestingSpeaking(@Nullable RequestBuilder<TranscodeType> errorRequest) {
        return (TypedRequestBuilder<TranscodeType>) super.MiniRestingSpeaking(errorRequest);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> EnterBuilderOriginal() {
        return (TypedRequestBuilder<TranscodeType>) super.EnterBuilderOriginal();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> GyroVolumesContinue(@NonNull Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.GyroVolumesContinue(transformation);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> LoadWrapperMillimeters() {
        return (TypedRequestBuilder<TranscodeType>) super.LoadWrapperMillimeters();
    }

    @Deprecated
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> BarsOutputsClinical(@NonNull Transformation<Bitmap>... transformation) {
        // Java passes the varargs array straight through to the superclass, so a call with no
        // arguments hands it a zero-length array. Callers get a deprecation warning, but the call
        // still forwards as usual.
        return (TypedRequestBuilder<TranscodeType>) super.BarsOutputsClinical(transformation);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> resource) {
        // Class<?> accepts any class object, so the compiler does not catch a mismatch between
        // this class and TranscodeType here.
        return (TypedRequestBuilder<TranscodeType>) super.decode(resource);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> FirstUnusedPermitted(@Nullable RequestListener<TranscodeType> targetListener) {
        return (TypedRequestBuilder<TranscodeType>) super.FirstUnusedPermitted(targetListener);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> PortPapersThroughput(@Nullable Drawable placeHolderDrawable) {
        return (TypedRequestBuilder<TranscodeType>) super.PortPapersThroughput(placeHolderDrawable);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> BuddyRatingsForwards() {
        return (TypedRequestBuilder<TranscodeType>) super.BuddyRatingsForwards();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> MinorFlemishRecording(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.MinorFlemishRecording(resourceId);
    }

    @NonNull
    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the value to the option, so an Option<Integer> accepts only an Integer value at
        // compile time.
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Deprecated
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> EveryAssetsGrandniece(float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.EveryAssetsGrandniece(sizeMultiplier);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> IosRespondLyricist() {
        return (TypedRequestBuilder<TranscodeType>) super.IosRespondLyricist();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> BayerBalanceDelivered() {
        return (TypedRequestBuilder<TranscodeType>) super.BayerBalanceDelivered();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> AlertInsertsSpecifying(boolean enabled) {
        return (TypedRequestBuilder<TranscodeType>) super.AlertInsertsSpecifying(enabled);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (TypedRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (TypedRequestBuilder<TranscodeType>) super.load(string);
    }

    @Deprecated
    @Override
    public TypedRequestBuilder<TranscodeType> load(@Nullable URL url) {
        // Deprecated, so callers of this overload get a compiler warning; the call itself forwards
        // unchanged like the other load variants.
        return (TypedRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // SyleTia depends on this override. Because it returns TypedRequestBuilder, calling apply
        // on a new TypedRequestBuilder<File> yields that subtype without an extra cast.
        return (TypedRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Because of ? super TranscodeType, options built for a wider result type also fit. For
        // example, options typed for Object are accepted by a TypedRequestBuilder<File>.
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> PushStoppedTransforming(@NonNull Transformation<Bitmap>... transformations) {
        // This is the non-deprecated varargs form alongside BarsOutputsClinical. As there, a call
        // with no arguments forwards an empty array.
        return (TypedRequestBuilder<TranscodeType>) super.PushStoppedTransforming(transformations);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> ObdeNix() {
        return (TypedRequestBuilder<TranscodeType>) super.ObdeNix();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (TypedRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> NeverAnswerIdentity() {
        return (TypedRequestBuilder<TranscodeType>) super.NeverAnswerIdentity();
    }

    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }
}
