/*
 * Holds direct references to the children of the fragment_open_food_info layout, so callers can
 * reach each view without repeated lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind can also wrap a view inflated elsewhere: it finds each of the 27 required
 * children by id below that root and hands them all to the private constructor. If any id is
 * absent, bind throws NullPointerException naming that id rather than returning a partly filled
 * binding. Every field is final and set once in the constructor, and getRoot returns the
 * ScrollView that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Implements ViewBinding so code written against any binding can call getRoot; here the return
 * type is narrowed to the ScrollView at the top of the layout.
 */
public final class FragmentOpenFoodInfoBinding implements ViewBinding {
    /**
     * Top view of the layout, reachable only through getRoot. bind fills it by casting its
     * argument to ScrollView, so a root of any other type fails there with ClassCastException
     * after all 27 lookups have succeeded.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The bar code icon and value are separate views, so each can be changed or hidden on its own.
     */
    @NonNull
    public final AppCompatImageView barCodeIcon;

    @NonNull
    public final YoloTextView barCodeValue;

    @NonNull
    public final LinearLayout basicInfoContainer2;

    @NonNull
    public final YoloTextView companyValue;

    @NonNull
    public final YoloTextView countryOfOrigin;

    @NonNull
    public final YoloTextView countryOfOriginTitle;

    /**
     * An ImageFilterView, like the four dot fields below; bind would fail at the assignment if the
     * cover id pointed to a view of another class.
     */
    @NonNull
    public final ImageFilterView cover;

    /**
     * One of four matching triples (fat, saturated, sugars, salt), each made of a LinearLayout
     * container, an ImageFilterView dot and a YoloTextView value. Each view is found by its own id
     * in bind, so renaming an id in the layout means changing that one lookup.
     */
    @NonNull
    public final LinearLayout fatContainer;

    @NonNull
    public final ImageFilterView fatDot;

    @NonNull
    public final YoloTextView fatValue;

    @NonNull
    public final YoloTextView ingredients;

    @NonNull
    public final YoloTextView ingredientsTitle;

    @NonNull
    public final YoloTextView name;

    /**
     * The nova group and nutri score fields each pair an AppCompatImageView icon with a
     * YoloTextView value, in the same way as the bar code fields.
     */
    @NonNull
    public final AppCompatImageView novaGroupIcon;

    @NonNull
    public final YoloTextView novaGroupValue;

    @NonNull
    public final AppCompatImageView nutriScoreIcon;

    @NonNull
    public final YoloTextView nutriScoreValue;

    /**
     * Found by id like every other child, so it must exist in the layout even if a screen leaves
     * it empty.
     */
    @NonNull
    public final LinearLayout nutritionFactsContainer;

    @NonNull
    public final LinearLayout saltContainer;

    @NonNull
    public final ImageFilterView saltDot;

    @NonNull
    public final YoloTextView saltValue;

    @NonNull
    public final LinearLayout saturatedContainer;

    @NonNull
    public final ImageFilterView saturatedDot;

    @NonNull
    public final YoloTextView saturatedValue;

    @NonNull
    public final LinearLayout sugarsContainer;

    @NonNull
    public final ImageFilterView sugarsDot;

