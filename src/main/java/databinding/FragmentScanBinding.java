/*
 * Holds typed references to the views of the fragment_scan layout that the scan screen uses, so
 * callers reach them through fields instead of repeated id lookups. Control enters through
 * inflate, which builds the view tree from R.layout.fragment_scan and hands its root to bind, or
 * directly through bind when a tree already exists. bind looks up each id below the root in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. It wraps the
 * three included sub-layouts in their own binding classes and passes everything to the private
 * constructor. All fields are final and set once, and two pairs share one object: rootLayout with
 * scanRoot, and viewFinder with previewView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Implements ViewBinding so code written against that interface can get the layout root through
 * getRoot(). Instances come only from bind, because the constructor is private and bind is its
 * only caller here.
 */
public final class FragmentScanBinding implements ViewBinding {

    /**
     * Backs getRoot(). bind fills it with the root view cast to ConstraintLayout, so it is the
     * very same object as scanRoot, and the layout's root element must be a ConstraintLayout or
     * binding fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under id ad_view_container. Like each view bind looks up, it is non-null once bind
     * returns, because bind throws instead of constructing an object with a missing view.
     */
    @NonNull
    public final FrameLayout adViewContainer;

    /**
     * The bg views, the tab lines, the YoloTextView labels and the scan containers further down
     * come in sets with the suffixes Code, Count, Obj or Object, and Text. bind looks up each one
     * by its own id, so adding another set means a new field, a constructor parameter, an
     * assignment and a lookup, all kept in step.
     */
    @NonNull public final View bgScanCode;
    @NonNull public final View bgScanCount;
    @NonNull public final View bgScanObj;
    @NonNull public final View bgScanText;

    /**
     * Typed as LottieAnimationView, so the view with id btn_purchase must be that class or a
     * subclass. Any other class makes the cast in bind throw ClassCastException even though the id
     * is present.
     */
    @NonNull public final LottieAnimationView btnPurchase;

    @NonNull public final ConstraintLayout clBatchCode;
    /**
     * Not looked up by id. bind casts the root view itself, so this field and getRoot() return the
     * same ConstraintLayout, and code may use either one.
     */
    @NonNull public final ConstraintLayout scanRoot;

    /**
     * A nested binding rather than a view. bind finds the included layout's root under id
     * cl_permission_deny and passes it to LayoutWithoutPermissionBinding.bind, so that layout's
     * children are reached through this object's own fields.
     */
    @NonNull public final LayoutWithoutPermissionBinding clPermissionDeny;
    @NonNull public final ConstraintLayout clPermissionGranted;

    /**
     * Nested binding for the cl_scan_fail include. Anything LayoutIdentifyFailBinding.bind throws
     * for its own children propagates out of this class's bind, so a broken include stops the
     * whole binding.
     */
    @NonNull public final LayoutIdentifyFailBinding clScanFail;

    @NonNull public final ConstraintLayout clTitle;

    /**
     * The casts in bind need the layout to declare coinsCount as an ImageFilterView and
     * coinsSelected as an AppCompatImageView, or subclasses of them. The same rule holds for
     * woodCount and woodSelected at the end of the field list.
     */
    @NonNull public final ImageFilterView coinsCount;
    @NonNull public final AppCompatImageView coinsSelected;

    @NonNull public final ConstraintLayout devCount;

    @NonNull public final LinearLayout galleryContainer;

    /**
     * A ConstraintLayout Group has no children of its own. It applies its visibility and elevation
     * to the views whose ids it references, so toggling this one field changes several views
     * together.
     */
    @NonNull public final Group groupScanCode;
    /**
     * Bound from id guideline, which in this layout is an ImageView. The ConstraintLayout
     * Guideline comes from guideline_half instead, so the field names, not the ids, tell the two
     * apart.
     */
    @NonNull public final ImageView guidelineImage;

    @NonNull public final Group guidelineGroup;
    /**
     * A Guideline is an invisible anchor that other views constrain against and that draws
     * nothing. Holding it here lets code move it at run time, for example by changing its guide
     * percent.
     */
    @NonNull public final Guideline guidelineHalf;

    /**
     * The horizontal and vertical guide lines are plain Views, so bind applies no cast to them and
     * can only fail when the id is absent.
     */
    @NonNull public final View horizontalGuideLine1;
    @NonNull public final View horizontalGuideLine2;

    /**
     * Nested binding bound from the include with id i_batch_scan_result. The field name drops the
     * i_ prefix, so searching the code for the id will not find the field by name.
     */
    @NonNull public final BatchScanResultBinding batchScanResult;

