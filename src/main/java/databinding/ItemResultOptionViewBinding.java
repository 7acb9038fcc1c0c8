/*
 * Binds an option row of a result screen: a ConstraintLayout root with an option icon, a name
 * label, a next-arrow icon and a separator view. Callers inflate item_result_option_view through
 * either inflate overload, or pass an existing view to bind. bind resolves the four children in
 * order and returns a binding only if all of them exist. The first one absent ends the search and
 * is reported in a NullPointerException.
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

public final class ItemResultOptionViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivResultOptionViewOption;

    @NonNull
    public final TextView tvResultOptionViewName;

    /**
     * Held as plain View; its lookup uses no cast, so the layout may use any view class for this
     * line.
     */
    @NonNull
    public final View viewLine;

    private ItemResultOptionViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
            @NonNull ImageView ivResultOptionViewOption, @NonNull TextView tvResultOptionViewName,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.ivResultOptionViewOption = ivResultOptionViewOption;
        this.tvResultOptionViewName = tvResultOptionViewName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * ivNext is checked first and viewLine last, so a layout missing both icons reports iv_next.
     */
    @NonNull
    public static ItemResultOptionViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_result_option_view_option;
            ImageView ivResultOptionViewOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResultOptionViewOption == null) {
                break missingId;
            }

            id = R.id.tv_result_option_view_name;
            TextView tvResultOptionViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResultOptionViewName == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when every child was found; the root cast requires a ConstraintLayout
            // root.
            return new ItemResultOptionViewBinding((ConstraintLayout) rootView, ivNext,
                    ivResultOptionViewOption, tvResultOptionViewName, viewLine);
        }
        // id still holds the ID whose lookup failed, so the message carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemResultOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultOptionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.item_result_option_view, parent, false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
