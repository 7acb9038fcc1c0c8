/*
 * Gives typed access to a settings list row: a ConstraintLayout root, an inner content
 * ConstraintLayout, a leading icon, a label and a next arrow. inflate builds the row from
 * item_setting and passes it to bind. bind finds the four children under the root in order and
 * constructs the binding once all are present. The first missing child aborts binding with a
 * NullPointerException carrying its resource name, so callers never receive a binding with null
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;

/**
 * Holds the views of the item_setting layout.
 */
public final class ItemSettingBinding implements ViewBinding {

    /**
     * The row root returned by getRoot; distinct from content, which is a child found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested layout looked up by R.id.content; the cast requires it to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView iconDrawerItemImageView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView textDrawerItemTextView;

    private ItemSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView iconDrawerItemImageView,
            @NonNull ImageView ivNext, @NonNull TextView textDrawerItemTextView) {
        this.rootView = rootView;
        this.content = content;
        this.iconDrawerItemImageView = iconDrawerItemImageView;
        this.ivNext = ivNext;
        this.textDrawerItemTextView = textDrawerItemTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks content, then the icon, the next arrow and the label; for example, if only the label
     * is absent, the first three lookups succeed and the error names text_drawer_item_textView.
     */
    @NonNull
    public static ItemSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The fully qualified R here is the same class as the imported R, so this lookup
            // behaves like the one above.
            id = com.veltania.qr.code.scanner.reader.R.id.icon_drawer_item_imageView;
            ImageView iconDrawerItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconDrawerItemImageView == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.text_drawer_item_textView;
            TextView textDrawerItemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDrawerItemTextView == null) {
                break missingId;
            }

            // Every child is non-null here; casting rootView requires the row root to be a
            // ConstraintLayout.
            return new ItemSettingBinding((ConstraintLayout) rootView, content,
                    iconDrawerItemImageView, ivNext, textDrawerItemTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only provides layout params, and attaching happens in the next
        // step if requested.
        View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.item_setting, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
