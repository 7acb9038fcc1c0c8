/*
 * Binds one row of the nutrition facts layout: a LinearLayout root with two YoloTextView children
 * looked up by the ids name and value. bind checks them in that order and throws naming the first
 * missing id. The inflate overloads inflate the row and hand its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemNutritionFactsBinding implements ViewBinding {

    @NonNull
    public final YoloTextView name;

    @NonNull
    public final YoloTextView value;

    @NonNull
    private final LinearLayout rootView;

    private ItemNutritionFactsBinding(@NonNull LinearLayout linearLayout, @NonNull YoloTextView yoloTextView, @NonNull YoloTextView yoloTextView2) {
        this.rootView = linearLayout;
        this.name = yoloTextView;
        this.value = yoloTextView2;
    }

    @NonNull
    public static ItemNutritionFactsBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception reports the view that failed. With
        // name present and value absent, the message names value.
        int id = R.id.name;
        YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, R.id.name);
        if (yoloTextView != null) {
            id = R.id.value;
            YoloTextView yoloTextView2 = (YoloTextView) ViewBindings.findChildViewById(view, R.id.value);
            if (yoloTextView2 != null) {
                // The root is cast, not looked up, so the row's root must be a LinearLayout or
                // this throws a ClassCastException.
                return new ItemNutritionFactsBinding((LinearLayout) view, yoloTextView, yoloTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemNutritionFactsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNutritionFactsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup is passed to the inflater but attachToRoot is false. The row is added below
        // only when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_nutrition_facts, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
