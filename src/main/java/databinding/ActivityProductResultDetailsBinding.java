/*
 * Binds the activity_product_result_details layout to typed fields for its container, cover, icon
 * and placeholder images, list, scroll view and title text. The inflate overloads inflate that
 * layout and then pass its root to bind. bind resolves the eight required children in a fixed
 * order and passes them to the private constructor. The first child it cannot find stops the
 * lookup and is named in a NullPointerException. The root must be a ConstraintLayout, because both
 * bind and getRoot treat it as one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

public final class ActivityProductResultDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final ConstraintLayout clCover;

    @NonNull
    public final LinearLayout clProductResultDetails;

    @NonNull
    public final ImageView ivProductResultDetailsIcon;

    @NonNull
    public final ImageView ivProductResultDetailsPlaceholder;

    @NonNull
    public final RecyclerView rvProductResultDetails;

    @NonNull
    public final NestedScrollView svScanResult;

    @NonNull
    public final YoloTextView tvProductResultDetailsTitle;

    /**
     * Never looked up by id: the constructor sets it to the same view as
     * tvProductResultDetailsTitle, so both names point at one YoloTextView.
     */
    @NonNull
    public final YoloTextView tvProductResultDetailsName;

    private ActivityProductResultDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout clCover,
            @NonNull LinearLayout clProductResultDetails,
            @NonNull ImageView ivProductResultDetailsIcon,
            @NonNull ImageView ivProductResultDetailsPlaceholder,
            @NonNull RecyclerView rvProductResultDetails, @NonNull NestedScrollView svScanResult,
            @NonNull YoloTextView tvProductResultDetailsTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.clCover = clCover;
        this.clProductResultDetails = clProductResultDetails;
        this.ivProductResultDetailsIcon = ivProductResultDetailsIcon;
        this.ivProductResultDetailsPlaceholder = ivProductResultDetailsPlaceholder;
        this.rvProductResultDetails = rvProductResultDetails;
        this.svScanResult = svScanResult;
        this.tvProductResultDetailsTitle = tvProductResultDetailsTitle;
        this.tvProductResultDetailsName = tvProductResultDetailsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static ActivityProductResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the returned root has no layout
        // parameters taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the call returns the layout's own root; when attaching
        // is requested it happens by hand below.
        View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_product_result_details, parent,
                false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductResultDetailsBinding bind(@NonNull View rootView) {
        // Looks up every required child; a missing one breaks out with its id.
        int id;
        // Each failed lookup breaks out of this block with id still set to the child it was
        // looking for.
        missingId: {
            // This child is checked first, so when several children are missing the message names
            // ad_view_container before any later one.
            id = R.id.ad_view_container;
            RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            // This id and the ones below are written with the fully qualified R, which is the same
            // class as the imported R used for ad_view_container.
            id = com.veltania.qr.code.scanner.reader.R.id.cl_cover;
            ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
            if (clCover == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.cl_product_result_details;
            LinearLayout clProductResultDetails = ViewBindings.findChildViewById(rootView, id);
            if (clProductResultDetails == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.iv_product_result_details_icon;
            ImageView ivProductResultDetailsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProductResultDetailsIcon == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.iv_product_result_details_placeholder;
            ImageView ivProductResultDetailsPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivProductResultDetailsPlaceholder == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.rv_product_result_details;
            RecyclerView rvProductResultDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvProductResultDetails == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.sv_scan_result;
            NestedScrollView svScanResult = ViewBindings.findChildViewById(rootView, id);
            if (svScanResult == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.tv_product_result_details_title;
            YoloTextView tvProductResultDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductResultDetailsTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ActivityProductResultDetailsBinding((ConstraintLayout) rootView,
                    adViewContainer, clCover, clProductResultDetails, ivProductResultDetailsIcon,
                    ivProductResultDetailsPlaceholder, rvProductResultDetails, svScanResult,
                    tvProductResultDetailsTitle);
        }
        // id holds the lookup that failed, and getResourceName turns it into a readable resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
