/*
 * Binds the text generate layout: a ConstraintLayout root with a YoloTextView button, an EditText
 * input and a TextView counter. bind looks up btn_text_generate, et_text_input and tv_text_count
 * in that order. It throws a NullPointerException naming the first id it cannot find. The inflate
 * overloads inflate the layout and pass the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentTextGenerateBinding implements ViewBinding {

    @NonNull
    public final YoloTextView generateButton;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final EditText textInput;

    // The text generate screen's names for generateButton, textInput and textCount.
    @NonNull
    public final YoloTextView btnGenerate;

    @NonNull
    public final EditText etTextInput;

    @NonNull
    public final TextView tvCount;

    @NonNull
    private final ConstraintLayout rootView;

    private FragmentTextGenerateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull YoloTextView yoloTextView, @NonNull EditText editText, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.generateButton = yoloTextView;
        this.textInput = editText;
        this.textCount = textView;
        // The second names reuse the same arguments, so btnGenerate is generateButton, etTextInput
        // is textInput and tvCount is textCount. Text or listeners set through one name show
        // through the other.
        this.btnGenerate = yoloTextView;
        this.etTextInput = editText;
        this.tvCount = textView;
    }

    @NonNull
    public static FragmentTextGenerateBinding bind(@NonNull View view) {
        // If the button is found but et_text_input is missing, id already holds et_text_input when
        // the throw runs, so that is the name reported.
        int id = R.id.btn_text_generate;
        YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, R.id.btn_text_generate);
        if (yoloTextView != null) {
            id = R.id.et_text_input;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_text_input);
            if (editText != null) {
                id = R.id.tv_text_count;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_count);
                if (textView != null) {
                    // Reached only when all three lookups returned non-null. The root must be a
                    // ConstraintLayout for the cast to succeed.
                    return new FragmentTextGenerateBinding((ConstraintLayout) view, yoloTextView, editText, textView);
                }
            }
        }
        // getResourceName turns whichever id was last assigned into a readable resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentTextGenerateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTextGenerateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater gets viewGroup, which it can use for layout params, but attachToRoot is
        // false, so the view is not added here.
        View inflate = layoutInflater.inflate(R.layout.fragment_text_generate, viewGroup, false);
        // Attaching requires a non-null viewGroup. The one-argument inflate passes null with
        // false, so it never reaches addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