    @NonNull public final ImageView ivBarCode;
    @NonNull public final ImageView ivBatchScan;
    @NonNull public final ImageView ivBatchScanNewTag;

    /**
     * ivLightLayer, ivScanBar and ivScanHelpLayer are LottieAnimationViews despite their iv
     * prefix. Code that treats them as plain ImageViews still compiles through inheritance, but
     * the casts in bind need the layout to declare the Lottie class.
     */
    @NonNull public final LottieAnimationView ivLightLayer;
    @NonNull public final LottieAnimationView ivScanBar;

    @NonNull public final ImageView ivScanEnlarge;
    @NonNull public final ImageView ivScanHelp;

    @NonNull public final LottieAnimationView ivScanHelpLayer;

    @NonNull public final ImageView ivScanLight;
    @NonNull public final ImageView ivScanObjectLight;
    @NonNull public final ImageView ivScanPhoto;
    @NonNull public final ImageView ivScanShrink;

    @NonNull public final LinearLayout lightContainer;

    @NonNull public final LinearLayout llBarCode;
    @NonNull public final LinearLayout llScanPhoto;
    @NonNull public final LinearLayout llScansBtn;

    /**
     * pdfScan is also a LottieAnimationView, looked up under id pdfScan. The id uses camelCase,
     * unlike the snake_case ids of most neighbours, and the lookup uses it exactly as written.
     */
    @NonNull public final LottieAnimationView pdfScan;

    @NonNull public final FrameLayout pictureBtn;

    @NonNull public final ImageView scanArs;

    @NonNull public final ConstraintLayout scanCode;
    @NonNull public final ConstraintLayout scanCount;
    @NonNull public final ConstraintLayout scanObj;

    @NonNull public final LinearLayout scanObjectContainer;

    @NonNull public final ConstraintLayout scanText;

    @NonNull public final LinearLayout scanTypeContainer;

    /**
     * Looked up under id seek_bar. This class sets no range, progress or listener on it; it only
     * holds the reference for the screen's code to configure.
     */
    @NonNull public final SeekBar seekBar;

    @NonNull public final View tabLineScanCode;
    @NonNull public final View tabLineScanCount;
    @NonNull public final View tabLineScanObject;
    @NonNull public final View tabLineScanText;

    @NonNull public final LinearLayout textScanTips;

    @NonNull public final TextView tvBatchScan;

    /**
     * YoloTextView is the app's own text view class. The casts in bind need the layout to use it,
     * or a subclass, for tv_scan, tv_scanCode, tv_scanCount, tv_scanObj and tv_scanText, while
     * tvBatchScan, tvScanTips and tvSwitchScanTypeTip only need to be TextViews.
     */
    @NonNull public final YoloTextView tvScan;
    @NonNull public final YoloTextView tvScanCode;
    @NonNull public final YoloTextView tvScanCount;
    @NonNull public final YoloTextView tvScanObj;
    @NonNull public final YoloTextView tvScanText;

    @NonNull public final TextView tvScanTips;
    @NonNull public final TextView tvSwitchScanTypeTip;

    @NonNull public final View verticalGuideLine1;
    @NonNull public final View verticalGuideLine2;

    @NonNull public final View viewBatchOn;

    /**
     * A CameraX PreviewView. The constructor also stores this same instance in previewView from
     * the one viewFinder parameter, so there is no second lookup and the two fields can never
     * point at different views.
     */
    @NonNull public final PreviewView viewFinder;

    @NonNull public final ImageFilterView woodCount;
    @NonNull public final AppCompatImageView woodSelected;
    // The scan fragment's name for viewFinder.
    @NonNull public final PreviewView previewView;