    @NonNull
    public final YoloTextView sugarsValue;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check. Many parameters share a type (17 YoloTextView, 6 LinearLayout, 5
     * ImageFilterView), so swapping two arguments in the call in bind would still compile but wire
     * fields to the wrong views. Keep the parameter order and the argument order in bind the same.
     */
    private FragmentOpenFoodInfoBinding(@NonNull ScrollView rootView,
                                        @NonNull AppCompatImageView barCodeIcon, @NonNull YoloTextView barCodeValue,
                                        @NonNull LinearLayout basicInfoContainer2,
                                        @NonNull YoloTextView companyValue,
                                        @NonNull YoloTextView countryOfOrigin,
                                        @NonNull YoloTextView countryOfOriginTitle,
                                        @NonNull ImageFilterView cover,
                                        @NonNull LinearLayout fatContainer,
                                        @NonNull ImageFilterView fatDot,
                                        @NonNull YoloTextView fatValue,
                                        @NonNull YoloTextView ingredients,
                                        @NonNull YoloTextView ingredientsTitle,
                                        @NonNull YoloTextView name,
                                        @NonNull AppCompatImageView novaGroupIcon,
                                        @NonNull YoloTextView novaGroupValue,
                                        @NonNull AppCompatImageView nutriScoreIcon,
                                        @NonNull YoloTextView nutriScoreValue,
                                        @NonNull LinearLayout nutritionFactsContainer,
                                        @NonNull LinearLayout saltContainer,
                                        @NonNull ImageFilterView saltDot,
                                        @NonNull YoloTextView saltValue,
                                        @NonNull LinearLayout saturatedContainer,
                                        @NonNull ImageFilterView saturatedDot,
                                        @NonNull YoloTextView saturatedValue,
                                        @NonNull LinearLayout sugarsContainer,
                                        @NonNull ImageFilterView sugarsDot,
                                        @NonNull YoloTextView sugarsValue) {
        this.rootView = rootView;
        this.barCodeIcon = barCodeIcon;
        this.barCodeValue = barCodeValue;
        this.basicInfoContainer2 = basicInfoContainer2;
        this.companyValue = companyValue;
        this.countryOfOrigin = countryOfOrigin;
        this.countryOfOriginTitle = countryOfOriginTitle;
        this.cover = cover;
        this.fatContainer = fatContainer;
        this.fatDot = fatDot;
        this.fatValue = fatValue;
        this.ingredients = ingredients;
        this.ingredientsTitle = ingredientsTitle;
        this.name = name;
        this.novaGroupIcon = novaGroupIcon;
        this.novaGroupValue = novaGroupValue;
        this.nutriScoreIcon = nutriScoreIcon;
        this.nutriScoreValue = nutriScoreValue;
        this.nutritionFactsContainer = nutritionFactsContainer;
        this.saltContainer = saltContainer;
        this.saltDot = saltDot;
        this.saltValue = saltValue;
        this.saturatedContainer = saturatedContainer;
        this.saturatedDot = saturatedDot;
        this.saturatedValue = saturatedValue;
        this.sugarsContainer = sugarsContainer;
        this.sugarsDot = sugarsDot;
        this.sugarsValue = sugarsValue;
    }

