/*
 * Binds the view_result_option_btn_view layout, whose root is a ConstraintLayout holding a
 * RecyclerView of result options. The inflate overloads inflate the layout and pass its root to
 * bind, which casts the root and finds the list by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.qr.code.scanner.reader.R;

public final class ViewResultOptionBtnViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root itself, not a child: bind casts rootView to fill it, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvResultOption;

    private ViewResultOptionBtnViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvResultOption) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rvResultOption = rvResultOption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewResultOptionBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewResultOptionBtnViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned; if attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.view_result_option_btn_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResultOptionBtnViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Needs no lookup, but the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rv_result_option;
            RecyclerView rvResultOption = ViewBindings.findChildViewById(rootView, id);
            if (rvResultOption == null) {
                break missingId;
            }

            return new ViewResultOptionBtnViewBinding((ConstraintLayout) rootView, rootLayout,
                    rvResultOption);
        }
        // The only break is after the rv_result_option lookup, so the message always names that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
