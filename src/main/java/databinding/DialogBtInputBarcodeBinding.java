/*
 * Binds the barcode entry dialog layout to typed view references. inflate creates the view tree,
 * bind looks up nine required children by ID, and the private constructor keeps them as final
 * fields. A null lookup breaks out of a labeled block, and the last assigned id becomes the
 * resource name in a NullPointerException. Four fields are aliases filled in the constructor:
 * barcodeInput, confirmButton, cancelButton and suggestionText point to etBarCode,
 * tvEnterBarCodeOk, ivClose and tvClipboardContent, so either name of a pair reaches one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class DialogBtInputBarcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etBarCode;

    @NonNull
    public final FrameLayout flEditNote;

    @NonNull
    public final AppCompatImageView ivBarcodeSample;

    @NonNull
    public final ImageView ivClipboard;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvClipboardContent;

    @NonNull
    public final YoloTextView tvEnterBarCodeOk;

    @NonNull
    public final YoloTextView tvTitle;

    /**
     * Not a second input field: this is the same EditText as etBarCode, so text read or set
     * through one name matches the other.
     */
    @NonNull
    public final EditText barcodeInput;

    @NonNull
    public final YoloTextView confirmButton;

    @NonNull
    public final AppCompatImageView cancelButton;

    /**
     * The constructor assigns tvClipboardContent here, so this and that field are one TextView.
     */
    @NonNull
    public final TextView suggestionText;

    /**
     * Unlike the four alias fields, this one comes from its own ID lookup and is a separate
     * constructor argument.
     */
    @NonNull
    public final FrameLayout suggestionContainer;

    /**
     * Only bind calls this, after every lookup has returned a view, so on that path no argument is
     * null.
     */
    private DialogBtInputBarcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etBarCode, @NonNull FrameLayout flEditNote,
            @NonNull AppCompatImageView ivBarcodeSample, @NonNull ImageView ivClipboard,
            @NonNull AppCompatImageView ivClose, @NonNull TextView tvClipboardContent,
            @NonNull YoloTextView tvEnterBarCodeOk, @NonNull YoloTextView tvTitle, @NonNull FrameLayout suggestionContainer) {
        this.rootView = rootView;
        this.etBarCode = etBarCode;
        this.flEditNote = flEditNote;
        this.ivBarcodeSample = ivBarcodeSample;
        this.ivClipboard = ivClipboard;
        this.ivClose = ivClose;
        this.tvClipboardContent = tvClipboardContent;
        this.tvEnterBarCodeOk = tvEnterBarCodeOk;
        this.tvTitle = tvTitle;
        // These four assignments reuse earlier arguments. Replacing one of the aliased views means
        // changing the source of both names together, or the pair will point to different views.
        this.barcodeInput = etBarCode;
        this.confirmButton = tvEnterBarCodeOk;
        this.cancelButton = ivClose;
        this.suggestionText = tvClipboardContent;
        this.suggestionContainer = suggestionContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBtInputBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBtInputBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so the inflater returns the dialog layout's own root, which
        // bind then casts.
        View root = inflater.inflate(R.layout.dialog_bt_input_barcode, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBtInputBarcodeBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup, so a break leaves behind the ID of the first missing
        // view for the error message.
        int id;
        missingId: {
            id = R.id.et_bar_code;
            EditText etBarCode = ViewBindings.findChildViewById(rootView, R.id.et_bar_code);
            if (etBarCode == null) {
                break missingId;
            }

            id = R.id.fl_edit_note;
            FrameLayout flEditNote = ViewBindings.findChildViewById(rootView, R.id.fl_edit_note);
            if (flEditNote == null) {
                break missingId;
            }

            id = R.id.iv_barcode_sample;
            AppCompatImageView ivBarcodeSample = ViewBindings.findChildViewById(rootView, R.id.iv_barcode_sample);
            if (ivBarcodeSample == null) {
                break missingId;
            }

            id = R.id.iv_clipboard;
            ImageView ivClipboard = ViewBindings.findChildViewById(rootView, R.id.iv_clipboard);
            if (ivClipboard == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_clipboard_content;
            TextView tvClipboardContent = ViewBindings.findChildViewById(rootView, R.id.tv_clipboard_content);
            if (tvClipboardContent == null) {
                break missingId;
            }

            id = R.id.tv_enter_bar_code_ok;
            YoloTextView tvEnterBarCodeOk = ViewBindings.findChildViewById(rootView, R.id.tv_enter_bar_code_ok);
            if (tvEnterBarCodeOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            YoloTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.suggestion_container;
            // Passes id to the lookup directly, so the searched ID and the one reported on failure
            // cannot drift apart.
            FrameLayout suggestionContainer = ViewBindings.findChildViewById(rootView, id);
            if (suggestionContainer == null) {
              break missingId;
            }

            // The root must be a ConstraintLayout for this cast. The argument order must follow
            // the constructor: flEditNote and suggestionContainer are both FrameLayout, so
            // swapping them would compile and bind the wrong view.
            return new DialogBtInputBarcodeBinding((ConstraintLayout) rootView, etBarCode,
                    flEditNote, ivBarcodeSample, ivClipboard, ivClose, tvClipboardContent,
                    tvEnterBarCodeOk, tvTitle, suggestionContainer);
        }
        // Reached only by a break, because the labeled block ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
