/*
 * Binds the layout_common_empty layout's image view and two text views to fields. bind looks up
 * three ids in order and throws on the first one missing. The constructor then fills five public
 * fields from those three views, so two of the fields are second names for views already held.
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

public final class LayoutCommonEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final YoloTextView tvEmptyBtn;

    @NonNull
    public final YoloTextView tvEmptyTitle;

    /**
     * Same object as tvEmptyTitle; set from it in the constructor rather than looked up.
     */
    @NonNull
    public final YoloTextView tvEmpty;

    /**
     * Same object as tvEmptyBtn and typed YoloTextView, so changes made through either field
     * affect one view.
     */
    @NonNull
    public final YoloTextView llEmptyAction;

    /**
     * Takes three views; tvEmpty and llEmptyAction are filled from them, so the constructor has
     * fewer parameters than there are public fields.
     */
    private LayoutCommonEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull YoloTextView tvEmptyBtn, @NonNull YoloTextView tvEmptyTitle) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmptyBtn = tvEmptyBtn;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvEmpty = tvEmptyTitle;
        this.llEmptyAction = tvEmptyBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_common_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonEmptyBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Returns from inside the block once all three views are found; a null lookup result
        // breaks out with id naming that view.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty_btn;
            YoloTextView tvEmptyBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyBtn == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            YoloTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new LayoutCommonEmptyBinding((ConstraintLayout) rootView, ivEmpty, tvEmptyBtn,
                    tvEmptyTitle);
        }
        // Turns the int id into its full resource name, which the NullPointerException below
        // carries in its message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
