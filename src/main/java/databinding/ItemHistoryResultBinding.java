/*
 * Binds one history result row layout to typed view references. inflate builds the row's view
 * tree, and bind finds eight required children by ID before the private constructor stores them as
 * final fields. The lookups run in a fixed order inside a labeled block. The first missing view
 * breaks out, and the id left from that step is turned into a resource name for a
 * NullPointerException. Unlike the other bindings in this package, no field here is an alias, so
 * each field corresponds to exactly one lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.veltania.qr.code.scanner.reader.R;

public final class ItemHistoryResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHistoryDelete;

    @NonNull
    public final ImageView ivHistoryFormat;

    @NonNull
    public final ImageView ivHistoryResultCollection;

    @NonNull
    public final ImageView ivHistoryResultNote;

    @NonNull
    public final LinearLayout llHistoryResultOption;

    @NonNull
    public final TextView tvHistoryContent;

    @NonNull
    public final TextView tvHistoryTime;

    @NonNull
    public final TextView tvHistoryTitle;

    /**
     * Only bind calls this, after all eight lookups have succeeded.
     */
    private ItemHistoryResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivHistoryDelete, @NonNull ImageView ivHistoryFormat,
            @NonNull ImageView ivHistoryResultCollection, @NonNull ImageView ivHistoryResultNote,
            @NonNull LinearLayout llHistoryResultOption, @NonNull TextView tvHistoryContent,
            @NonNull TextView tvHistoryTime, @NonNull TextView tvHistoryTitle) {
        this.rootView = rootView;
        this.ivHistoryDelete = ivHistoryDelete;
        this.ivHistoryFormat = ivHistoryFormat;
        this.ivHistoryResultCollection = ivHistoryResultCollection;
        this.ivHistoryResultNote = ivHistoryResultNote;
        this.llHistoryResultOption = llHistoryResultOption;
        this.tvHistoryContent = tvHistoryContent;
        this.tvHistoryTime = tvHistoryTime;
        this.tvHistoryTitle = tvHistoryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row root gets no layout parameters from a container. The
        // three-argument form with a parent lets the row take layout parameters from that parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag stays false, so root is the row's own top view rather than
        // parent, which keeps bind working on the right tree.
        View root = inflater.inflate(R.layout.item_history_result, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryResultBinding bind(@NonNull View rootView) {
        // Records the ID of each lookup before it runs. For example, if iv_history_delete is found
        // but iv_history_format is not, id still holds iv_history_format when the block exits.
        int id;
        missingId: {
            id = R.id.iv_history_delete;
            // findChildViewById searches the tree under rootView; null means the inflated layout
            // has no view with this ID.
            ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, R.id.iv_history_delete);
            if (ivHistoryDelete == null) {
                break missingId;
            }

            id = R.id.iv_history_format;
            ImageView ivHistoryFormat = ViewBindings.findChildViewById(rootView, R.id.iv_history_format);
            if (ivHistoryFormat == null) {
                break missingId;
            }

            id = R.id.iv_history_result_collection;
            ImageView ivHistoryResultCollection = ViewBindings.findChildViewById(rootView, R.id.iv_history_result_collection);
            if (ivHistoryResultCollection == null) {
                break missingId;
            }

            id = R.id.iv_history_result_note;
            ImageView ivHistoryResultNote = ViewBindings.findChildViewById(rootView, R.id.iv_history_result_note);
            if (ivHistoryResultNote == null) {
                break missingId;
            }

            id = R.id.ll_history_result_option;
            LinearLayout llHistoryResultOption = ViewBindings.findChildViewById(rootView, R.id.ll_history_result_option);
            if (llHistoryResultOption == null) {
                break missingId;
            }

            id = R.id.tv_history_content;
            TextView tvHistoryContent = ViewBindings.findChildViewById(rootView, R.id.tv_history_content);
            if (tvHistoryContent == null) {
                break missingId;
            }

            id = R.id.tv_history_time;
            TextView tvHistoryTime = ViewBindings.findChildViewById(rootView, R.id.tv_history_time);
            if (tvHistoryTime == null) {
                break missingId;
            }

            id = R.id.tv_history_title;
            TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, R.id.tv_history_title);
            if (tvHistoryTitle == null) {
                break missingId;
            }

            // The cast needs the row's root to be a ConstraintLayout. The argument order must
            // follow the constructor: four ImageView and three TextView parameters sit side by
            // side, so a swap would compile and show data in the wrong view.
            return new ItemHistoryResultBinding((ConstraintLayout) rootView, ivHistoryDelete,
                    ivHistoryFormat, ivHistoryResultCollection, ivHistoryResultNote,
                    llHistoryResultOption, tvHistoryContent, tvHistoryTime, tvHistoryTitle);
        }
        // Reached only by a break, since the labeled block ends in a return. getResourceName turns
        // the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
