/*
 * Wraps the inflated food result details layout by finding each required child view once by id and
 * exposing it as a final field, so callers can reach views without repeated lookups. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up each
 * child, stops with the resource name of the first one absent, and passes the found views to the
 * private constructor. The constructor also stores many of the same view objects under a second,
 * shorter field name, so both names reach one view. getRoot returns the ConstraintLayout at the
 * top of the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

/**
 * Every field is final and set once in the constructor, and each points into the single view tree
 * under rootView, so a binding is tied to the tree it was built from and a new tree needs a new
 * inflate or bind.
 */
public final class ActivityFoodResultDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot; bind casts the view it was
   * given to ConstraintLayout before it ends up here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adViewContainer, clCover, clFoodResultDetails, the icon and placeholder images, llBarCode,
   * llCountryOfOrigin, svScanResult, tvFoodResultCountryValue and tvFoodResultDetailsLevelTitle
   * have no second name and are reachable only under these fields.
   */
  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final LinearLayout clFoodResultDetails;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ConstraintLayout clNova;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ImageView ivFoodResultDetailsIcon;

  @NonNull
  public final ImageView ivFoodResultDetailsNovaScore;

  @NonNull
  public final ImageView ivFoodResultDetailsNutriScore;

  @NonNull
  public final ImageView ivFoodResultDetailsPlaceholder;

  @NonNull
  public final LinearLayout llBarCode;

  @NonNull
  public final LinearLayout llCountryOfOrigin;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llFoodNote;

  @NonNull
  public final LinearLayout llManufacturer;

  @NonNull
  public final LinearLayout llSalt;

  @NonNull
  public final LinearLayout llSaturated;

  @NonNull
  public final LinearLayout llSugars;

  @NonNull
  public final NestedScrollView svScanResult;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFoodResultCountryValue;

  @NonNull
  public final TextView tvFoodResultDetailsCode;

  @NonNull
  public final TextView tvFoodResultDetailsIngredients;

  @NonNull
  public final TextView tvFoodResultDetailsIngredientsText;

  @NonNull
  public final TextView tvFoodResultDetailsLevelTitle;

  @NonNull
  public final TextView tvFoodResultDetailsNovaDesc;

  @NonNull
  public final YoloTextView tvFoodResultDetailsNovaTitle;

  @NonNull
  public final TextView tvFoodResultDetailsNutriDesc;

  @NonNull
  public final TextView tvFoodResultDetailsNutriScoreTitle;

  @NonNull
  public final YoloTextView tvFoodResultDetailsTitle;

  @NonNull
  public final TextView tvFoodResultManufacturer;

  @NonNull
  public final TextView tvFoodResultNote;

  @NonNull
  public final TextView tvSalt;

  @NonNull
  public final TextView tvSaturated;

  @NonNull
  public final TextView tvSugars;

  /**
   * Second name for tvFoodResultDetailsTitle; the constructor assigns the same object, so setting
   * text through title changes the same on-screen view.
   */
  @NonNull
  public final YoloTextView title;

  /**
   * fatText and fatGroup are other names for tvFat and llFat; the same pairing holds for the salt,
   * saturated, sugars, manufacturer and note fields below.
   */
  @NonNull
  public final TextView fatText;

  @NonNull
  public final LinearLayout fatGroup;

  @NonNull
  public final TextView saltText;

  @NonNull
  public final LinearLayout saltGroup;

  @NonNull
  public final TextView saturatedText;

  @NonNull
  public final LinearLayout saturatedGroup;

  @NonNull
  public final TextView sugarsText;

  @NonNull
  public final LinearLayout sugarsGroup;

  @NonNull
  public final TextView manufacturerText;

  @NonNull
  public final LinearLayout manufacturerGroup;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout noteGroup;

  /**
   * novaIcon is ivFoodResultDetailsNovaScore and nutriIcon is ivFoodResultDetailsNutriScore, not
   * separate image views.
   */
  @NonNull
  public final ImageView novaIcon;

  @NonNull
  public final ImageView nutriIcon;

  /**
   * novaGroup is clNova and nutriGroup is clScore; the names differ but the views are shared.
   */
  @NonNull
  public final ConstraintLayout novaGroup;

  @NonNull
  public final ConstraintLayout nutriGroup;

  @NonNull
  public final YoloTextView novaLabel;

  @NonNull
  public final TextView novaDescription;

  /**
   * nutriText holds tvFoodResultDetailsNutriScoreTitle and nutriQuality holds
   * tvFoodResultDetailsNutriDesc.
   */
  @NonNull
  public final TextView nutriText;

  @NonNull
  public final TextView nutriQuality;

  /**
   * ingredientsTitle points at tvFoodResultDetailsIngredients and ingredientsText at
   * tvFoodResultDetailsIngredientsText.
   */
  @NonNull
  public final TextView ingredientsTitle;

  @NonNull
  public final TextView ingredientsText;

  /**
   * Same view as tvFoodResultDetailsCode, the text view with id tv_food_result_details_code,
   * despite the different name.
   */
  @NonNull
  public final TextView rawText;

  /**
   * Same view as clLevel.
   */
  @NonNull
  public final ConstraintLayout nutrientsGroup;

  /**
   * Unlike the alias fields above, categoryGroup and categoryText have no second name; bind looks
   * them up itself under category_group and category_text.
   */
  @NonNull
  public final LinearLayout categoryGroup;

  @NonNull
  public final TextView categoryText;

  /**
   * Takes one argument per looked-up view, in bind's lookup order, and fills every alias field
   * from these same arguments, so no view is searched twice. Being private, it is reached only
   * through bind.
   */
  private ActivityFoodResultDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout clCover,
      @NonNull LinearLayout clFoodResultDetails, @NonNull ConstraintLayout clLevel,
      @NonNull ConstraintLayout clNova, @NonNull ConstraintLayout clScore,
      @NonNull ImageView ivFoodResultDetailsIcon, @NonNull ImageView ivFoodResultDetailsNovaScore,
      @NonNull ImageView ivFoodResultDetailsNutriScore,
      @NonNull ImageView ivFoodResultDetailsPlaceholder, @NonNull LinearLayout llBarCode,
      @NonNull LinearLayout llCountryOfOrigin, @NonNull LinearLayout llFat,
      @NonNull LinearLayout llFoodNote, @NonNull LinearLayout llManufacturer,
      @NonNull LinearLayout llSalt, @NonNull LinearLayout llSaturated,
      @NonNull LinearLayout llSugars, @NonNull NestedScrollView svScanResult,
      @NonNull TextView tvFat, @NonNull TextView tvFoodResultCountryValue,
      @NonNull TextView tvFoodResultDetailsCode, @NonNull TextView tvFoodResultDetailsIngredients,
      @NonNull TextView tvFoodResultDetailsIngredientsText,
      @NonNull TextView tvFoodResultDetailsLevelTitle, @NonNull TextView tvFoodResultDetailsNovaDesc,
      @NonNull YoloTextView tvFoodResultDetailsNovaTitle,
      @NonNull TextView tvFoodResultDetailsNutriDesc,
      @NonNull TextView tvFoodResultDetailsNutriScoreTitle,
      @NonNull YoloTextView tvFoodResultDetailsTitle, @NonNull TextView tvFoodResultManufacturer,
      @NonNull TextView tvFoodResultNote, @NonNull TextView tvSalt, @NonNull TextView tvSaturated,
      @NonNull TextView tvSugars, @NonNull LinearLayout categoryGroup, @NonNull TextView categoryText) {
    // Plain reference stores with no checks here, so the non-null contract rests on bind having
    // rejected any missing view first.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clCover = clCover;
    this.clFoodResultDetails = clFoodResultDetails;
    this.clLevel = clLevel;
    this.clNova = clNova;
    this.clScore = clScore;
    this.ivFoodResultDetailsIcon = ivFoodResultDetailsIcon;
    this.ivFoodResultDetailsNovaScore = ivFoodResultDetailsNovaScore;
    this.ivFoodResultDetailsNutriScore = ivFoodResultDetailsNutriScore;
    this.ivFoodResultDetailsPlaceholder = ivFoodResultDetailsPlaceholder;
    this.llBarCode = llBarCode;
    this.llCountryOfOrigin = llCountryOfOrigin;
    this.llFat = llFat;
    this.llFoodNote = llFoodNote;
    this.llManufacturer = llManufacturer;
    this.llSalt = llSalt;
    this.llSaturated = llSaturated;
    this.llSugars = llSugars;
    this.svScanResult = svScanResult;
    this.tvFat = tvFat;
    this.tvFoodResultCountryValue = tvFoodResultCountryValue;
    this.tvFoodResultDetailsCode = tvFoodResultDetailsCode;
    this.tvFoodResultDetailsIngredients = tvFoodResultDetailsIngredients;
    this.tvFoodResultDetailsIngredientsText = tvFoodResultDetailsIngredientsText;
    this.tvFoodResultDetailsLevelTitle = tvFoodResultDetailsLevelTitle;
    this.tvFoodResultDetailsNovaDesc = tvFoodResultDetailsNovaDesc;
    this.tvFoodResultDetailsNovaTitle = tvFoodResultDetailsNovaTitle;
    this.tvFoodResultDetailsNutriDesc = tvFoodResultDetailsNutriDesc;
    this.tvFoodResultDetailsNutriScoreTitle = tvFoodResultDetailsNutriScoreTitle;
    this.tvFoodResultDetailsTitle = tvFoodResultDetailsTitle;
    this.tvFoodResultManufacturer = tvFoodResultManufacturer;
    this.tvFoodResultNote = tvFoodResultNote;
    this.tvSalt = tvSalt;
    this.tvSaturated = tvSaturated;
    this.tvSugars = tvSugars;
    // From here on the fields are second names: each takes an argument already stored above,
    // making pairs like title and tvFoodResultDetailsTitle point at one object.
    this.title = tvFoodResultDetailsTitle;
    this.fatText = tvFat;
    this.fatGroup = llFat;
    this.saltText = tvSalt;
    this.saltGroup = llSalt;
    this.saturatedText = tvSaturated;
    this.saturatedGroup = llSaturated;
    this.sugarsText = tvSugars;
    this.sugarsGroup = llSugars;
    this.manufacturerText = tvFoodResultManufacturer;
    this.manufacturerGroup = llManufacturer;
    this.noteText = tvFoodResultNote;
    this.noteGroup = llFoodNote;
    this.novaIcon = ivFoodResultDetailsNovaScore;
    this.nutriIcon = ivFoodResultDetailsNutriScore;
    this.novaGroup = clNova;
    this.nutriGroup = clScore;
    this.novaLabel = tvFoodResultDetailsNovaTitle;
    this.novaDescription = tvFoodResultDetailsNovaDesc;
    this.nutriText = tvFoodResultDetailsNutriScoreTitle;
    this.nutriQuality = tvFoodResultDetailsNutriDesc;
    this.ingredientsTitle = tvFoodResultDetailsIngredients;
    this.ingredientsText = tvFoodResultDetailsIngredientsText;
    this.rawText = tvFoodResultDetailsCode;
    this.nutrientsGroup = clLevel;
    // categoryGroup and categoryText keep their own names, with no earlier field to mirror.
    this.categoryGroup = categoryGroup;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, the top of the tree that every other field
    // lives under.
    return rootView;
  }

  /**
   * Resolves every required child of rootView by id and builds the binding. rootView must be a
   * ConstraintLayout, since it is cast once all lookups succeed. Any absent id ends in a
   * NullPointerException naming that id, so one missing view in the layout makes the whole bind
   * fail.
   */
  @NonNull
  public static ActivityFoodResultDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Labelled block: a successful pass returns from inside it, so the code after the block runs
    // only when a break left id set to the missing view's id.
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view whose
      // search failed; for example, if ll_fat is absent, id equals R.id.ll_fat and the views after
      // it are never searched.
      id = R.id.ad_view_container;
      // findChildViewById searches the children of rootView for this id and returns null when none
      // matches.
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_cover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.cl_food_result_details;
      LinearLayout clFoodResultDetails = ViewBindings.findChildViewById(rootView, id);
      if (clFoodResultDetails == null) {
        break missingId;
      }

      id = R.id.cl_level;
      ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.cl_nova;
      ConstraintLayout clNova = ViewBindings.findChildViewById(rootView, id);
      if (clNova == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.iv_food_result_details_icon;
      ImageView ivFoodResultDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodResultDetailsIcon == null) {
        break missingId;
      }

      id = R.id.iv_food_result_details_nova_score;
      ImageView ivFoodResultDetailsNovaScore = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodResultDetailsNovaScore == null) {
        break missingId;
      }

      id = R.id.iv_food_result_details_nutri_score;
      ImageView ivFoodResultDetailsNutriScore = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodResultDetailsNutriScore == null) {
        break missingId;
      }

      id = R.id.iv_food_result_details_placeholder;
      ImageView ivFoodResultDetailsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodResultDetailsPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_bar_code;
      LinearLayout llBarCode = ViewBindings.findChildViewById(rootView, id);
      if (llBarCode == null) {
        break missingId;
      }

      id = R.id.ll_country_of_origin;
      LinearLayout llCountryOfOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llCountryOfOrigin == null) {
        break missingId;
      }

      id = R.id.ll_fat;
      LinearLayout llFat = ViewBindings.findChildViewById(rootView, id);
      if (llFat == null) {
        break missingId;
      }

      id = R.id.ll_food_note;
      LinearLayout llFoodNote = ViewBindings.findChildViewById(rootView, id);
      if (llFoodNote == null) {
        break missingId;
      }

      id = R.id.ll_manufacturer;
      LinearLayout llManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (llManufacturer == null) {
        break missingId;
      }

      id = R.id.ll_salt;
      LinearLayout llSalt = ViewBindings.findChildViewById(rootView, id);
      if (llSalt == null) {
        break missingId;
      }

      id = R.id.ll_saturated;
      LinearLayout llSaturated = ViewBindings.findChildViewById(rootView, id);
      if (llSaturated == null) {
        break missingId;
      }

      id = R.id.ll_sugars;
      LinearLayout llSugars = ViewBindings.findChildViewById(rootView, id);
      if (llSugars == null) {
        break missingId;
      }

      id = R.id.sv_scan_result;
      NestedScrollView svScanResult = ViewBindings.findChildViewById(rootView, id);
      if (svScanResult == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tv_food_result_country_value;
      TextView tvFoodResultCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultCountryValue == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_code;
      TextView tvFoodResultDetailsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsCode == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_ingredients;
      TextView tvFoodResultDetailsIngredients = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsIngredients == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_ingredients_text;
      TextView tvFoodResultDetailsIngredientsText = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsIngredientsText == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_level_title;
      TextView tvFoodResultDetailsLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_nova_desc;
      TextView tvFoodResultDetailsNovaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsNovaDesc == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_nova_title;
      // The result is assigned to a YoloTextView variable, so a view with this id of another type
      // ends bind with a ClassCastException rather than the missing-view error.
      YoloTextView tvFoodResultDetailsNovaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsNovaTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_nutri_desc;
      TextView tvFoodResultDetailsNutriDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsNutriDesc == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_nutri_score_title;
      TextView tvFoodResultDetailsNutriScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsNutriScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_result_details_title;
      YoloTextView tvFoodResultDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_result_manufacturer;
      TextView tvFoodResultManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_food_result_note;
      TextView tvFoodResultNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultNote == null) {
        break missingId;
      }

      id = R.id.tv_salt;
      TextView tvSalt = ViewBindings.findChildViewById(rootView, id);
      if (tvSalt == null) {
        break missingId;
      }

      id = R.id.tv_saturated;
      TextView tvSaturated = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturated == null) {
        break missingId;
      }

      id = R.id.tv_sugars;
      TextView tvSugars = ViewBindings.findChildViewById(rootView, id);
      if (tvSugars == null) {
        break missingId;
      }

      // category_group and category_text are checked last, so a layout lacking only these still
      // fails bind after all the earlier lookups have succeeded.
      id = R.id.category_group;
      LinearLayout categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityFoodResultDetailsBinding((ConstraintLayout) rootView, adViewContainer,
          clCover, clFoodResultDetails, clLevel, clNova, clScore, ivFoodResultDetailsIcon,
          ivFoodResultDetailsNovaScore, ivFoodResultDetailsNutriScore,
          ivFoodResultDetailsPlaceholder, llBarCode, llCountryOfOrigin, llFat, llFoodNote,
          llManufacturer, llSalt, llSaturated, llSugars, svScanResult, tvFat,
          tvFoodResultCountryValue, tvFoodResultDetailsCode, tvFoodResultDetailsIngredients,
          tvFoodResultDetailsIngredientsText, tvFoodResultDetailsLevelTitle,
          tvFoodResultDetailsNovaDesc, tvFoodResultDetailsNovaTitle, tvFoodResultDetailsNutriDesc,
          tvFoodResultDetailsNutriScoreTitle, tvFoodResultDetailsTitle, tvFoodResultManufacturer,
          tvFoodResultNote, tvSalt, tvSaturated, tvSugars, categoryGroup, categoryText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding; the exception replaces any result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFoodResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the layout attributes on the root are not turned
    // into layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because LayoutInflater
    // would then return the parent instead of the new root, and bind needs the root. Passing
    // parent still lets the root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_food_result_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout missing any required view fails here with the
    // missing-view exception.
    return bind(root);
  }
}
