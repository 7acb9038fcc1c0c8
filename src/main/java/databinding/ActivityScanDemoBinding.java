/*
 * Binds the scan demo layout to typed fields. Its root is a ConstraintLayout holding three
 * ImageViews. Callers either use an inflate overload, which inflates the layout and passes it to
 * bind, or call bind with a root they already have. bind looks up each child by id in a fixed
 * order and throws on the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;

public final class ActivityScanDemoBinding implements ViewBinding {

    @NonNull
    public final ImageView demoImage;

    @NonNull
    public final ImageView scanDemoBack;

    @NonNull
    public final ImageView viewScanAnim;

    // The scan demo screen's names for scanDemoBack and viewScanAnim.
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView scanLine;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, after all three lookups have returned non-null
     * views.
     */
    private ActivityScanDemoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
        this.rootView = constraintLayout;
        this.demoImage = imageView;
        this.scanDemoBack = imageView2;
        this.viewScanAnim = imageView3;
        // imageView2 and imageView3 are stored twice, so backButton is the same object as
        // scanDemoBack and scanLine is the same object as viewScanAnim. A listener or drawable set
        // through one name is seen through the other.
        this.backButton = imageView2;
        this.scanLine = imageView3;
    }

    @NonNull
    public static ActivityScanDemoBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so the throw below names the first view that
        // is missing. If iv_demo_img is found but iv_scan_demo_back is not, id already holds
        // iv_scan_demo_back and that name is reported.
        int id = R.id.iv_demo_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_demo_img);
        if (imageView != null) {
            id = R.id.iv_scan_demo_back;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_scan_demo_back);
            if (imageView2 != null) {
                id = R.id.view_scan_anim;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.view_scan_anim);
                if (imageView3 != null) {
                    // The root is not looked up but cast, so a root of any type other than
                    // ConstraintLayout fails here with a ClassCastException.
                    return new ActivityScanDemoBinding((ConstraintLayout) view, imageView, imageView2, imageView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityScanDemoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityScanDemoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater gets viewGroup, which it can use for layout params, but attachToRoot is
        // false. The view is added separately below, and only when z is true, so viewGroup must be
        // non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.activity_scan_demo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
