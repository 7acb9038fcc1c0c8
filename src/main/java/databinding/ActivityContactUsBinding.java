/*
 * Gives typed fields for the views of the activity_contact_us layout so callers avoid repeated ID
 * lookups. Callers either use inflate, which inflates that layout and passes the new root to bind,
 * or call bind on an existing root. bind finds each required child by ID in a fixed order and
 * hands the views to the private constructor. The first child not found ends the process with a
 * NullPointerException naming its ID. container is the root itself, and backButton, albumButton
 * and messageRecyclerView are second names for views held in other fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityContactUsBinding implements ViewBinding
{
    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatImageView bottomBackground1;

    @NonNull
    public final AppCompatImageView bottomBackground2;

    /**
     * Not a child lookup: bind fills this with the cast root, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View inputBackground;

    @NonNull
    public final AppCompatImageView inputBg;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatEditText messageInput;

    @NonNull
    public final AppCompatImageView pictureButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView recyclerViewShadow;

    @NonNull
    public final AppCompatImageView sendButton;

    @NonNull
    public final YoloTextView title;

    @NonNull
    public final RecyclerView topicRecyclerView;

    @NonNull
    public final AppCompatImageView vipIcon;

    /**
     * Same view object as back, since the constructor assigns both from one argument. albumButton
     * and messageRecyclerView pair with pictureButton and recyclerView in the same way.
     */
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView albumButton;

    @NonNull
    public final RecyclerView messageRecyclerView;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Takes one argument per distinct view. The three alias fields get no arguments of their own
     * and reuse back, pictureButton and recyclerView.
     */
    private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull AppCompatImageView bottomBackground1,
            @NonNull AppCompatImageView bottomBackground2, @NonNull ConstraintLayout container,
            @NonNull View inputBackground, @NonNull AppCompatImageView inputBg,
            @NonNull ConstraintLayout inputLayout, @NonNull View lineView,
            @NonNull AppCompatEditText messageInput, @NonNull AppCompatImageView pictureButton,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView recyclerViewShadow,
            @NonNull AppCompatImageView sendButton, @NonNull YoloTextView title,
            @NonNull RecyclerView topicRecyclerView, @NonNull AppCompatImageView vipIcon, @NonNull ConstraintLayout topBar)
    {
        this.rootView = rootView;
        this.back = back;
        this.bottomBackground1 = bottomBackground1;
        this.bottomBackground2 = bottomBackground2;
        this.container = container;
        this.inputBackground = inputBackground;
        this.inputBg = inputBg;
        this.inputLayout = inputLayout;
        this.lineView = lineView;
        this.messageInput = messageInput;
        this.pictureButton = pictureButton;
        this.recyclerView = recyclerView;
        this.recyclerViewShadow = recyclerViewShadow;
        this.sendButton = sendButton;
        this.title = title;
        this.topicRecyclerView = topicRecyclerView;
        this.vipIcon = vipIcon;
        this.backButton = back;
        this.albumButton = pictureButton;
        this.messageRecyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout params are not applied and nothing is
     * attached.
     */
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. It still uses parent, if given, to build layout params, and attaching is
        // then done by hand below.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View rootView)
    {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below. Only a run
        // where all lookups succeed reaches the return inside it.
        missingId:
        {
            id = R.id.back;
            // A view with this ID but a different type would fail this cast with
            // ClassCastException instead of the missing-view error.
            AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null)
            {
                break missingId;
            }

            id = R.id.bottomBackground1;
            AppCompatImageView bottomBackground1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomBackground1 == null)
            {
                break missingId;
            }

            id = R.id.bottomBackground2;
            AppCompatImageView bottomBackground2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomBackground2 == null)
            {
                break missingId;
            }

            // The root itself is used as container with no lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining IDs are
            // checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.inputBackground;
            View inputBackground = ViewBindings.findChildViewById(rootView, id);
            if (inputBackground == null)
            {
                break missingId;
            }

            id = R.id.inputBg;
            AppCompatImageView inputBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (inputBg == null)
            {
                break missingId;
            }

            id = R.id.input_layout;
            ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null)
            {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null)
            {
                break missingId;
            }

            id = R.id.messageInput;
            AppCompatEditText messageInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null)
            {
                break missingId;
            }

            id = R.id.pictureButton;
            AppCompatImageView pictureButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (pictureButton == null)
            {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null)
            {
                break missingId;
            }

            id = R.id.recyclerViewShadow;
            AppCompatImageView recyclerViewShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewShadow == null)
            {
                break missingId;
            }

            id = R.id.sendButton;
            AppCompatImageView sendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null)
            {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null)
            {
                break missingId;
            }

            id = R.id.topicRecyclerView;
            RecyclerView topicRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (topicRecyclerView == null)
            {
                break missingId;
            }

            id = R.id.vipIcon;
            AppCompatImageView vipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null)
            {
                break missingId;
            }

            id = R.id.top_bar;
            // No cast is written here; the generic return type of findChildViewById is taken from
            // the variable's type.
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
              break missingId;
            }

            // The root is cast once more for the rootView parameter, so rootView and container end
            // up as one object.
            return new ActivityContactUsBinding((ConstraintLayout) rootView, back, bottomBackground1,
                    bottomBackground2, container, inputBackground, inputBg, inputLayout, lineView,
                    messageInput, pictureButton, recyclerView, recyclerViewShadow, sendButton, title,
                    topicRecyclerView, vipIcon, topBar);
        }
        // Turns the numeric ID into its resource name for the message. Lookups stop at the first
        // failure, so if both sendButton and title were absent, only sendButton would be reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
