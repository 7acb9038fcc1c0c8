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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for activity_collection: the favourites list, its empty state and the banner container.
 */
public final class ActivityCollectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final ImageView ivCollectionEmpty;

    @NonNull
    public final RecyclerView rvCollection;

    @NonNull
    public final TextView tvCollectionEmpty;

    private ActivityCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout adViewContainer, @NonNull ImageView ivCollectionEmpty,
            @NonNull RecyclerView rvCollection, @NonNull TextView tvCollectionEmpty) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.ivCollectionEmpty = ivCollectionEmpty;
        this.rvCollection = rvCollection;
        this.tvCollectionEmpty = tvCollectionEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_view_container;
            RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.iv_collection_empty;
            ImageView ivCollectionEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectionEmpty == null) {
                break missingId;
            }

            id = R.id.rv_collection;
            RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
            if (rvCollection == null) {
                break missingId;
            }

            id = R.id.tv_collection_empty;
            TextView tvCollectionEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectionEmpty == null) {
                break missingId;
            }

            return new ActivityCollectionBinding((LinearLayout) rootView, adViewContainer,
                    ivCollectionEmpty, rvCollection, tvCollectionEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
