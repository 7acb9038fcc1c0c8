/*
 * Holds direct references to the 18 required children of the item_food_calories layout under a
 * ConstraintLayout root. Either inflate overload inflates the layout and calls bind. bind looks
 * each child up by id in a fixed order, then passes them to the private constructor, or throws
 * NullPointerException naming the first id it could not find. All fields are final, and getRoot
 * returns the root that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.CirclePercentView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Narrows getRoot from the ViewBinding interface to ConstraintLayout, so callers can use the root
 * without casting.
 */
public final class ItemFoodCaloriesBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, so a layout whose top view is not a
     * ConstraintLayout fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A CirclePercentView; the three nutrients below each repeat an icon, a percent text and a
     * value text.
     */
    @NonNull
    public final CirclePercentView calories;

    @NonNull
    public final AppCompatImageView caloriesIcon;

    @NonNull
    public final YoloTextView caloriesLabel;

    @NonNull
    public final YoloTextView caloriesValue;

    @NonNull
    public final AppCompatImageView carbsIcon;

    @NonNull
    public final YoloTextView carbsPercent;

    @NonNull
    public final YoloTextView carbsValue;

    /**
     * A second ConstraintLayout, found by its own id inside the root and separate from rootView.
     */
    @NonNull
    public final ConstraintLayout clFoodCalories;

    @NonNull
    public final AppCompatImageView fatIcon;

    @NonNull
    public final YoloTextView fatPercent;

    @NonNull
    public final YoloTextView fatValue;

    @NonNull
    public final AppCompatImageView ivNext;

    /**
     * A LottieAnimationView; bind fails at the assignment if the lav_history id points to a view
     * of another class.
     */
    @NonNull
    public final LottieAnimationView lavHistory;

    @NonNull
    public final AppCompatImageView proteinIcon;

    @NonNull
    public final YoloTextView proteinPercent;

    @NonNull
    public final YoloTextView proteinValue;

    @NonNull
    public final YoloTextView recommendFoodTitle;

    /**
     * Declared as plain View, so any view class with the v_line id passes bind; callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * Only bind calls this, after all null checks. Nine YoloTextView and five AppCompatImageView
     * parameters share types, so the argument order in bind must match this parameter order or
     * fields end up wired to the wrong views with no compile error.
     */
    private ItemFoodCaloriesBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CirclePercentView calories,
                                    @NonNull AppCompatImageView caloriesIcon,
                                    @NonNull YoloTextView caloriesLabel,
                                    @NonNull YoloTextView caloriesValue,
                                    @NonNull AppCompatImageView carbsIcon,
                                    @NonNull YoloTextView carbsPercent,
                                    @NonNull YoloTextView carbsValue,
                                    @NonNull ConstraintLayout clFoodCalories,
                                    @NonNull AppCompatImageView fatIcon,
                                    @NonNull YoloTextView fatPercent,
                                    @NonNull YoloTextView fatValue,
                                    @NonNull AppCompatImageView ivNext,
                                    @NonNull LottieAnimationView lavHistory,
                                    @NonNull AppCompatImageView proteinIcon,
                                    @NonNull YoloTextView proteinPercent,
                                    @NonNull YoloTextView proteinValue,
                                    @NonNull YoloTextView recommendFoodTitle,
                                    @NonNull View vLine) {
        this.rootView = rootView;
        this.calories = calories;
        this.caloriesIcon = caloriesIcon;
        this.caloriesLabel = caloriesLabel;
        this.caloriesValue = caloriesValue;
        this.carbsIcon = carbsIcon;
        this.carbsPercent = carbsPercent;
        this.carbsValue = carbsValue;
        this.clFoodCalories = clFoodCalories;
        this.fatIcon = fatIcon;
        this.fatPercent = fatPercent;
        this.fatValue = fatValue;
        this.ivNext = ivNext;
        this.lavHistory = lavHistory;
        this.proteinIcon = proteinIcon;
        this.proteinPercent = proteinPercent;
        this.proteinValue = proteinValue;
        this.recommendFoodTitle = recommendFoodTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no container-derived layout params and is
     * returned unattached.
     */
    @NonNull
    public static ItemFoodCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static ItemFoodCaloriesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate returns the item's own root, not the parent; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_food_calories, parent, false);
        if (attachToParent) {
            // Attaching here rather than through inflate keeps root pointing at the
            // ConstraintLayout that bind expects.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFoodCaloriesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this block past the return, leaving id set to the missing
        // view's id for the error below.
        missingId: {
            // Lookups run in alphabetical order of the field names, so if both fatIcon and v_line
            // were missing, fatIcon would be reported.
            id = R.id.calories;
            CirclePercentView calories = ViewBindings.findChildViewById(rootView, id);
            if (calories == null) {
                break missingId;
            }

            id = R.id.caloriesIcon;
            AppCompatImageView caloriesIcon = ViewBindings.findChildViewById(rootView, id);
            if (caloriesIcon == null) {
                break missingId;
            }

            id = R.id.caloriesLabel;
            YoloTextView caloriesLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesLabel == null) {
                break missingId;
            }

            id = R.id.caloriesValue;
            YoloTextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
            if (caloriesValue == null) {
                break missingId;
            }

            id = R.id.carbsIcon;
            AppCompatImageView carbsIcon = ViewBindings.findChildViewById(rootView, id);
            if (carbsIcon == null) {
                break missingId;
            }

            id = R.id.carbsPercent;
            YoloTextView carbsPercent = ViewBindings.findChildViewById(rootView, id);
            if (carbsPercent == null) {
                break missingId;
            }

            id = R.id.carbsValue;
            YoloTextView carbsValue = ViewBindings.findChildViewById(rootView, id);
            if (carbsValue == null) {
                break missingId;
            }

            // The lookup searches only below rootView, so this id must belong to a nested view,
            // not to the root itself.
            id = R.id.cl_food_calories;
            ConstraintLayout clFoodCalories = ViewBindings.findChildViewById(rootView, id);
            if (clFoodCalories == null) {
                break missingId;
            }

            id = R.id.fatIcon;
            AppCompatImageView fatIcon = ViewBindings.findChildViewById(rootView, id);
            if (fatIcon == null) {
                break missingId;
            }

            id = R.id.fatPercent;
            YoloTextView fatPercent = ViewBindings.findChildViewById(rootView, id);
            if (fatPercent == null) {
                break missingId;
            }

            id = R.id.fatValue;
            YoloTextView fatValue = ViewBindings.findChildViewById(rootView, id);
            if (fatValue == null) {
                break missingId;
            }

            id = R.id.iv_next;
            AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.lav_history;
            LottieAnimationView lavHistory = ViewBindings.findChildViewById(rootView, id);
            if (lavHistory == null) {
                break missingId;
            }

            id = R.id.proteinIcon;
            AppCompatImageView proteinIcon = ViewBindings.findChildViewById(rootView, id);
            if (proteinIcon == null) {
                break missingId;
            }

            id = R.id.proteinPercent;
            YoloTextView proteinPercent = ViewBindings.findChildViewById(rootView, id);
            if (proteinPercent == null) {
                break missingId;
            }

            id = R.id.proteinValue;
            YoloTextView proteinValue = ViewBindings.findChildViewById(rootView, id);
            if (proteinValue == null) {
                break missingId;
            }

            id = R.id.recommendFoodTitle;
            YoloTextView recommendFoodTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendFoodTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all 18 lookups succeeded. The cast of rootView is the last step
            // that can fail.
            return new ItemFoodCaloriesBinding((ConstraintLayout) rootView, calories, caloriesIcon,
                    caloriesLabel, caloriesValue, carbsIcon, carbsPercent, carbsValue, clFoodCalories,
                    fatIcon, fatPercent, fatValue, ivNext, lavHistory, proteinIcon, proteinPercent,
                    proteinValue, recommendFoodTitle, vLine);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name; for example,
        // a missing iv_next is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a binding with null fields, so a missing view shows up at
        // bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
