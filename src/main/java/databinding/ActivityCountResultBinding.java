package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for the activity_count_result layout. Every child is required, and errorLayout is
 * exposed as a nested binding rather than a plain view.
 */
public final class ActivityCountResultBinding implements KeysCurvesAuthorization.YearsScalingAdvances_2 {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final LinearLayout bottomBtn;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final YoloTextView count;

    @NonNull
    public final ErrorLayoutBinding errorLayout;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView origin;

    @NonNull
    public final LottieAnimationView pro;

    @NonNull
    public final LinearLayout save;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final LinearLayout tips;

    @NonNull
    public final YoloTextView tittle;

    @NonNull
    public final View toolbarSpace;

    private ActivityCountResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull LinearLayout bottomBtn,
            @NonNull Space bottomSpace, @NonNull YoloTextView count,
            @NonNull ErrorLayoutBinding errorLayout, @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView origin, @NonNull LottieAnimationView pro,
            @NonNull LinearLayout save, @NonNull LinearLayout share, @NonNull LinearLayout tips,
            @NonNull YoloTextView tittle, @NonNull View toolbarSpace) {
        this.rootView = rootView;
        this.back = back;
        this.bottomBtn = bottomBtn;
        this.bottomSpace = bottomSpace;
        this.count = count;
        this.errorLayout = errorLayout;
        this.image = image;
        this.origin = origin;
        this.pro = pro;
        this.save = save;
        this.share = share;
        this.tips = tips;
        this.tittle = tittle;
        this.toolbarSpace = toolbarSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the layout root comes back and bind receives it. The
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.activity_count_result, parent, false);
        // True with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCountResultBinding bind(@NonNull View rootView) {
        // Looks up every required child; a missing one breaks out with its id.
        int id;
        // Lookups run in field order. The first null breaks out with id set to that view, so only
        // one missing view is ever reported.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottomBtn;
            LinearLayout bottomBtn = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (bottomBtn == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            Space bottomSpace = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.count;
            YoloTextView count = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            View errorLayout = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // The included error layout is wrapped in its own binding. Only its root is checked
            // here, and its children are left to that bind call.
            ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

            // This id comes from the com.appsflyer R class instead of the app's own. Lookup is by
            // integer value, so it must match the id this layout gives the view.
            id = com.appsflyer.R.id.image;
            AppCompatImageView image = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.origin;
            AppCompatImageView origin = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (origin == null) {
                break missingId;
            }

            id = R.id.pro;
            LottieAnimationView pro = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = R.id.save;
            LinearLayout save = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tips;
            LinearLayout tips = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tittle;
            YoloTextView tittle = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (tittle == null) {
                break missingId;
            }

            id = R.id.toolbarSpace;
            View toolbarSpace = KeysCurvesAuthorization.OwnerPatternInterpolate_2.FarsiMetricsPresentation(rootView, id);
            if (toolbarSpace == null) {
                break missingId;
            }

            // A layout root that is not a ConstraintLayout fails this cast with
            // ClassCastException, not the missing-view error.
            return new ActivityCountResultBinding((ConstraintLayout) rootView, back, bottomBtn,
                    bottomSpace, count, binding_errorLayout, image, origin, pro, save, share, tips,
                    tittle, toolbarSpace);
        }
        // Only reachable through a break, when id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
