/*
 * Binds the option-button tag layout, a FrameLayout root holding one TextView, so callers can
 * reach tvTag directly. Both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltania.qr.code.scanner.reader.R;

public final class ViewOptionBtnTagBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTag;

    private ViewOptionBtnTagBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.tvTag = textView;
    }

    @NonNull
    public static ViewOptionBtnTagBinding bind(@NonNull View view) {
        // Only one view is required, so its id is named directly in the exception instead of being
        // tracked in a variable.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tag);
        if (textView != null) {
            // The root must be a FrameLayout or this cast throws a ClassCastException.
            return new ViewOptionBtnTagBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_tag)));
    }

    @NonNull
    public static ViewOptionBtnTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewOptionBtnTagBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_option_btn_tag, viewGroup, false);
        if (z) {
            // Runs only when z is true, so viewGroup must be non-null then. The one-argument
            // inflate passes null and false and never attaches.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
