/*
 * Binds the generate-home container layout, whose ConstraintLayout root holds a single
 * RecyclerView. bind finds that list under the root and passes the root twice, once as rootView
 * and once as container, so getRoot() and container return the same object. Both inflate overloads
 * inflate the layout and then delegate to bind.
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

public final class FragmentGenerateHomeContainerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView rvGenerateHome;

    /**
     * Alias for rvGenerateHome; the constructor assigns the same RecyclerView to both fields.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentGenerateHomeContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull RecyclerView rvGenerateHome) {
        this.rootView = rootView;
        this.container = container;
        this.rvGenerateHome = rvGenerateHome;
        this.recyclerView = rvGenerateHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGenerateHomeContainerBinding bind(@NonNull View rootView) {
        // The root itself serves as container, so it needs no lookup, and a root that is not a
        // ConstraintLayout fails here with ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id = R.id.rv_generate_home;
        RecyclerView rvGenerateHome = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // This list is the only required child; when it is absent, the exception names
        // rv_generate_home by its full resource name.
        if (rvGenerateHome == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentGenerateHomeContainerBinding((ConstraintLayout) rootView, container, rvGenerateHome);
    }

    @NonNull
    public static FragmentGenerateHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenerateHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a non-null parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_generate_home_container, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
