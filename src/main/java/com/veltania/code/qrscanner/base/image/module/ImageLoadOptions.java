/*
 * Builds Glide request options typed as ImageLoadOptions. Static factories each start from a new
 * instance and apply one setting. Six of them instead build a preset once, keep it in a static
 * field and return that same object on later calls. Every instance method overrides a
 * RequestOptions method, calls super with the same arguments and casts the result back, so chained
 * calls keep this type. All option values live in the inherited Glide state, and the six preset
 * fields are the only state this class adds.
 */
package com.veltania.code.qrscanner.base.image.module;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Being final keeps every instance exactly this class. The casts in the overrides below depend on
 * that when the superclass returns this object or a clone of it.
 */
public final class ImageLoadOptions extends RequestOptions implements Cloneable {
    // Shared auto-cloning instances, created on first use.
    private static ImageLoadOptions fitCenter;
    /**
     * Each field starts null and is filled by the first call to its matching factory. After that,
     * every caller receives that same object, so changes meant for one request belong on a clone()
     * of it.
     */
    private static ImageLoadOptions autoClone;
    private static ImageLoadOptions centerCrop;
    private static ImageLoadOptions circleCrop;
    private static ImageLoadOptions optionalCenterCrop;
    private static ImageLoadOptions noTransform;

    @NonNull
    @CheckResult
    public static ImageLoadOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Starts from a new instance, so the transformation never lands on one of the shared
        // presets. The result is what LaSeriesCommands returns, cast back by its override below.
        return (new ImageLoadOptions()).LaSeriesCommands(transformation);
    }

    @NonNull
    @CheckResult
    public static <T> ImageLoadOptions withOption(@NonNull Option<T> key, @NonNull T data) {
        // T ties the value to the option's declared type at compile time, so an Option<Integer>
        // cannot be paired with a String. set then stores the pair on the new instance.
        return (new ImageLoadOptions()).set(key, data);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withOptions(@NonNull Key options) {
        // The Key is passed to signature, not to set, so it becomes the request's signature rather
        // than an entry in the options map.
        return (new ImageLoadOptions()).signature(options);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withAlpha(@FloatRange(from = 0.0,to = 1.0) float alpha) {
        // The float goes unchanged to sizeMultiplier. The FloatRange annotation documents 0.0 to
        // 1.0 but nothing here checks it at run time.
        return (new ImageLoadOptions()).sizeMultiplier(alpha);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withPlaceholderResId(@DrawableRes int resId) {
        // The resource id goes to VelbeVel. withPlaceholderDrawable below is the Drawable path and
        // calls AnglePayloadUkrainian instead.
        return (new ImageLoadOptions()).VelbeVel(resId);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (new ImageLoadOptions()).downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return (new ImageLoadOptions()).format(format);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions noTransformOptions() {
        if (noTransform == null) {
            // Runs only while noTransform is null. GreenScalarOperations is applied to a new
            // instance, then BuddyRatingsForwards, and the result of that chain is what gets
            // stored and returned from then on.
            noTransform = (new ImageLoadOptions()).GreenScalarOperations().BuddyRatingsForwards();
        }

        return noTransform;
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withTimeoutMillis(@IntRange(from = 0L) long value) {
        // The value is passed to frame as a long. The IntRange annotation asks for zero or more,
        // but nothing here rejects a negative number.
        return (new ImageLoadOptions()).frame(value);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withMaxSize(@IntRange(from = 0L) int size) {
        return (new ImageLoadOptions()).timeout(size);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withPriority(@NonNull Priority priority) {
        return (new ImageLoadOptions()).priority(priority);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions centerCropOptions() {
        if (centerCrop == null) {
            // Same lazy pattern as noTransformOptions, with IosRespondLyricist as the first step.
            // Every later call returns this stored object, not a new one.
            centerCrop = (new ImageLoadOptions()).IosRespondLyricist().BuddyRatingsForwards();
        }

        return centerCrop;
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (new ImageLoadOptions()).diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions circleCropOptions() {
        if (circleCrop == null) {
            // Same lazy pattern, starting with BayerBalanceDelivered before BuddyRatingsForwards.
            circleCrop = (new ImageLoadOptions()).BayerBalanceDelivered().BuddyRatingsForwards();
        }

        return circleCrop;
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions fitCenterOptions() {
        if (fitCenter == null) {
            // Same lazy pattern, starting with FlipCascadeDistributing.
            fitCenter = (new ImageLoadOptions()).FlipCascadeDistributing().BuddyRatingsForwards();
        }

        return fitCenter;
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions optionalCenterCropOptions() {
        if (optionalCenterCrop == null) {
            // Same lazy pattern, starting with LoadWrapperMillimeters.
            optionalCenterCrop = (new ImageLoadOptions()).LoadWrapperMillimeters().BuddyRatingsForwards();
        }

        return optionalCenterCrop;
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions autoCloneOptions() {
        if (autoClone == null) {
            // Same lazy pattern, starting with StoodUtilityAssembly, so the stored preset has gone
            // through both StoodUtilityAssembly and BuddyRatingsForwards.
            autoClone = (new ImageLoadOptions()).StoodUtilityAssembly().BuddyRatingsForwards();
        }

        return autoClone;
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // Class<?> accepts any type, so nothing at compile time ties this class to what the
        // request later loads.
        return (new ImageLoadOptions()).decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withOverrideSize(int overrideSize) {
        // One value serves as both width and height: in Glide, override(100) behaves like
        // override(100, 100).
        return (new ImageLoadOptions()).override(overrideSize);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withSkipMemoryCache(boolean skip) {
        return (new ImageLoadOptions()).ThickJoinedDesignations(skip);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withErrorDrawable(@Nullable Drawable drawable) {
        // A null drawable is allowed, as @Nullable marks, and is passed on to JsRecordCombined as
        // is.
        return (new ImageLoadOptions()).JsRecordCombined(drawable);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withErrorResId(@DrawableRes int resId) {
        return (new ImageLoadOptions()).OrSharingLocalizations(resId);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return (new ImageLoadOptions()).AnglePayloadUkrainian(drawable);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // encodeFormat records the Bitmap.CompressFormat, such as PNG or JPEG, that Glide uses
        // when it encodes bitmaps.
        return (new ImageLoadOptions()).encodeFormat(compressFormat);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withResizeBound(int width, int height) {
        // Width and height are set independently, so withResizeBound(200, 100) asks for 200 by
        // 100. withOverrideSize instead repeats one value for both.
        return (new ImageLoadOptions()).override(width, height);
    }

    @NonNull
    @CheckResult
    public static ImageLoadOptions withQuality(@IntRange(from = 0L,to = 100L) int value) {
        // The 0 to 100 range is only an annotation, so out-of-range values reach encodeQuality
        // unchanged.
        return (new ImageLoadOptions()).encodeQuality(value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions OrSharingLocalizations(@DrawableRes int resId){
        // Each override below calls the superclass with the same arguments and casts its
        // RequestOptions result to ImageLoadOptions, so a chain such as
        // withPriority(p).override(64) stays typed as ImageLoadOptions. The cast holds while super
        // returns this object or a clone of it; any other RequestOptions would throw
        // ClassCastException.
        return (ImageLoadOptions) super.OrSharingLocalizations(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions LaSeriesCommands(@NonNull Transformation<Bitmap> transformation){
        return (ImageLoadOptions) super.LaSeriesCommands(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions priority(@NonNull Priority priority){
        return (ImageLoadOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions GyroVolumesContinue(@NonNull Transformation<Bitmap> transformation){
        return (ImageLoadOptions) super.GyroVolumesContinue(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions MinorFlemishRecording(@DrawableRes int resId){
        return (ImageLoadOptions) super.MinorFlemishRecording(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions VelbeVel(@DrawableRes int resId){
        return (ImageLoadOptions) super.VelbeVel(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions PortPapersThroughput(@Nullable Drawable drawable){
        return (ImageLoadOptions) super.PortPapersThroughput(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions StoodUtilityAssembly(){
        return (ImageLoadOptions) super.StoodUtilityAssembly();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions AnglePayloadUkrainian(@Nullable Drawable drawable){
        return (ImageLoadOptions) super.AnglePayloadUkrainian(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions EvleNix(){
        return (ImageLoadOptions) super.EvleNix();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions ObdeNix(){
        return (ImageLoadOptions) super.ObdeNix();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y>ImageLoadOptions ClickSoloedLocations(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation){
        // Y ties the resource class to the transformation's type, so a Transformation<Bitmap> must
        // come with Bitmap.class.
        return (ImageLoadOptions) super.ClickSoloedLocations(resourceClass,transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy){
        return (ImageLoadOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public ImageLoadOptions clone(){
        // Glide's copy starts from Object.clone, which keeps the runtime class. This cast
        // therefore succeeds, and the copy can be changed without touching a shared preset.
        return (ImageLoadOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions BayerBalanceDelivered(){
        return (ImageLoadOptions) super.BayerBalanceDelivered();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions override(int overrideSize){
        return (ImageLoadOptions) super.override(overrideSize);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions downsample(@NonNull DownsampleStrategy downsampleStrategy){
        return (ImageLoadOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @Deprecated
    @NonNull
    @SafeVarargs
    @CheckResult
    public final ImageLoadOptions transforms(@NonNull Transformation<Bitmap>... transformations){
        return (ImageLoadOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions GreenScalarOperations(){
        return (ImageLoadOptions) super.GreenScalarOperations();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat){
        return (ImageLoadOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions timeout(@IntRange(from = 0L) int size){
        return (ImageLoadOptions) super.timeout(size);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions decode(@NonNull Class<?> clazz){
        return (ImageLoadOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions IosRespondLyricist(){
        return (ImageLoadOptions) super.IosRespondLyricist();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions FlipCascadeDistributing(){
        return (ImageLoadOptions) super.FlipCascadeDistributing();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions format(@NonNull DecodeFormat decodeFormat){
        return (ImageLoadOptions) super.format(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions signature(@NonNull Key options){
        return (ImageLoadOptions) super.signature(options);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions theme(@Nullable Resources.Theme theme){
        // A null theme is accepted and passed through as is.
        return (ImageLoadOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions encodeQuality(@IntRange(from = 0L,to = 100L) int quality){
        return (ImageLoadOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions AlertInsertsSpecifying(boolean value){
        return (ImageLoadOptions) super.AlertInsertsSpecifying(value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions frame(@IntRange(from = 0L) long value){
        return (ImageLoadOptions) super.frame(value);
    }

    @Override
    @NonNull
    public ImageLoadOptions NeverAnswerIdentity(){
        return (ImageLoadOptions) super.NeverAnswerIdentity();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions override(int width,int height){
        return (ImageLoadOptions) super.override(width,height);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions apply(@NonNull BaseRequestOptions<?> transitionFactory){
        // Merges another options object into this one through Glide's apply. Any
        // BaseRequestOptions is accepted, so options built by other subclasses can be combined
        // here, and the merged result is cast back like the rest.
        return (ImageLoadOptions) super.apply(transitionFactory);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions LoadWrapperMillimeters(){
        return (ImageLoadOptions) super.LoadWrapperMillimeters();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions JsRecordCombined(@Nullable Drawable errorDrawable){
        return (ImageLoadOptions) super.JsRecordCombined(errorDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions NullRenewedSuppresses(){
        return (ImageLoadOptions) super.NullRenewedSuppresses();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions BeingCursorQuaternary(boolean isStatic){
        return (ImageLoadOptions) super.BeingCursorQuaternary(isStatic);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y>ImageLoadOptions set(@NonNull Option<Y> option, @NonNull Y value){
        // As in withOption, Y links the Option to its value type at compile time.
        return (ImageLoadOptions) super.set(option,value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions SectBrokenEfficiency(){
        return (ImageLoadOptions) super.SectBrokenEfficiency();
    }

    @Override
    @NonNull
    public ImageLoadOptions BuddyRatingsForwards(){
        // Ends every preset chain in the factories above. Like NeverAnswerIdentity, it carries no
        // @CheckResult.
        return (ImageLoadOptions) super.BuddyRatingsForwards();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions sizeMultiplier(@FloatRange(from = 0.0,to = 1.0) float alpha){
        return (ImageLoadOptions) super.sizeMultiplier(alpha);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions EnterBuilderOriginal(){
        return (ImageLoadOptions) super.EnterBuilderOriginal();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions ThickJoinedDesignations(boolean onlyRetrieveFromCache){
        return (ImageLoadOptions) super.ThickJoinedDesignations(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @SafeVarargs
    @CheckResult
    public final ImageLoadOptions transform(@NonNull Transformation<Bitmap>... transformations){
        // Final for the same @SafeVarargs reason as transforms. The array of
        // Transformation<Bitmap> is handed to super untouched.
        return (ImageLoadOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y>ImageLoadOptions LanmeZa(@NonNull Class<Y> resourceClass,@NonNull Transformation<Y> transformation){
        // Has the same signature shape as ClickSoloedLocations: the resource class and the
        // transformation share the type Y.
        return (ImageLoadOptions) super.LanmeZa(resourceClass,transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageLoadOptions FtpRadiansOverride(boolean useUnlimitedSourceGeneratorPool){
        // The boolean reaches FtpRadiansOverride unchanged, and the result is cast back like all
        // the other overrides.
        return (ImageLoadOptions) super.FtpRadiansOverride(useUnlimitedSourceGeneratorPool);
    }
}