    /**
     * Returns the same ScrollView on every call; the binding never replaces it.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params derived from a container. The returned
     * view is not attached to anything.
     */
    @NonNull
    public static FragmentOpenFoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentOpenFoodInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when a parent is given.
        // LayoutInflater.inflate returns the parent rather than the inflated view when asked to
        // attach, and bind needs the layout's own root. The parent is used only to create suitable
        // layout params.
        View root = inflater.inflate(R.layout.fragment_open_food_info, parent, false);
        // Attaching by hand keeps the inflated root in root, so bind receives the ScrollView
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view. Each lookup searches the views below rootView, not rootView
     * itself.
     */
    @NonNull
    public static FragmentOpenFoodInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each failed null check breaks out of this labelled block, skipping the return and
        // falling through to the error path after it; the only way out without throwing is the
        // constructor call at the end.
        missingId: {
            // id is set before every lookup, so when a break happens it still holds the id that
            // was not found. The lookups follow the alphabetical order of the field names: if both
            // fat_dot and salt_dot were missing, fat_dot, checked earlier, is the one reported.
            id = R.id.bar_code_icon;
            // findChildViewById is generic and its result is cast to the declared type. If a view
            // with this id exists but is of another class, the assignment throws
            // ClassCastException instead of returning null.
            AppCompatImageView barCodeIcon = ViewBindings.findChildViewById(rootView, id);
            if (barCodeIcon == null) {
                break missingId;
            }

            id = R.id.bar_code_value;
            YoloTextView barCodeValue = ViewBindings.findChildViewById(rootView, id);
            if (barCodeValue == null) {
                break missingId;
            }

            id = R.id.basic_info_container2;
            LinearLayout basicInfoContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (basicInfoContainer2 == null) {
                break missingId;
            }

            id = R.id.company_value;
            YoloTextView companyValue = ViewBindings.findChildViewById(rootView, id);
            if (companyValue == null) {
                break missingId;
            }

            id = R.id.country_of_origin;
            YoloTextView countryOfOrigin = ViewBindings.findChildViewById(rootView, id);
            if (countryOfOrigin == null) {
                break missingId;
            }

            id = R.id.country_of_origin_title;
            YoloTextView countryOfOriginTitle = ViewBindings.findChildViewById(rootView, id);
            if (countryOfOriginTitle == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.fat_container;
            LinearLayout fatContainer = ViewBindings.findChildViewById(rootView, id);
            if (fatContainer == null) {
                break missingId;
            }

            id = R.id.fat_dot;
            ImageFilterView fatDot = ViewBindings.findChildViewById(rootView, id);
            if (fatDot == null) {
                break missingId;
            }

            id = R.id.fat_value;
            YoloTextView fatValue = ViewBindings.findChildViewById(rootView, id);
            if (fatValue == null) {
                break missingId;
            }

            id = R.id.ingredients;
            YoloTextView ingredients = ViewBindings.findChildViewById(rootView, id);
            if (ingredients == null) {
                break missingId;
            }

            id = R.id.ingredients_title;
            YoloTextView ingredientsTitle = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsTitle == null) {
                break missingId;
            }

            id = R.id.name;
            YoloTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.nova_group_icon;
            AppCompatImageView novaGroupIcon = ViewBindings.findChildViewById(rootView, id);
            if (novaGroupIcon == null) {
                break missingId;
            }

            id = R.id.nova_group_value;
            YoloTextView novaGroupValue = ViewBindings.findChildViewById(rootView, id);
            if (novaGroupValue == null) {
                break missingId;
            }

            id = R.id.nutri_score_icon;
            AppCompatImageView nutriScoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (nutriScoreIcon == null) {
                break missingId;
            }

            id = R.id.nutri_score_value;
            YoloTextView nutriScoreValue = ViewBindings.findChildViewById(rootView, id);
            if (nutriScoreValue == null) {
                break missingId;
            }

            id = R.id.nutrition_facts_container;
            LinearLayout nutritionFactsContainer = ViewBindings.findChildViewById(rootView, id);
            if (nutritionFactsContainer == null) {
                break missingId;
            }

            id = R.id.salt_container;
            LinearLayout saltContainer = ViewBindings.findChildViewById(rootView, id);
            if (saltContainer == null) {
                break missingId;
            }

            id = R.id.salt_dot;
            ImageFilterView saltDot = ViewBindings.findChildViewById(rootView, id);
            if (saltDot == null) {
                break missingId;
            }

            id = R.id.salt_value;
            YoloTextView saltValue = ViewBindings.findChildViewById(rootView, id);
            if (saltValue == null) {
                break missingId;
            }

            id = R.id.saturated_container;
            LinearLayout saturatedContainer = ViewBindings.findChildViewById(rootView, id);
            if (saturatedContainer == null) {
                break missingId;
            }

            id = R.id.saturated_dot;
            ImageFilterView saturatedDot = ViewBindings.findChildViewById(rootView, id);
            if (saturatedDot == null) {
                break missingId;
            }

            id = R.id.saturated_value;
            YoloTextView saturatedValue = ViewBindings.findChildViewById(rootView, id);
            if (saturatedValue == null) {
                break missingId;
            }

            id = R.id.sugars_container;
            LinearLayout sugarsContainer = ViewBindings.findChildViewById(rootView, id);
            if (sugarsContainer == null) {
                break missingId;
            }

            id = R.id.sugars_dot;
            ImageFilterView sugarsDot = ViewBindings.findChildViewById(rootView, id);
            if (sugarsDot == null) {
                break missingId;
            }

            id = R.id.sugars_value;
            YoloTextView sugarsValue = ViewBindings.findChildViewById(rootView, id);
            if (sugarsValue == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned non-null views. The root cast is the last
            // check that can fail.
            return new FragmentOpenFoodInfoBinding((ScrollView) rootView, barCodeIcon, barCodeValue,
                    basicInfoContainer2, companyValue, countryOfOrigin, countryOfOriginTitle, cover,
                    fatContainer, fatDot, fatValue, ingredients, ingredientsTitle, name, novaGroupIcon,
                    novaGroupValue, nutriScoreIcon, nutriScoreValue, nutritionFactsContainer,
                    saltContainer, saltDot, saltValue, saturatedContainer, saturatedDot, saturatedValue,
                    sugarsContainer, sugarsDot, sugarsValue);
        }
        // id is whichever lookup broke out of the block. For example, if sugars_dot is missing,
        // every lookup up to sugars_container succeeds and id is R.id.sugars_dot, which
        // getResourceName turns into its full package:id/sugars_dot form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying the readable id name, not as
        // a null field that would fail later on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
