/*
 * Wraps the coupon list layout so callers reach its root, banner container and list as typed
 * fields. Both inflate overloads produce the root view and hand it to bind, which looks up the two
 * required children by id, in order, and either builds the binding or throws naming the first id
 * it could not find. Nothing is cached between calls; each inflate or bind returns a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for activity_coupon_list: the coupon list and the banner container under it.
 */
public final class ActivityCouponListBinding implements ViewBinding {

    /**
     * Top view of the layout; bind casts the view it gets to LinearLayout, so a root of any other
     * type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final RecyclerView rvCouponList;

    private ActivityCouponListBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout adViewContainer, @NonNull RecyclerView rvCouponList) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.rvCouponList = rvCouponList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params for root, while the false
        // flag keeps it detached; adding happens below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCouponListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_view_container;
            RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.rv_coupon_list;
            RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
            if (rvCouponList == null) {
                break missingId;
            }

            return new ActivityCouponListBinding((LinearLayout) rootView, adViewContainer, rvCouponList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
