/*
 * Binds the export screen layout to typed view references. inflate builds the view tree, and bind
 * looks up each required child by ID in a fixed order and passes them to the private constructor.
 * The lookups run inside a labeled block, so the first null result exits it, and the matching
 * resource name is thrown in a NullPointerException. The result holds the root and every child as
 * final fields. exportButton is not looked up on its own; it is a second name for the same view as
 * create, so callers reach one ConstraintLayout through either field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

public final class ActivityExportTextBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private, so callers reach it only through getRoot, which
     * hands it to whatever hosts the screen.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final LinearLayout bgFormat1;

    @NonNull
    public final LinearLayout bgFormat2;

    @NonNull
    public final ConstraintLayout create;

    @NonNull
    public final AppCompatImageView cvsFormatIcon;

    @NonNull
    public final YoloTextView cvsFormatLabel;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final YoloTextView title;

    @NonNull
    public final YoloTextView tvExport;

    @NonNull
    public final AppCompatImageView txtFormatIcon;

    @NonNull
    public final YoloTextView txtFormatLabel;

    /**
     * Has no ID lookup of its own in bind; the constructor fills it from the create argument.
     */
    @NonNull
    public final ConstraintLayout exportButton;

    @NonNull
    public final LinearLayout csvOption;

    @NonNull
    public final LinearLayout textOption;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so on that path no
     * argument is null.
     */
    private ActivityExportTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adViewContainer, @NonNull LinearLayout bgFormat1,
            @NonNull LinearLayout bgFormat2, @NonNull ConstraintLayout create,
            @NonNull AppCompatImageView cvsFormatIcon, @NonNull YoloTextView cvsFormatLabel,
            @NonNull AppCompatImageView ivExport, @NonNull YoloTextView title,
            @NonNull YoloTextView tvExport, @NonNull AppCompatImageView txtFormatIcon,
            @NonNull YoloTextView txtFormatLabel, @NonNull LinearLayout csvOption, @NonNull LinearLayout textOption) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.bgFormat1 = bgFormat1;
        this.bgFormat2 = bgFormat2;
        this.create = create;
        this.cvsFormatIcon = cvsFormatIcon;
        this.cvsFormatLabel = cvsFormatLabel;
        this.ivExport = ivExport;
        this.title = title;
        this.tvExport = tvExport;
        this.txtFormatIcon = txtFormatIcon;
        this.txtFormatLabel = txtFormatLabel;
        // exportButton and create hold the same object, so listeners or visibility set through one
        // field show through the other. If they ever need to be separate views, bind needs its own
        // lookup for the new one.
        this.exportButton = create;
        this.csvOption = csvOption;
        this.textOption = textOption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityExportTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExportTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so the inflater returns the layout's own root rather than
        // parent. A non-null parent is still used to build the root's layout parameters.
        View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_export_text, parent, false);
        // Attaching by hand keeps root as the view that bind receives. When attachToParent is
        // true, parent must be non-null, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExportTextBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break the error names exactly the
        // view that was absent.
        int id;
        // Every path out of this block is either a break with id set to the failed lookup or the
        // final return. Control therefore reaches the code after the block only when some view is
        // missing.
        missingId: {
            id = R.id.ad_view_container;
            // findChildViewById searches the tree under rootView for the ID; a null result means
            // the inflated layout lacks this view.
            RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
            if (adViewContainer == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.bgFormat1;
            LinearLayout bgFormat1 = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.bgFormat1);
            if (bgFormat1 == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.bgFormat2;
            LinearLayout bgFormat2 = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.bgFormat2);
            if (bgFormat2 == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.create;
            ConstraintLayout create = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.create);
            if (create == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.cvsFormatIcon;
            AppCompatImageView cvsFormatIcon = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.cvsFormatIcon);
            if (cvsFormatIcon == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.cvsFormatLabel;
            YoloTextView cvsFormatLabel = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.cvsFormatLabel);
            if (cvsFormatLabel == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.iv_export;
            AppCompatImageView ivExport = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.iv_export);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.tv_export;
            YoloTextView tvExport = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.tv_export);
            if (tvExport == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.txtFormatIcon;
            AppCompatImageView txtFormatIcon = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.txtFormatIcon);
            if (txtFormatIcon == null) {
                break missingId;
            }

            id = com.veltania.qr.code.scanner.reader.R.id.txtFormatLabel;
            YoloTextView txtFormatLabel = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.txtFormatLabel);
            if (txtFormatLabel == null) {
                break missingId;
            }

            // From here on, the lookup passes id instead of repeating the constant, so the
            // searched ID and the reported ID are always the same.
            id = R.id.csv_option;
            LinearLayout csvOption = ViewBindings.findChildViewById(rootView, id);
            if (csvOption == null) {
              break missingId;
            }

            id = R.id.text_option;
            LinearLayout textOption = ViewBindings.findChildViewById(rootView, id);
            if (textOption == null) {
              break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException even
            // after every lookup has succeeded. The argument order must match the constructor's
            // parameters: several neighbours share a type, and a swap would still compile.
            return new ActivityExportTextBinding((ConstraintLayout) rootView, adViewContainer,
                    bgFormat1, bgFormat2, create, cvsFormatIcon, cvsFormatLabel, ivExport, title,
                    tvExport, txtFormatIcon, txtFormatLabel, csvOption, textOption);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name. For example,
        // a missing title view is reported by the name of R.id.title rather than by its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
