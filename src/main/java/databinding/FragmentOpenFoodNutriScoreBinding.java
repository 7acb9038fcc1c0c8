/*
 * Binds a nutrition-score screen layout, whose root is a ScrollView, to typed fields so callers
 * reach each view without lookups of their own. Either inflate overload loads
 * R.layout.fragment_open_food_nutri_score and passes the new root to bind, and bind can also be
 * called directly on a view already inflated from that layout. bind looks up every child id in a
 * fixed order and casts each to its declared class. Only when all are found does it call the
 * private constructor, which stores them in final fields; after that the object holds no other
 * state, and getRoot hands back the same ScrollView that was bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Holds only references to views and nothing else, so it stays usable exactly as long as the views
 * it was bound from.
 */
public final class FragmentOpenFoodNutriScoreBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; because it is typed as ScrollView, bind rejects a root
     * of any other class with a ClassCastException from its cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The energy, fiber, fruits, proteins and sodium rows each have a title and description pair
     * of text views; saturated and sugars have the same pair plus the four fields of the nutrient
     * groups below.
     */
    @NonNull
    public final YoloTextView energyDesc;

    @NonNull
    public final YoloTextView energyTitle;

    /**
     * Fat, salt, saturated and sugars share one shape: a LinearLayout container, an
     * ImageFilterView dot and two text views for quantity and value, so a helper that takes these
     * four views can fill any of the four groups.
     */
    @NonNull
    public final LinearLayout fatContainer;

    @NonNull
    public final ImageFilterView fatDot;

    @NonNull
    public final YoloTextView fatQuantity;

    @NonNull
    public final YoloTextView fatValue;

    @NonNull
    public final YoloTextView fiberDesc;

    @NonNull
    public final YoloTextView fiberTitle;

    @NonNull
    public final YoloTextView fruitsDesc;

    @NonNull
    public final YoloTextView fruitsTitle;

    /**
     * These two text views sit apart from the nutrient rows; bind looks up negative_points_value
     * before nutri_score and positive_points_value after nutri_score_info, following the
     * alphabetical order of the ids.
     */
    @NonNull
    public final YoloTextView negativePointsValue;

    /**
     * nutriScore, nutriScoreContainer, nutriScoreIcon and nutriScoreInfo share an id prefix;
     * nutriScoreIcon is the only AppCompatImageView field in the binding.
     */
    @NonNull
    public final YoloTextView nutriScore;

    @NonNull
    public final LinearLayout nutriScoreContainer;

    @NonNull
    public final AppCompatImageView nutriScoreIcon;

    @NonNull
    public final YoloTextView nutriScoreInfo;

    @NonNull
    public final YoloTextView positivePointsValue;

    @NonNull
    public final YoloTextView proteinsDesc;

    @NonNull
    public final YoloTextView proteinsTitle;

    @NonNull
    public final LinearLayout saltContainer;

    @NonNull
    public final ImageFilterView saltDot;

    @NonNull
    public final YoloTextView saltQuantity;

    @NonNull
    public final YoloTextView saltValue;

    /**
     * Saturated and sugars are the two groups that carry all six fields: container, dot, quantity
     * and value plus a title and description pair.
     */
    @NonNull
    public final LinearLayout saturatedContainer;

    @NonNull
    public final YoloTextView saturatedDesc;

    @NonNull
    public final ImageFilterView saturatedDot;

    @NonNull
    public final YoloTextView saturatedQuantity;

    @NonNull
    public final YoloTextView saturatedTitle;

    @NonNull
    public final YoloTextView saturatedValue;

    @NonNull
    public final YoloTextView sodiumDesc;

    @NonNull
    public final YoloTextView sodiumTitle;

    /**
     * The sugars ids are looked up last, so a missing sugars view is reported only if every
     * earlier id was found.
     */
    @NonNull
    public final LinearLayout sugarsContainer;

    @NonNull
    public final YoloTextView sugarsDesc;

    @NonNull
    public final ImageFilterView sugarsDot;

    @NonNull
    public final YoloTextView sugarsQuantity;

    @NonNull
    public final YoloTextView sugarsTitle;

    @NonNull
    public final YoloTextView sugarsValue;

    /**
     * Private, so instances only come from bind, which has null-checked every argument before this
     * call. Most parameters share the type YoloTextView, so the argument order in bind's new
     * expression must match this list exactly; swapping two of them still compiles and binds the
     * wrong view.
     */
    private FragmentOpenFoodNutriScoreBinding(@NonNull ScrollView rootView, @NonNull YoloTextView energyDesc,
        @NonNull YoloTextView energyTitle, @NonNull LinearLayout fatContainer,
        @NonNull ImageFilterView fatDot, @NonNull YoloTextView fatQuantity,
        @NonNull YoloTextView fatValue, @NonNull YoloTextView fiberDesc,
        @NonNull YoloTextView fiberTitle, @NonNull YoloTextView fruitsDesc,
        @NonNull YoloTextView fruitsTitle, @NonNull YoloTextView negativePointsValue,
        @NonNull YoloTextView nutriScore, @NonNull LinearLayout nutriScoreContainer,
        @NonNull AppCompatImageView nutriScoreIcon, @NonNull YoloTextView nutriScoreInfo,
        @NonNull YoloTextView positivePointsValue, @NonNull YoloTextView proteinsDesc,
        @NonNull YoloTextView proteinsTitle, @NonNull LinearLayout saltContainer,
        @NonNull ImageFilterView saltDot, @NonNull YoloTextView saltQuantity,
        @NonNull YoloTextView saltValue, @NonNull LinearLayout saturatedContainer,
        @NonNull YoloTextView saturatedDesc, @NonNull ImageFilterView saturatedDot,
        @NonNull YoloTextView saturatedQuantity, @NonNull YoloTextView saturatedTitle,
        @NonNull YoloTextView saturatedValue, @NonNull YoloTextView sodiumDesc,
        @NonNull YoloTextView sodiumTitle, @NonNull LinearLayout sugarsContainer,
        @NonNull YoloTextView sugarsDesc, @NonNull ImageFilterView sugarsDot,
        @NonNull YoloTextView sugarsQuantity, @NonNull YoloTextView sugarsTitle,
        @NonNull YoloTextView sugarsValue) {
        // Plain assignments with no checks; the @NonNull contract rests on the null tests in bind.
        this.rootView = rootView;
        this.energyDesc = energyDesc;
        this.energyTitle = energyTitle;
        this.fatContainer = fatContainer;
        this.fatDot = fatDot;
        this.fatQuantity = fatQuantity;
        this.fatValue = fatValue;
        this.fiberDesc = fiberDesc;
        this.fiberTitle = fiberTitle;
        this.fruitsDesc = fruitsDesc;
        this.fruitsTitle = fruitsTitle;
        this.negativePointsValue = negativePointsValue;
        this.nutriScore = nutriScore;
        this.nutriScoreContainer = nutriScoreContainer;
        this.nutriScoreIcon = nutriScoreIcon;
        this.nutriScoreInfo = nutriScoreInfo;
        this.positivePointsValue = positivePointsValue;
        this.proteinsDesc = proteinsDesc;
        this.proteinsTitle = proteinsTitle;
        this.saltContainer = saltContainer;
        this.saltDot = saltDot;
        this.saltQuantity = saltQuantity;
        this.saltValue = saltValue;
        this.saturatedContainer = saturatedContainer;
        this.saturatedDesc = saturatedDesc;
        this.saturatedDot = saturatedDot;
        this.saturatedQuantity = saturatedQuantity;
        this.saturatedTitle = saturatedTitle;
        this.saturatedValue = saturatedValue;
        this.sodiumDesc = sodiumDesc;
        this.sodiumTitle = sodiumTitle;
        this.sugarsContainer = sugarsContainer;
        this.sugarsDesc = sugarsDesc;
        this.sugarsDot = sugarsDot;
        this.sugarsQuantity = sugarsQuantity;
        this.sugarsTitle = sugarsTitle;
        this.sugarsValue = sugarsValue;
    }

    /**
     * Returns the stored root, which is the same instance passed to bind, with its ScrollView type
     * kept for the caller.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so LayoutInflater has no parent to build layout params from,
     * and the root's layout_width and layout_height attributes are not applied until it is added
     * somewhere.
     */
    @NonNull
    public static FragmentOpenFoodNutriScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because parent.addView
     * is called on it directly and would throw NullPointerException.
     */
    @NonNull
    public static FragmentOpenFoodNutriScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because true would make LayoutInflater
        // return the parent rather than the new root, and bind needs the layout's own root.
        // Passing parent still lets its layout params apply to that root.
        View root = inflater.inflate(R.layout.fragment_open_food_nutri_score, parent, false);
        // Attaching by hand after inflation keeps the root pointing at the inflated layout;
        // addView appends it as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here and attachToParent was true, the root has already been added to
        // parent and stays there.
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere. rootView must be a ScrollView and every listed id
     * must resolve to a view of the declared class; otherwise the call throws rather than
     * returning a partial binding.
     */
    @NonNull
    public static FragmentOpenFoodNutriScoreBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id left in id.
        int id;
        // The labeled block gives every failed lookup one shared throw after it; reaching its
        // return means every lookup succeeded.
        missingId: {
            // The lookup order decides which id is reported: with both energy_desc and
            // sugars_value absent, the error names energy_desc.
            id = R.id.energy_desc;
            // findChildViewById returns a View. If a view is found under this id but is of
            // another class, this cast throws ClassCastException instead of the missing-view
            // error.
            YoloTextView energyDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            // A null here means no child of rootView carries this id; the same test follows every
            // lookup below.
            if (energyDesc == null) {
                break missingId;
            }

            id = R.id.energy_title;
            YoloTextView energyTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (energyTitle == null) {
                break missingId;
            }

            // Containers are cast to LinearLayout, so a different ViewGroup under fat_container
            // throws ClassCastException before any later id is checked.
            id = R.id.fat_container;
            LinearLayout fatContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fatContainer == null) {
                break missingId;
            }

            id = R.id.fat_dot;
            ImageFilterView fatDot = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (fatDot == null) {
                break missingId;
            }

            id = R.id.fat_quantity;
            YoloTextView fatQuantity = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (fatQuantity == null) {
                break missingId;
            }

            id = R.id.fat_value;
            YoloTextView fatValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (fatValue == null) {
                break missingId;
            }

            id = R.id.fiber_desc;
            YoloTextView fiberDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (fiberDesc == null) {
                break missingId;
            }

            id = R.id.fiber_title;
            YoloTextView fiberTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (fiberTitle == null) {
                break missingId;
            }

            id = R.id.fruits_desc;
            YoloTextView fruitsDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (fruitsDesc == null) {
                break missingId;
            }

            id = R.id.fruits_title;
            YoloTextView fruitsTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (fruitsTitle == null) {
                break missingId;
            }

            id = R.id.negative_points_value;
            YoloTextView negativePointsValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (negativePointsValue == null) {
                break missingId;
            }

            id = R.id.nutri_score;
            YoloTextView nutriScore = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (nutriScore == null) {
                break missingId;
            }

            id = R.id.nutri_score_container;
            LinearLayout nutriScoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nutriScoreContainer == null) {
                break missingId;
            }

            // The only lookup cast to AppCompatImageView; changing this view's class in the layout
            // means changing the field, the constructor parameter and this cast together.
            id = R.id.nutri_score_icon;
            AppCompatImageView nutriScoreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (nutriScoreIcon == null) {
                break missingId;
            }

            id = R.id.nutri_score_info;
            YoloTextView nutriScoreInfo = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (nutriScoreInfo == null) {
                break missingId;
            }

            id = R.id.positive_points_value;
            YoloTextView positivePointsValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (positivePointsValue == null) {
                break missingId;
            }

            id = R.id.proteins_desc;
            YoloTextView proteinsDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (proteinsDesc == null) {
                break missingId;
            }

            id = R.id.proteins_title;
            YoloTextView proteinsTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (proteinsTitle == null) {
                break missingId;
            }

            id = R.id.salt_container;
            LinearLayout saltContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (saltContainer == null) {
                break missingId;
            }

            // The salt lookups follow the same container, dot, quantity and value sequence as the
            // fat group.
            id = R.id.salt_dot;
            ImageFilterView saltDot = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (saltDot == null) {
                break missingId;
            }

            id = R.id.salt_quantity;
            YoloTextView saltQuantity = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saltQuantity == null) {
                break missingId;
            }

            id = R.id.salt_value;
            YoloTextView saltValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saltValue == null) {
                break missingId;
            }

            id = R.id.saturated_container;
            LinearLayout saturatedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (saturatedContainer == null) {
                break missingId;
            }

            id = R.id.saturated_desc;
            YoloTextView saturatedDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saturatedDesc == null) {
                break missingId;
            }

            id = R.id.saturated_dot;
            ImageFilterView saturatedDot = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (saturatedDot == null) {
                break missingId;
            }

            id = R.id.saturated_quantity;
            YoloTextView saturatedQuantity = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saturatedQuantity == null) {
                break missingId;
            }

            id = R.id.saturated_title;
            YoloTextView saturatedTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saturatedTitle == null) {
                break missingId;
            }

            id = R.id.saturated_value;
            YoloTextView saturatedValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saturatedValue == null) {
                break missingId;
            }

            id = R.id.sodium_desc;
            YoloTextView sodiumDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (sodiumDesc == null) {
                break missingId;
            }

            id = R.id.sodium_title;
            YoloTextView sodiumTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (sodiumTitle == null) {
                break missingId;
            }

            id = R.id.sugars_container;
            LinearLayout sugarsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sugarsContainer == null) {
                break missingId;
            }

            id = R.id.sugars_desc;
            YoloTextView sugarsDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (sugarsDesc == null) {
                break missingId;
            }

            id = R.id.sugars_dot;
            ImageFilterView sugarsDot = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (sugarsDot == null) {
                break missingId;
            }

            id = R.id.sugars_quantity;
            YoloTextView sugarsQuantity = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (sugarsQuantity == null) {
                break missingId;
            }

            id = R.id.sugars_title;
            YoloTextView sugarsTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (sugarsTitle == null) {
                break missingId;
            }

            // Last lookup; once it passes, every child was found, and only the ScrollView cast in
            // the next statement can still throw.
            id = R.id.sugars_value;
            YoloTextView sugarsValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (sugarsValue == null) {
                break missingId;
            }

            // rootView is cast only after all children are found, so a root of another class
            // surfaces as ClassCastException rather than as a missing id.
            return new FragmentOpenFoodNutriScoreBinding((ScrollView) rootView, energyDesc, energyTitle,
                fatContainer, fatDot, fatQuantity, fatValue, fiberDesc, fiberTitle, fruitsDesc,
                fruitsTitle, negativePointsValue, nutriScore, nutriScoreContainer, nutriScoreIcon,
                nutriScoreInfo, positivePointsValue, proteinsDesc, proteinsTitle, saltContainer,
                saltDot, saltQuantity, saltValue, saturatedContainer, saturatedDesc, saturatedDot,
                saturatedQuantity, saturatedTitle, saturatedValue, sodiumDesc, sodiumTitle,
                sugarsContainer, sugarsDesc, sugarsDot, sugarsQuantity, sugarsTitle, sugarsValue);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/entry string, so a missing fat_dot view yields a message ending in
        // id/fat_dot.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to handle it; reaching it
        // means the layout and this class disagree on the ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
