/*
 * Holds typed references to the child views of the activity_count_result layout, so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then pass the new root to bind, or passes an already inflated root straight to
 * bind. bind resolves each required child by id, wraps the nested error section in its own
 * NetworkErrorBinding and builds the instance through the private constructor. A missing child
 * ends in a NullPointerException naming that id. All fields are final, so the references stay
 * fixed for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityCountResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final LinearLayout bottomBtn;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final YoloTextView count;

    /**
     * Not the raw view but a nested binding that NetworkErrorBinding.bind builds over the child
     * with id errorLayout, so that section's own children are reached through it.
     */
    @NonNull
    public final NetworkErrorBinding errorLayout;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView origin;

    @NonNull
    public final LottieAnimationView pro;

    @NonNull
    public final LinearLayout save;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final LinearLayout tips;

    @NonNull
    public final YoloTextView tittle;

    @NonNull
    public final View toolbarSpace;

    /**
     * backBtn, countText, proAnim, resultImage, saveBtn, shareBtn and compareBtn are never looked
     * up on their own: the constructor sets each to the same object as back, count, pro, image,
     * save, share and origin.
     */
    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final YoloTextView countText;

    @NonNull
    public final LottieAnimationView proAnim;

    @NonNull
    public final AppCompatImageView resultImage;

    @NonNull
    public final LinearLayout saveBtn;

    @NonNull
    public final LinearLayout shareBtn;

    @NonNull
    public final AppCompatImageView compareBtn;

    private ActivityCountResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull LinearLayout bottomBtn,
            @NonNull Space bottomSpace, @NonNull YoloTextView count,
            @NonNull NetworkErrorBinding errorLayout, @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView origin, @NonNull LottieAnimationView pro,
            @NonNull LinearLayout save, @NonNull LinearLayout share, @NonNull LinearLayout tips,
            @NonNull YoloTextView tittle, @NonNull View toolbarSpace) {
        this.rootView = rootView;
        this.back = back;
        this.bottomBtn = bottomBtn;
        this.bottomSpace = bottomSpace;
        this.count = count;
        this.errorLayout = errorLayout;
        this.image = image;
        this.origin = origin;
        this.pro = pro;
        this.save = save;
        this.share = share;
        this.tips = tips;
        this.tittle = tittle;
        this.toolbarSpace = toolbarSpace;
        // Each of these second names shares one object with a field set above; for example,
        // compareBtn and origin are the same AppCompatImageView, so a listener set through either
        // acts on one view.
        this.backBtn = back;
        this.countText = count;
        this.proAnim = pro;
        this.resultImage = image;
        this.saveBtn = save;
        this.shareBtn = share;
        this.compareBtn = origin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout, which is the top of the inflated
        // layout.
        return rootView;
    }

    @NonNull
    public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container from which to derive layout parameters
        // for the root, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself rather
        // than the parent, while parent can still supply layout parameters; attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_count_result, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCountResultBinding bind(@NonNull View rootView) {
        // Looks up every required child; a missing one breaks out with its id.
        int id;
        // The labelled block lets each failed lookup jump past the return to the error code below,
        // with id holding the first child that was not found.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottomBtn;
            LinearLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtn == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.count;
            YoloTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            // Looked up as a plain View and only then handed to NetworkErrorBinding.bind, which
            // builds the nested binding from it.
            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            NetworkErrorBinding binding_errorLayout = NetworkErrorBinding.bind(errorLayout);

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.origin;
            AppCompatImageView origin = ViewBindings.findChildViewById(rootView, id);
            if (origin == null) {
                break missingId;
            }

            id = R.id.pro;
            LottieAnimationView pro = ViewBindings.findChildViewById(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = R.id.save;
            LinearLayout save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tips;
            LinearLayout tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tittle;
            YoloTextView tittle = ViewBindings.findChildViewById(rootView, id);
            if (tittle == null) {
                break missingId;
            }

            id = R.id.toolbarSpace;
            View toolbarSpace = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSpace == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new ActivityCountResultBinding((ConstraintLayout) rootView, back, bottomBtn,
                    bottomSpace, count, binding_errorLayout, image, origin, pro, save, share, tips,
                    tittle, toolbarSpace);
        }
        // Reached only through a break. id still holds the id that failed, and getResourceName
        // turns it into the full package:id/entry name for the message; for example, a missing
        // tips view reports its id/tips name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
