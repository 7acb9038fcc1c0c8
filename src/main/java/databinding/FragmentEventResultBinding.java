/*
 * Binds the fragment_event_result layout to typed fields: one plain View and eight YoloTextViews
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind looks up all
 * nine children by id in order and fails on the first one absent. The private constructor only
 * stores what bind found, and every field is final.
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

public final class FragmentEventResultBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; the children below all come from lookups under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any widget type with the id space_horizontal satisfies the
     * lookup.
     */
    @NonNull
    public final View spaceHorizontal;

    /**
     * Each YoloTextView field needs the layout's view with the matching id to be a YoloTextView or
     * a subclass; any other type fails with a ClassCastException in bind rather than with the
     * missing-view error.
     */
    @NonNull
    public final YoloTextView tvResultDescription;

    @NonNull
    public final YoloTextView tvResultDescriptionContent;

    @NonNull
    public final YoloTextView tvResultEvent;

    @NonNull
    public final YoloTextView tvResultEventContent;

    @NonNull
    public final YoloTextView tvResultLocation;

    @NonNull
    public final YoloTextView tvResultLocationContent;

    @NonNull
    public final YoloTextView tvResultTime;

    @NonNull
    public final YoloTextView tvResultTimeContent;

    /**
     * Parameter order matches the call in bind; swapping two YoloTextView arguments would still
     * compile but bind the wrong views, since they share one type.
     */
    private FragmentEventResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull View spaceHorizontal, @NonNull YoloTextView tvResultDescription,
            @NonNull YoloTextView tvResultDescriptionContent,
            @NonNull YoloTextView tvResultEvent, @NonNull YoloTextView tvResultEventContent,
            @NonNull YoloTextView tvResultLocation,
            @NonNull YoloTextView tvResultLocationContent, @NonNull YoloTextView tvResultTime,
            @NonNull YoloTextView tvResultTimeContent) {
        this.rootView = rootView;
        this.spaceHorizontal = spaceHorizontal;
        this.tvResultDescription = tvResultDescription;
        this.tvResultDescriptionContent = tvResultDescriptionContent;
        this.tvResultEvent = tvResultEvent;
        this.tvResultEventContent = tvResultEventContent;
        this.tvResultLocation = tvResultLocation;
        this.tvResultLocationContent = tvResultLocationContent;
        this.tvResultTime = tvResultTime;
        this.tvResultTimeContent = tvResultTimeContent;
    }

    /**
     * Root that was passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, as addView is called on it without a
     * check.
     */
    @NonNull
    public static FragmentEventResultBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here because the explicit addView below does the adding; parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_event_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventResultBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Success returns from within the block; any failed lookup breaks out with id set,
        // reaching the throw below.
        missingId: {
            // First of nine lookups; the reported id is the first one absent in this order, e.g. a
            // layout missing both tv_result_time and tv_result_time_content reports
            // tv_result_time.
            id = R.id.space_horizontal;
            View spaceHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (spaceHorizontal == null) {
                break missingId;
            }

            id = R.id.tv_result_description;
            YoloTextView tvResultDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvResultDescription == null) {
                break missingId;
            }

            id = R.id.tv_result_description_content;
            YoloTextView tvResultDescriptionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultDescriptionContent == null) {
                break missingId;
            }

            id = R.id.tv_result_event;
            YoloTextView tvResultEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultEvent == null) {
                break missingId;
            }

            id = R.id.tv_result_event_content;
            YoloTextView tvResultEventContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultEventContent == null) {
                break missingId;
            }

            id = R.id.tv_result_location;
            YoloTextView tvResultLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvResultLocation == null) {
                break missingId;
            }

            id = R.id.tv_result_location_content;
            YoloTextView tvResultLocationContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultLocationContent == null) {
                break missingId;
            }

            id = R.id.tv_result_time;
            YoloTextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTime == null) {
                break missingId;
            }

            id = R.id.tv_result_time_content;
            YoloTextView tvResultTimeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTimeContent == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to hold.
            return new FragmentEventResultBinding((ConstraintLayout) rootView, spaceHorizontal,
                    tvResultDescription, tvResultDescriptionContent, tvResultEvent,
                    tvResultEventContent, tvResultLocation, tvResultLocationContent, tvResultTime,
                    tvResultTimeContent);
        }
        // Turns the integer id into its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a binding with null fields, so every public field of a
        // returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
