/*
 * Holds typed references to the views of the dialog_text_share layout, so callers reach them as
 * fields instead of by id lookups. The static inflate methods build the view tree from that layout
 * and hand it to bind. bind resolves every required child by id in a fixed order, then passes them
 * to the private constructor. bind also works on a tree inflated elsewhere. Each field is final
 * and set once, so a binding always refers to the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class DialogTextShareBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bgFormat1;

    @NonNull
    public final LinearLayout bgFormat2;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatImageView cvsFormatIcon;

    @NonNull
    public final YoloTextView cvsFormatLabel;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final ConstraintLayout share;

    @NonNull
    public final YoloTextView title;

    @NonNull
    public final YoloTextView tvShare;

    @NonNull
    public final AppCompatImageView txtFormatIcon;

    @NonNull
    public final YoloTextView txtFormatLabel;

    /**
     * Not looked up separately: the constructor stores the same object as close, so both fields
     * name one view and a listener set through either applies to it.
     */
    @NonNull
    public final AppCompatImageView cancelButton;

    /**
     * Same object as share, assigned from it in the constructor, not a distinct view.
     */
    @NonNull
    public final ConstraintLayout confirmButton;

    @NonNull
    public final LinearLayout fileOption;

    @NonNull
    public final LinearLayout textOption;

    /**
     * Takes only the looked-up views; cancelButton and confirmButton get no parameter of their own
     * and are filled from close and share.
     */
    private DialogTextShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bgFormat1, @NonNull LinearLayout bgFormat2,
            @NonNull AppCompatImageView close, @NonNull AppCompatImageView cvsFormatIcon,
            @NonNull YoloTextView cvsFormatLabel, @NonNull View divider,
            @NonNull AppCompatImageView ivShare, @NonNull ConstraintLayout share,
            @NonNull YoloTextView title, @NonNull YoloTextView tvShare,
            @NonNull AppCompatImageView txtFormatIcon, @NonNull YoloTextView txtFormatLabel, @NonNull LinearLayout fileOption, @NonNull LinearLayout textOption) {
        this.rootView = rootView;
        this.bgFormat1 = bgFormat1;
        this.bgFormat2 = bgFormat2;
        this.close = close;
        this.cvsFormatIcon = cvsFormatIcon;
        this.cvsFormatLabel = cvsFormatLabel;
        this.divider = divider;
        this.ivShare = ivShare;
        this.share = share;
        this.title = title;
        this.tvShare = tvShare;
        this.txtFormatIcon = txtFormatIcon;
        this.txtFormatLabel = txtFormatLabel;
        this.cancelButton = close;
        this.confirmButton = share;
        this.fileOption = fileOption;
        this.textOption = textOption;
    }

    /**
     * Returns the view that was passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container; same as
     * inflate(inflater, null, false).
     */
    @NonNull
    public static DialogTextShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is used directly in addView.
     */
    @NonNull
    public static DialogTextShareBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets LayoutInflater use parent to build layout params for the
        // root, while attaching, if wanted, is done explicitly just after.
        View root = inflater.inflate(R.layout.dialog_text_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the id lookups; it runs after any addView, so the root is already in parent if
        // bind throws.
        return bind(root);
    }

    /**
     * rootView must itself be a ConstraintLayout because of the cast at the end, and its tree must
     * hold every required id.
     */
    @NonNull
    public static DialogTextShareBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labeled block gives one exit for every missing view: a failed lookup breaks out to
        // the error code below, while success returns from inside, so the code after the block
        // runs only on failure.
        missingId: {
            // Lookups run in this order and stop at the first missing id; if bgFormat1 is found
            // but bgFormat2 is not, id still holds R.id.bgFormat2 at the break and that is the
            // name reported.
            id = R.id.bgFormat1;
            LinearLayout bgFormat1 = ViewBindings.findChildViewById(rootView, id);
            if (bgFormat1 == null) {
                break missingId;
            }

            id = R.id.bgFormat2;
            LinearLayout bgFormat2 = ViewBindings.findChildViewById(rootView, id);
            if (bgFormat2 == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.cvsFormatIcon;
            AppCompatImageView cvsFormatIcon = ViewBindings.findChildViewById(rootView, id);
            if (cvsFormatIcon == null) {
                break missingId;
            }

            id = R.id.cvsFormatLabel;
            YoloTextView cvsFormatLabel = ViewBindings.findChildViewById(rootView, id);
            if (cvsFormatLabel == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Some layout ids use snake case (iv_share, tv_share, file_option, text_option) while
            // the fields use camel case; renaming an id in the layout means changing the R.id
            // reference here.
            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.share;
            ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_share;
            YoloTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.txtFormatIcon;
            AppCompatImageView txtFormatIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtFormatIcon == null) {
                break missingId;
            }

            id = R.id.txtFormatLabel;
            YoloTextView txtFormatLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtFormatLabel == null) {
                break missingId;
            }

            id = R.id.file_option;
            LinearLayout fileOption = ViewBindings.findChildViewById(rootView, id);
            if (fileOption == null) {
              break missingId;
            }

            id = R.id.text_option;
            LinearLayout textOption = ViewBindings.findChildViewById(rootView, id);
            if (textOption == null) {
              break missingId;
            }

            // Every child has been found by now, so only the root's type can still fail, as a
            // ClassCastException from this cast.
            return new DialogTextShareBinding((ConstraintLayout) rootView, bgFormat1, bgFormat2,
                    close, cvsFormatIcon, cvsFormatLabel, divider, ivShare, share, title, tvShare,
                    txtFormatIcon, txtFormatLabel, fileOption, textOption);
        }
        // getResourceName gives the full name in package:type/entry form, for example one ending
        // in id/bgFormat2, so the message names the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so a binding returned from bind never has
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
