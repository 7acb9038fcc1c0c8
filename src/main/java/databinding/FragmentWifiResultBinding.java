/*
 * Binds the fragment_wifi_result layout's four YoloTextViews as typed fields on its
 * ConstraintLayout root. inflate creates the tree and calls bind. bind resolves each id in turn
 * and throws naming the first one absent; otherwise it builds the binding with every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentWifiResultBinding implements ViewBinding {
    /**
     * Root that was given to bind; exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView tvResultPassword;

    @NonNull
    public final YoloTextView tvResultPasswordContent;

    @NonNull
    public final YoloTextView tvResultWifi;

    @NonNull
    public final YoloTextView tvResultWifiContent;

    /**
     * All four text views share one type, so argument order is the only thing tying each view to
     * its field.
     */
    private FragmentWifiResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView tvResultPassword,
            @NonNull YoloTextView tvResultPasswordContent, @NonNull YoloTextView tvResultWifi,
            @NonNull YoloTextView tvResultWifiContent) {
        this.rootView = rootView;
        this.tvResultPassword = tvResultPassword;
        this.tvResultPasswordContent = tvResultPasswordContent;
        this.tvResultWifi = tvResultWifi;
        this.tvResultWifiContent = tvResultWifiContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static FragmentWifiResultBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wifi_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWifiResultBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Control leaves this block by return when all four views are found, or by break with id
        // naming the failed lookup.
        missingId: {
            id = R.id.tv_result_password;
            YoloTextView tvResultPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResultPassword == null) {
                break missingId;
            }

            // This id is spelled tv_Result_password_content, with an upper-case R unlike its
            // neighbours; the reference must match the layout's spelling exactly.
            id = R.id.tv_Result_password_content;
            YoloTextView tvResultPasswordContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultPasswordContent == null) {
                break missingId;
            }

            id = R.id.tv_result_wifi;
            YoloTextView tvResultWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvResultWifi == null) {
                break missingId;
            }

            id = R.id.tv_result_wifi_content;
            YoloTextView tvResultWifiContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultWifiContent == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout.
            return new FragmentWifiResultBinding((ConstraintLayout) rootView, tvResultPassword,
                    tvResultPasswordContent, tvResultWifi, tvResultWifiContent);
        }
        // The message carries the id's full resource name, e.g. one ending in id/tv_result_wifi if
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
