/*
 * Binds the item_contact_result layout, an ImageView and a YoloTextView under a ConstraintLayout
 * root. inflate builds the tree and calls bind. bind looks up both views by id and throws naming
 * the first one absent, so a returned binding always has both fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemContactResultBinding implements ViewBinding {
    /**
     * Root view that was passed to bind, returned from getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivContactResult;

    @NonNull
    public final YoloTextView tvResultContactContent;

    private ItemContactResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivContactResult, @NonNull YoloTextView tvResultContactContent) {
        this.rootView = rootView;
        this.ivContactResult = ivContactResult;
        this.tvResultContactContent = tvResultContactContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; with a parent and false, the root gets
     * layout params from parent but is left unattached.
     */
    @NonNull
    public static ItemContactResultBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_contact_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactResultBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Two lookups in order; if both views are absent, iv_contact_result is the one reported,
        // since it is checked first.
        missingId: {
            id = R.id.iv_contact_result;
            ImageView ivContactResult = ViewBindings.findChildViewById(rootView, id);
            if (ivContactResult == null) {
                break missingId;
            }

            id = R.id.tv_result_contact_content;
            YoloTextView tvResultContactContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultContactContent == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast.
            return new ItemContactResultBinding((ConstraintLayout) rootView, ivContactResult, tvResultContactContent);
        }
        // Resource name in package:id/entry form, used in the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
