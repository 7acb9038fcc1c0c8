/*
 * Binds one item of the generate-more list: a ConstraintLayout root holding a type icon, a type
 * label, an arrow icon and a plain separator view. bind resolves all four children in order and
 * builds the binding only when each one exists; otherwise it throws, naming the first child that
 * is absent. Both inflate overloads inflate item_generate_more and end in bind. The resulting
 * fields never change afterwards.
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

public final class ItemGenerateMoreBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so no cast is applied when it is found and any view class at this ID is
     * accepted.
     */
    @NonNull
    public final View barCodeViewLine;

    @NonNull
    public final ImageView ivGenerateHomeType;

    @NonNull
    public final ImageView ivGenerateHomeTypeArrow;

    @NonNull
    public final TextView tvGenerateHomeType;

    /**
     * Private; instances come from bind, which has already checked that no argument is null.
     */
    private ItemGenerateMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View barCodeViewLine,
            @NonNull ImageView ivGenerateHomeType, @NonNull ImageView ivGenerateHomeTypeArrow,
            @NonNull TextView tvGenerateHomeType) {
        this.rootView = rootView;
        this.barCodeViewLine = barCodeViewLine;
        this.ivGenerateHomeType = ivGenerateHomeType;
        this.ivGenerateHomeTypeArrow = ivGenerateHomeTypeArrow;
        this.tvGenerateHomeType = tvGenerateHomeType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order decides which ID is reported when several are missing: with both the arrow
     * and the label absent, the arrow's ID is named because it is checked first.
     */
    @NonNull
    public static ItemGenerateMoreBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.bar_code_view_line;
            View barCodeViewLine = ViewBindings.findChildViewById(rootView, id);
            if (barCodeViewLine == null) {
                break missingId;
            }

            id = R.id.iv_generate_home_type;
            ImageView ivGenerateHomeType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateHomeType == null) {
                break missingId;
            }

            id = R.id.iv_generate_home_type_arrow;
            ImageView ivGenerateHomeTypeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateHomeTypeArrow == null) {
                break missingId;
            }

            id = R.id.tv_generate_home_type;
            TextView tvGenerateHomeType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateHomeType == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root must be a ConstraintLayout or
            // this cast throws.
            return new ItemGenerateMoreBinding((ConstraintLayout) rootView, barCodeViewLine,
                    ivGenerateHomeType, ivGenerateHomeTypeArrow, tvGenerateHomeType);
        }
        // id still holds the ID that failed, and it becomes its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemGenerateMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGenerateMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the item's own root; parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_generate_more, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