    /**
     * Stores the arguments one-to-one. The parameter order must match the argument list in bind
     * exactly, because many parameters share a type (View, ImageView, ConstraintLayout,
     * LinearLayout), and a swap would still compile yet wire the wrong view to a field.
     * previewView has no parameter because it is derived from viewFinder.
     */
    private FragmentScanBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout adViewContainer,
            @NonNull View bgScanCode,
            @NonNull View bgScanCount,
            @NonNull View bgScanObj,
            @NonNull View bgScanText,
            @NonNull LottieAnimationView btnPurchase,
            @NonNull ConstraintLayout clBatchCode,
            @NonNull ConstraintLayout scanRoot,
            @NonNull LayoutWithoutPermissionBinding clPermissionDeny,
            @NonNull ConstraintLayout clPermissionGranted,
            @NonNull LayoutIdentifyFailBinding clScanFail,
            @NonNull ConstraintLayout clTitle,
            @NonNull ImageFilterView coinsCount,
            @NonNull AppCompatImageView coinsSelected,
            @NonNull ConstraintLayout devCount,
            @NonNull LinearLayout galleryContainer,
            @NonNull Group groupScanCode,
            @NonNull ImageView guidelineImage,
            @NonNull Group guidelineGroup,
            @NonNull Guideline guidelineHalf,
            @NonNull View horizontalGuideLine1,
            @NonNull View horizontalGuideLine2,
            @NonNull BatchScanResultBinding batchScanResult,
            @NonNull ImageView ivBarCode,
            @NonNull ImageView ivBatchScan,
            @NonNull ImageView ivBatchScanNewTag,
            @NonNull LottieAnimationView ivLightLayer,
            @NonNull LottieAnimationView ivScanBar,
            @NonNull ImageView ivScanEnlarge,
            @NonNull ImageView ivScanHelp,
            @NonNull LottieAnimationView ivScanHelpLayer,
            @NonNull ImageView ivScanLight,
            @NonNull ImageView ivScanObjectLight,
            @NonNull ImageView ivScanPhoto,
            @NonNull ImageView ivScanShrink,
            @NonNull LinearLayout lightContainer,
            @NonNull LinearLayout llBarCode,
            @NonNull LinearLayout llScanPhoto,
            @NonNull LinearLayout llScansBtn,
            @NonNull LottieAnimationView pdfScan,
            @NonNull FrameLayout pictureBtn,
            @NonNull ImageView scanArs,
            @NonNull ConstraintLayout scanCode,
            @NonNull ConstraintLayout scanCount,
            @NonNull ConstraintLayout scanObj,
            @NonNull LinearLayout scanObjectContainer,
            @NonNull ConstraintLayout scanText,
            @NonNull LinearLayout scanTypeContainer,
            @NonNull SeekBar seekBar,
            @NonNull View tabLineScanCode,
            @NonNull View tabLineScanCount,
            @NonNull View tabLineScanObject,
            @NonNull View tabLineScanText,
            @NonNull LinearLayout textScanTips,
            @NonNull TextView tvBatchScan,
            @NonNull YoloTextView tvScan,
            @NonNull YoloTextView tvScanCode,
            @NonNull YoloTextView tvScanCount,
            @NonNull YoloTextView tvScanObj,
            @NonNull YoloTextView tvScanText,
            @NonNull TextView tvScanTips,
            @NonNull TextView tvSwitchScanTypeTip,
            @NonNull View verticalGuideLine1,
            @NonNull View verticalGuideLine2,
            @NonNull View viewBatchOn,
            @NonNull PreviewView viewFinder,
            @NonNull ImageFilterView woodCount,
            @NonNull AppCompatImageView woodSelected
    ) {
        // No null checks happen here. The @NonNull annotations only document the contract and are
        // not enforced at run time, so the non-null guarantee rests entirely on the checks in
        // bind.
        this.rootLayout = rootLayout;
        this.adViewContainer = adViewContainer;

        this.bgScanCode = bgScanCode;
        this.bgScanCount = bgScanCount;
        this.bgScanObj = bgScanObj;
        this.bgScanText = bgScanText;

        this.btnPurchase = btnPurchase;

        this.clBatchCode = clBatchCode;
        // bind passes the same object here as it passes for rootLayout, so the two assignments
        // store one reference twice.
        this.scanRoot = scanRoot;

        // The two nested bindings stored here and below were already built by bind. The
        // constructor keeps them as they are and does not bind them again.
        this.clPermissionDeny = clPermissionDeny;
        this.clPermissionGranted = clPermissionGranted;

        this.clScanFail = clScanFail;

        this.clTitle = clTitle;

        this.coinsCount = coinsCount;
        this.coinsSelected = coinsSelected;

        this.devCount = devCount;

        this.galleryContainer = galleryContainer;

        this.groupScanCode = groupScanCode;
        this.guidelineImage = guidelineImage;

        this.guidelineGroup = guidelineGroup;
        this.guidelineHalf = guidelineHalf;

        this.horizontalGuideLine1 = horizontalGuideLine1;
        this.horizontalGuideLine2 = horizontalGuideLine2;

        this.batchScanResult = batchScanResult;

        this.ivBarCode = ivBarCode;
        this.ivBatchScan = ivBatchScan;
        this.ivBatchScanNewTag = ivBatchScanNewTag;

        this.ivLightLayer = ivLightLayer;
        this.ivScanBar = ivScanBar;

        this.ivScanEnlarge = ivScanEnlarge;
        this.ivScanHelp = ivScanHelp;

        this.ivScanHelpLayer = ivScanHelpLayer;

        this.ivScanLight = ivScanLight;
        this.ivScanObjectLight = ivScanObjectLight;
        this.ivScanPhoto = ivScanPhoto;
        this.ivScanShrink = ivScanShrink;

        this.lightContainer = lightContainer;

        this.llBarCode = llBarCode;
        this.llScanPhoto = llScanPhoto;
        this.llScansBtn = llScansBtn;

        this.pdfScan = pdfScan;

        this.pictureBtn = pictureBtn;

        this.scanArs = scanArs;

        this.scanCode = scanCode;
        this.scanCount = scanCount;
        this.scanObj = scanObj;

        this.scanObjectContainer = scanObjectContainer;

        this.scanText = scanText;

        this.scanTypeContainer = scanTypeContainer;

        this.seekBar = seekBar;

        this.tabLineScanCode = tabLineScanCode;
        this.tabLineScanCount = tabLineScanCount;
        this.tabLineScanObject = tabLineScanObject;
        this.tabLineScanText = tabLineScanText;

        this.textScanTips = textScanTips;

        this.tvBatchScan = tvBatchScan;

        this.tvScan = tvScan;
        this.tvScanCode = tvScanCode;
        this.tvScanCount = tvScanCount;
        this.tvScanObj = tvScanObj;
        this.tvScanText = tvScanText;

        this.tvScanTips = tvScanTips;
        this.tvSwitchScanTypeTip = tvSwitchScanTypeTip;

        this.verticalGuideLine1 = verticalGuideLine1;
        this.verticalGuideLine2 = verticalGuideLine2;

        this.viewBatchOn = viewBatchOn;

        this.viewFinder = viewFinder;

        this.woodCount = woodCount;
        this.woodSelected = woodSelected;
        // Makes previewView an alias of viewFinder. Changing which view bind passes as viewFinder
        // changes both fields at once.
        this.previewView = viewFinder;
    }

    /**
     * Returns the inflated layout root, the single view to hand back from a fragment's
     * view-creation callback or to add to a parent. It is identical to scanRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Builds a fresh view tree and binds it. parent may be null only when attachToParent is false;
     * with attachToParent true and a null parent, the addView call throws NullPointerException.
     */
    @NonNull
    public static FragmentScanBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to parent. It also makes inflate return the layout root itself rather than
        // parent, which is the view bind needs to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_scan, parent, false);
        // Adding the root by hand attaches it just as inflating with attachToRoot true would,
        // while keeping the returned reference on the layout root instead of the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If a required id is missing, the exception comes after
        // the root has already been added to parent, so parent is left holding the unbound view.
        return bind(root);
    }

    /**
     * Overload for when there is no parent. The root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds a tree that already exists, for example one the framework inflated itself. Lookups run
     * in the order written, and the first missing id stops the method with a NullPointerException
     * whose message holds the full resource name from getResourceName, in the form
     * package:id/ad_view_container. A view found under the right id but of another class throws
     * ClassCastException instead.
     */
    @NonNull
    public static FragmentScanBinding bind(@NonNull View rootView) {

        // Reused for every lookup so that each failure branch builds its message from the id just
        // tried. It must be reassigned before each findChildViewById call, or a failure would name
        // the previous view.
        int id;

        id = R.id.ad_view_container;
        // findChildViewById searches the views under rootView, not rootView itself, so an id
        // carried only by the root would not be found. If rootView is not a ViewGroup it returns
        // null, and this first check throws.
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bgScanCode;
        // bgScanCode is kept as a plain View, so no cast follows, and only absence of the id can
        // make this step fail.
        View bgScanCode = ViewBindings.findChildViewById(rootView, id);
        if (bgScanCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bgScanCount;
        View bgScanCount = ViewBindings.findChildViewById(rootView, id);
        if (bgScanCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bgScanObj;
        View bgScanObj = ViewBindings.findChildViewById(rootView, id);
        if (bgScanObj == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bgScanText;
        View bgScanText = ViewBindings.findChildViewById(rootView, id);
        if (bgScanText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_purchase;
        LottieAnimationView btnPurchase = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (btnPurchase == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_batch_code;
        ConstraintLayout clBatchCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clBatchCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root itself is cast rather than looked up. A root that is not a ConstraintLayout
        // throws ClassCastException here, after the seven lookups above have already succeeded.
        ConstraintLayout scanRoot = (ConstraintLayout) rootView;

        id = R.id.cl_permission_deny;
        View clPermissionDenyView = ViewBindings.findChildViewById(rootView, id);
        if (clPermissionDenyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The id found above names the included layout's root. The nested bind then looks up that
        // layout's own children, and it can throw for ids missing there as well.
        LayoutWithoutPermissionBinding clPermissionDeny = LayoutWithoutPermissionBinding.bind(clPermissionDenyView);

        id = R.id.cl_permission_granted;
        ConstraintLayout clPermissionGranted = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clPermissionGranted == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_scan_fail;
        View clScanFailView = ViewBindings.findChildViewById(rootView, id);
        if (clScanFailView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This is the same pattern as the permission-deny include. The included root is found
        // first, then handed to LayoutIdentifyFailBinding to bind its children.
        LayoutIdentifyFailBinding clScanFail = LayoutIdentifyFailBinding.bind(clScanFailView);

        id = R.id.cl_title;
        ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.coinsCount;
        ImageFilterView coinsCount = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (coinsCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.coinsSelected;
        AppCompatImageView coinsSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (coinsSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.devCount;
        ConstraintLayout devCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (devCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.galleryContainer;
        LinearLayout galleryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (galleryContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.group_scan_code;
        Group groupScanCode = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupScanCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Id guideline yields the ImageView guidelineImage. The Guideline instance comes from
        // guideline_half two lookups later, so the two must not be mixed up when editing the
        // layout.
        id = R.id.guideline;
        ImageView guidelineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (guidelineImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.guidelineGroup;
        Group guidelineGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (guidelineGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.guideline_half;
        Guideline guidelineHalf = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineHalf == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.horizontalGuideLine1;
        View horizontalGuideLine1 = ViewBindings.findChildViewById(rootView, id);
        if (horizontalGuideLine1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.horizontalGuideLine2;
        View horizontalGuideLine2 = ViewBindings.findChildViewById(rootView, id);
        if (horizontalGuideLine2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.i_batch_scan_result;
        View batchScanResultView = ViewBindings.findChildViewById(rootView, id);
        if (batchScanResultView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Same include pattern as the other two nested bindings: the root is found under
        // i_batch_scan_result, then BatchScanResultBinding binds its children.
        BatchScanResultBinding batchScanResult = BatchScanResultBinding.bind(batchScanResultView);

        id = R.id.iv_bar_code;
        ImageView ivBarCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBarCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_batch_scan;
        ImageView ivBatchScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBatchScan == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_batch_scan_new_tag;
        ImageView ivBatchScanNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBatchScanNewTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The Lottie casts start here. If the layout changes any of these ids to a plain
        // ImageView, the cast fails at bind time, not when the view is first used.
        id = R.id.iv_light_layer;
        LottieAnimationView ivLightLayer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (ivLightLayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_bar;
        LottieAnimationView ivScanBar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_enlarge;
        ImageView ivScanEnlarge = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanEnlarge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_help;
        ImageView ivScanHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanHelp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_help_layer;
        LottieAnimationView ivScanHelpLayer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanHelpLayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_light;
        ImageView ivScanLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanLight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_object_light;
        ImageView ivScanObjectLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanObjectLight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_photo;
        ImageView ivScanPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_scan_shrink;
        ImageView ivScanShrink = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScanShrink == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.lightContainer;
        LinearLayout lightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (lightContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_bar_code;
        LinearLayout llBarCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llBarCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_scan_photo;
        LinearLayout llScanPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llScanPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_scans_btn;
        LinearLayout llScansBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llScansBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pdfScan;
        LottieAnimationView pdfScan = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (pdfScan == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pictureBtn;
        FrameLayout pictureBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (pictureBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scan_ars;
        ImageView scanArs = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (scanArs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The containers scanCode, scanCount, scanObj and scanText each pair with a bg view, a tab
        // line and a YoloTextView label of the same suffix. Each of those is looked up by its own
        // id, so one set is built from four independent lookups.
        id = R.id.scanCode;
        ConstraintLayout scanCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (scanCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scanCount;
        ConstraintLayout scanCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (scanCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scanObj;
        ConstraintLayout scanObj = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (scanObj == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scanObjectContainer;
        LinearLayout scanObjectContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (scanObjectContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scanText;
        ConstraintLayout scanText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (scanText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scanTypeContainer;
        LinearLayout scanTypeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (scanTypeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The id here is seek_bar in snake_case, while the field is seekBar; the lookup uses the
        // resource id, never the field name.
        id = R.id.seek_bar;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_line_scan_code;
        View tabLineScanCode = ViewBindings.findChildViewById(rootView, id);
        if (tabLineScanCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_line_scan_count;
        View tabLineScanCount = ViewBindings.findChildViewById(rootView, id);
        if (tabLineScanCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_line_scan_object;
        View tabLineScanObject = ViewBindings.findChildViewById(rootView, id);
        if (tabLineScanObject == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tab_line_scan_text;
        View tabLineScanText = ViewBindings.findChildViewById(rootView, id);
        if (tabLineScanText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textScanTips;
        LinearLayout textScanTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (textScanTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_batch_scan;
        TextView tvBatchScan = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBatchScan == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The five YoloTextView lookups run back to back. Each casts to the custom class, so a
        // plain TextView under one of these ids fails with ClassCastException.
        id = R.id.tv_scan;
        YoloTextView tvScan = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvScan == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_scanCode;
        YoloTextView tvScanCode = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvScanCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_scanCount;
        YoloTextView tvScanCount = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvScanCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_scanObj;
        YoloTextView tvScanObj = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvScanObj == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_scanText;
        YoloTextView tvScanText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvScanText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_scan_tips;
        TextView tvScanTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvScanTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_switch_scan_type_tip;
        TextView tvSwitchScanTypeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSwitchScanTypeTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.verticalGuideLine1;
        View verticalGuideLine1 = ViewBindings.findChildViewById(rootView, id);
        if (verticalGuideLine1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.verticalGuideLine2;
        View verticalGuideLine2 = ViewBindings.findChildViewById(rootView, id);
        if (verticalGuideLine2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_batch_on;
        View viewBatchOn = ViewBindings.findChildViewById(rootView, id);
        if (viewBatchOn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This one lookup feeds both viewFinder and previewView. No id exists for previewView, so
        // renaming or removing viewFinder in the layout breaks both fields.
        id = R.id.viewFinder;
        PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
        if (viewFinder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.woodCount;
        ImageFilterView woodCount = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (woodCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // woodSelected is the last lookup. Reaching the return below means every required id was
        // found and every cast succeeded.
        id = R.id.woodSelected;
        AppCompatImageView woodSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (woodSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // scanRoot is passed twice, once for rootLayout and once for scanRoot. The remaining
        // arguments must follow the constructor's parameter order one for one, since same-typed
        // neighbours would swap silently.
        return new FragmentScanBinding(
                scanRoot,
                adViewContainer,
                bgScanCode,
                bgScanCount,
                bgScanObj,
                bgScanText,
                btnPurchase,
                clBatchCode,
                scanRoot,
                clPermissionDeny,
                clPermissionGranted,
                clScanFail,
                clTitle,
                coinsCount,
                coinsSelected,
                devCount,
                galleryContainer,
                groupScanCode,
                guidelineImage,
                guidelineGroup,
                guidelineHalf,
                horizontalGuideLine1,
                horizontalGuideLine2,
                batchScanResult,
                ivBarCode,
                ivBatchScan,
                ivBatchScanNewTag,
                ivLightLayer,
                ivScanBar,
                ivScanEnlarge,
                ivScanHelp,
                ivScanHelpLayer,
                ivScanLight,
                ivScanObjectLight,
                ivScanPhoto,
                ivScanShrink,
                lightContainer,
                llBarCode,
                llScanPhoto,
                llScansBtn,
                pdfScan,
                pictureBtn,
                scanArs,
                scanCode,
                scanCount,
                scanObj,
                scanObjectContainer,
                scanText,
                scanTypeContainer,
                seekBar,
                tabLineScanCode,
                tabLineScanCount,
                tabLineScanObject,
                tabLineScanText,
                textScanTips,
                tvBatchScan,
                tvScan,
                tvScanCode,
                tvScanCount,
                tvScanObj,
                tvScanText,
                tvScanTips,
                tvSwitchScanTypeTip,
                verticalGuideLine1,
                verticalGuideLine2,
                viewBatchOn,
                viewFinder,
                woodCount,
                woodSelected
        );
    }
}
