/*
 * Binds the one-view text result layout, rooted at a ConstraintLayout, to a typed field: either
 * inflate overload loads R.layout.fragment_text_result and hands the root to bind, which finds
 * tv_result_content, checks it is present and builds the object.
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

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentTextResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView tvResultContent;

    private FragmentTextResultBinding(@NonNull ConstraintLayout rootView,
        @NonNull YoloTextView tvResultContent) {
        this.rootView = rootView;
        this.tvResultContent = tvResultContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, reaches bind; attaching
        // is done afterwards, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_text_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextResultBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id left in id.
        int id;
        missingId: {
            id = R.id.tv_result_content;
            YoloTextView tvResultContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResultContent == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after the lookup, so a root of another class throws
            // ClassCastException even when tv_result_content exists.
            return new FragmentTextResultBinding((ConstraintLayout) rootView, tvResultContent);
        }
        // Only reachable when tv_result_content is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
