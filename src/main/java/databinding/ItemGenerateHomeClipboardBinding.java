/*
 * Binds one clipboard entry row, built from item_generate_home_clipboard, to typed references for
 * its divider, arrow and type images, description and title text, and background view. The inflate
 * overloads inflate that layout and pass the root to bind. bind finds each of the six children by
 * id and stores them through the private constructor. The first child that is missing causes a
 * NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;

public final class ItemGenerateHomeClipboardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so whatever view type the layout places under this id is accepted.
     */
    @NonNull
    public final View generalViewLine;

    @NonNull
    public final ImageView ivGenerateHomeBigArrow;

    @NonNull
    public final ImageView ivGenerateHomeType;

    @NonNull
    public final TextView tvGenerateHomeBigDesc;

    @NonNull
    public final TextView tvGenerateHomeClipboardTitle;

    /**
     * Also a plain View, which accepts any view type under this id.
     */
    @NonNull
    public final View vGenerateHomeClipboardBg;

    private ItemGenerateHomeClipboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull View generalViewLine, @NonNull ImageView ivGenerateHomeBigArrow,
            @NonNull ImageView ivGenerateHomeType, @NonNull TextView tvGenerateHomeBigDesc,
            @NonNull TextView tvGenerateHomeClipboardTitle,
            @NonNull View vGenerateHomeClipboardBg) {
        this.rootView = rootView;
        this.generalViewLine = generalViewLine;
        this.ivGenerateHomeBigArrow = ivGenerateHomeBigArrow;
        this.ivGenerateHomeType = ivGenerateHomeType;
        this.tvGenerateHomeBigDesc = tvGenerateHomeBigDesc;
        this.tvGenerateHomeClipboardTitle = tvGenerateHomeClipboardTitle;
        this.vGenerateHomeClipboardBg = vGenerateHomeClipboardBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGenerateHomeClipboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGenerateHomeClipboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the row's own root comes back even when a
        // parent is given; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_generate_home_clipboard, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGenerateHomeClipboardBinding bind(@NonNull View rootView) {
        // Looks up every required child; a missing one breaks out with its id.
        int id;
        // A failed lookup breaks here with id naming the missing child, skipping the return below.
        missingId: {
            // The lookup uses the resource id gerneral_view_line exactly as spelled; the field it
            // fills is named generalViewLine.
            id = R.id.gerneral_view_line;
            View generalViewLine = ViewBindings.findChildViewById(rootView, id);
            if (generalViewLine == null) {
                break missingId;
            }

            id = R.id.iv_generate_home_big_arrow;
            ImageView ivGenerateHomeBigArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateHomeBigArrow == null) {
                break missingId;
            }

            id = R.id.iv_generate_home_type;
            ImageView ivGenerateHomeType = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateHomeType == null) {
                break missingId;
            }

            id = R.id.tv_generate_home_big_desc;
            TextView tvGenerateHomeBigDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateHomeBigDesc == null) {
                break missingId;
            }

            id = R.id.tv_generate_home_clipboard_title;
            TextView tvGenerateHomeClipboardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateHomeClipboardTitle == null) {
                break missingId;
            }

            id = R.id.v_generate_home_clipboard_bg;
            View vGenerateHomeClipboardBg = ViewBindings.findChildViewById(rootView, id);
            if (vGenerateHomeClipboardBg == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the row root to be a
            // ConstraintLayout.
            return new ItemGenerateHomeClipboardBinding((ConstraintLayout) rootView,
                    generalViewLine, ivGenerateHomeBigArrow, ivGenerateHomeType,
                    tvGenerateHomeBigDesc, tvGenerateHomeClipboardTitle, vGenerateHomeClipboardBg);
        }
        // getResourceName converts the id that failed into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
