/*
 * Binds the history search layout to typed view references. inflate builds the view tree, bind
 * finds nine required children by ID in a fixed order, and the private constructor stores them as
 * final fields. A failed lookup breaks out of a labeled block, and the stored id becomes a
 * resource name in a NullPointerException. ivBack and rvHistory are not looked up; they are second
 * names for ivSearchBack and rvHistorySearchList, so code using either name of a pair touches the
 * same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityHistorySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearchBar;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final EditText etHistorySearchInput;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivNoResult;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSearchBack;

    @NonNull
    public final RecyclerView rvHistorySearchList;

    @NonNull
    public final YoloTextView tvNoResult;

    /**
     * The constructor sets this from ivSearchBack, so no separate view or ID backs it.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * The same RecyclerView as rvHistorySearchList, so an adapter or layout manager set through
     * one name is seen through the other.
     */
    @NonNull
    public final RecyclerView rvHistory;

    /**
     * Takes ten views, and the two alias fields are filled from these parameters rather than
     * passed in. Only bind calls this, after every lookup has succeeded.
     */
    private ActivityHistorySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSearchBar, @NonNull ConstraintLayout clTopBar,
            @NonNull EditText etHistorySearchInput, @NonNull ImageView ivClear,
            @NonNull ImageView ivNoResult, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSearchBack, @NonNull RecyclerView rvHistorySearchList,
            @NonNull YoloTextView tvNoResult) {
        this.rootView = rootView;
        this.clSearchBar = clSearchBar;
        this.clTopBar = clTopBar;
        this.etHistorySearchInput = etHistorySearchInput;
        this.ivClear = ivClear;
        this.ivNoResult = ivNoResult;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.rvHistorySearchList = rvHistorySearchList;
        this.tvNoResult = tvNoResult;
        this.ivBack = ivSearchBack;
        this.rvHistory = rvHistorySearchList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag stays false, so root is the layout's own top view, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.activity_history_search, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistorySearchBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched. For example, if cl_search_bar is found but cl_top_Bar is
        // not, id still holds cl_top_Bar when the block exits, and that name ends up in the
        // exception.
        int id;
        missingId: {
            id = R.id.cl_search_bar;
            ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, R.id.cl_search_bar);
            if (clSearchBar == null) {
                break missingId;
            }

            id = R.id.cl_top_Bar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, R.id.cl_top_Bar);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.et_history_search_input;
            EditText etHistorySearchInput = ViewBindings.findChildViewById(rootView, R.id.et_history_search_input);
            if (etHistorySearchInput == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, R.id.iv_clear);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_no_result;
            ImageView ivNoResult = ViewBindings.findChildViewById(rootView, R.id.iv_no_result);
            if (ivNoResult == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_back;
            ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, R.id.iv_search_back);
            if (ivSearchBack == null) {
                break missingId;
            }

            id = R.id.rv_history_search_list;
            RecyclerView rvHistorySearchList = ViewBindings.findChildViewById(rootView, R.id.rv_history_search_list);
            if (rvHistorySearchList == null) {
                break missingId;
            }

            id = R.id.tv_no_result;
            YoloTextView tvNoResult = ViewBindings.findChildViewById(rootView, R.id.tv_no_result);
            if (tvNoResult == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. The argument order must
            // follow the constructor, since five ImageView and two ConstraintLayout parameters sit
            // close together and a swap would still compile.
            return new ActivityHistorySearchBinding((ConstraintLayout) rootView, clSearchBar,
                    clTopBar, etHistorySearchInput, ivClear, ivNoResult, ivSearch, ivSearchBack,
                    rvHistorySearchList, tvNoResult);
        }
        // Reached only through a break, because the labeled block ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
