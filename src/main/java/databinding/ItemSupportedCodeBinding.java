/*
 * Binds a row of the supported-codes list, whose ConstraintLayout root holds a code-name label of
 * the custom YoloTextView type and two AppCompatImageView icons. bind looks up the three children
 * in order and constructs the binding only when all of them exist. Otherwise it throws with the
 * first missing ID. Both inflate overloads inflate item_supported_code and delegate to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemSupportedCodeBinding implements ViewBinding {

    /**
     * Root view returned by getRoot; bind supplies it by casting the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView codeName;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView supportIcon;

    private ItemSupportedCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView codeName, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView supportIcon) {
        this.rootView = rootView;
        this.codeName = codeName;
        this.icon = icon;
        this.supportIcon = supportIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With icon and supportIcon both missing, icon is the one named, because it is checked first.
     */
    @NonNull
    public static ItemSupportedCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.codeName;
            // The cast requires the view at codeName to be a YoloTextView; any other type throws
            // ClassCastException instead of the missing-view error.
            YoloTextView codeName = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (codeName == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.supportIcon;
            AppCompatImageView supportIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (supportIcon == null) {
                break missingId;
            }

            return new ItemSupportedCodeBinding((ConstraintLayout) rootView, codeName, icon,
                    supportIcon);
        }
        // id holds the failed lookup's ID, which is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSupportedCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSupportedCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes layout params; the inflater itself never attaches the row.
        View root = inflater.inflate(R.layout.item_supported_code, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
