/*
 * Wraps the inflated event-form layout and gives typed references to its title, location and
 * description fields, the start and end date and time labels, the all-day row and icon, a text
 * counter and the generate button. Callers either go through an inflate overload, which always
 * ends in bind, or call bind on an already inflated view. bind resolves every child once. The
 * final fields then stay fixed for the life of the binding, and two of them alias other fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.FixScrollEditText;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentEventGenerateBinding implements ViewBinding {

    /**
     * Root of the layout, returned unchanged by getRoot; it is the same view that was handed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup casts the found view to YoloTextView, so the layout must declare that custom type
     * at this ID or bind throws ClassCastException.
     */
    @NonNull
    public final YoloTextView btnEventGenerate;

    @NonNull
    public final ConstraintLayout clAllDaySelect;

    @NonNull
    public final FixScrollEditText etEventDesc;

    @NonNull
    public final EditText etEventLocation;

    @NonNull
    public final EditText etEventTitle;

    @NonNull
    public final ImageView ivAllDaySelect;

    @NonNull
    public final TextView tvAllDay;

    @NonNull
    public final TextView tvEventEndDate;

    @NonNull
    public final TextView tvEventEndTime;

    @NonNull
    public final TextView tvEventStartDate;

    @NonNull
    public final TextView tvEventStartTime;

    @NonNull
    public final TextView tvTextCount;

    /**
     * Second name for the same button as btnEventGenerate: the constructor copies that argument
     * here, so both fields point to one object and a listener set through either affects the same
     * view.
     */
    @NonNull
    public final YoloTextView btnGenerate;

    /**
     * Second name for clAllDaySelect, assigned from the same constructor argument; no separate
     * view lies behind it.
     */
    @NonNull
    public final ConstraintLayout llAllDay;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found and is non-null.
     */
    private FragmentEventGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView btnEventGenerate, @NonNull ConstraintLayout clAllDaySelect,
            @NonNull FixScrollEditText etEventDesc, @NonNull EditText etEventLocation,
            @NonNull EditText etEventTitle, @NonNull ImageView ivAllDaySelect,
            @NonNull TextView tvAllDay, @NonNull TextView tvEventEndDate,
            @NonNull TextView tvEventEndTime, @NonNull TextView tvEventStartDate,
            @NonNull TextView tvEventStartTime, @NonNull TextView tvTextCount) {
        this.rootView = rootView;
        this.btnEventGenerate = btnEventGenerate;
        this.clAllDaySelect = clAllDaySelect;
        this.etEventDesc = etEventDesc;
        this.etEventLocation = etEventLocation;
        this.etEventTitle = etEventTitle;
        this.ivAllDaySelect = ivAllDaySelect;
        this.tvAllDay = tvAllDay;
        this.tvEventEndDate = tvEventEndDate;
        this.tvEventEndTime = tvEventEndTime;
        this.tvEventStartDate = tvEventStartDate;
        this.tvEventStartTime = tvEventStartTime;
        this.tvTextCount = tvTextCount;
        this.btnGenerate = btnEventGenerate;
        this.llAllDay = clAllDaySelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up all twelve required children by ID in a fixed order and builds the binding only if
     * every one exists; the first absent child ends the search, and a NullPointerException naming
     * it is thrown instead of returning a partial binding.
     */
    @NonNull
    public static FragmentEventGenerateBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the ID
            // whose lookup failed.
            id = R.id.btn_event_generate;
            YoloTextView btnEventGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnEventGenerate == null) {
                break missingId;
            }

            id = R.id.cl_all_day_select;
            ConstraintLayout clAllDaySelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAllDaySelect == null) {
                break missingId;
            }

            id = R.id.et_event_desc;
            // The cast assumes a FixScrollEditText at this ID; another widget type there throws
            // ClassCastException rather than the missing-view error.
            FixScrollEditText etEventDesc = (FixScrollEditText) ViewBindings.findChildViewById(rootView, id);
            if (etEventDesc == null) {
                break missingId;
            }

            id = R.id.et_event_location;
            EditText etEventLocation = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etEventLocation == null) {
                break missingId;
            }

            id = R.id.et_event_title;
            EditText etEventTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etEventTitle == null) {
                break missingId;
            }

            id = R.id.iv_all_day_select;
            ImageView ivAllDaySelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAllDaySelect == null) {
                break missingId;
            }

            id = R.id.tv_all_day;
            TextView tvAllDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAllDay == null) {
                break missingId;
            }

            id = R.id.tv_event_end_date;
            TextView tvEventEndDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEventEndDate == null) {
                break missingId;
            }

            id = R.id.tv_event_end_time;
            TextView tvEventEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEventEndTime == null) {
                break missingId;
            }

            id = R.id.tv_event_start_date;
            TextView tvEventStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEventStartDate == null) {
                break missingId;
            }

            id = R.id.tv_event_start_time;
            TextView tvEventStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEventStartTime == null) {
                break missingId;
            }

            id = R.id.tv_text_count;
            TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextCount == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; casting rootView requires the layout root
            // to be a ConstraintLayout.
            return new FragmentEventGenerateBinding((ConstraintLayout) rootView, btnEventGenerate,
                    clAllDaySelect, etEventDesc, etEventLocation, etEventTitle, ivAllDaySelect,
                    tvAllDay, tvEventEndDate, tvEventEndTime, tvEventStartDate, tvEventStartTime,
                    tvTextCount);
        }
        // Worked case: if tv_all_day is the first view not found, id still equals R.id.tv_all_day,
        // so the message ends with its full name in package:type/entry form; getResourceName
        // throws Resources.NotFoundException for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentEventGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent only lets the inflater build matching layout
        // params, and attaching is done by hand below so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_event_generate, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
