/*
 * Binds the history home layout, whose ConstraintLayout root holds an ad area, a scan/create tab
 * bar, a collapsing app bar with two included layouts, two filter views, a network error view and
 * a ViewPager2. bind walks seventeen child lookups in a fixed nested order and binds the two
 * included layouts through their own bind methods as it reaches them. It throws on the first view
 * it cannot find. Only bind calls the private constructor, which stores most views twice: once
 * under a layout-style name and again under an alias field pointing to the same object. The
 * inflate overloads inflate fragment_history_home and hand the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.generate.widget.HistoryFilterView;
import com.veltania.code.qrscanner.ui.NetworkErrorView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHistoryHomeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final ConstraintLayout adViewLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout contentLayout;

    /**
     * Filled from v_generate_filter. The same view is also exposed as createFilterView.
     */
    @NonNull
    public final HistoryFilterView generateFilter;

    /**
     * Built by passing the view found under i_history_delete_mode to
     * LayoutHistoryDeleteModeBinding.bind. It is also exposed as editBar.
     */
    @NonNull
    public final LayoutHistoryDeleteModeBinding historyDeleteMode;

    /**
     * Built by passing the view found under i_history_home_tool_bar to
     * LayoutHistoryHomeAppBarBinding.bind. It is also exposed as normalBar.
     */
    @NonNull
    public final LayoutHistoryHomeAppBarBinding historyHomeToolBar;

    @NonNull
    public final NetworkErrorView historyNetworkError;

    @NonNull
    public final ViewPager2 historyPager;

    /**
     * Filled from line_create_tab. The same view is also exposed as createIndicator.
     */
    @NonNull
    public final View lineCreateTab;

    /**
     * Filled from line_scan_tab. The same view is also exposed as scanIndicator.
     */
    @NonNull
    public final View lineScanTab;

    /**
     * Filled from v_scan_filter. The same view is also exposed as scanFilterView.
     */
    @NonNull
    public final HistoryFilterView scanFilter;

    /**
     * Returned by getRoot. The same ConstraintLayout is also stored in rootLayout, so the two
     * fields are always equal.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from cl_tab, the container of the two tab labels and their lines.
     */
    @NonNull
    public final ConstraintLayout tabLayout;

    @NonNull
    public final YoloTextView tvTabCreate;

    @NonNull
    public final YoloTextView tvTabScan;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Filled from view_top_state_bar. The same view is also exposed as statusBarPlaceholder.
     */
    @NonNull
    public final View topStateBar;

    /**
     * From here down, each field is a second name for a view or binding already stored above. The
     * constructor assigns the pairs.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final HistoryFilterView scanFilterView;

    @NonNull
    public final HistoryFilterView createFilterView;

    @NonNull
    public final View scanIndicator;

    @NonNull
    public final View createIndicator;

    @NonNull
    public final LayoutHistoryDeleteModeBinding editBar;

    @NonNull
    public final LayoutHistoryHomeAppBarBinding normalBar;

    @NonNull
    public final View statusBarPlaceholder;

    /**
     * Parameter names do not match bind's local names, so keep the argument order aligned by
     * position. constraintLayout is the root and constraintLayout2 is ad_view_Layout.
     * constraintLayout3 is the root again, stored as rootLayout, and constraintLayout4 is cl_tab.
     * view is line_create_tab, view2 line_scan_tab and view3 view_top_state_bar. historyFilterView
     * is v_generate_filter and historyFilterView2 is v_scan_filter.
     */
    private FragmentHistoryHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LayoutHistoryDeleteModeBinding historyDeleteModeBinding, @NonNull LayoutHistoryHomeAppBarBinding historyHomeToolBarBinding, @NonNull View view, @NonNull View view2, @NonNull YoloTextView yoloTextView, @NonNull YoloTextView yoloTextView2, @NonNull HistoryFilterView historyFilterView, @NonNull HistoryFilterView historyFilterView2, @NonNull NetworkErrorView networkErrorView, @NonNull View view3, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.adViewContainer = relativeLayout;
        this.adViewLayout = constraintLayout2;
        this.rootLayout = constraintLayout3;
        this.tabLayout = constraintLayout4;
        this.contentLayout = coordinatorLayout;
        this.appBar = appBarLayout;
        this.toolbarLayout = collapsingToolbarLayout;
        this.historyDeleteMode = historyDeleteModeBinding;
        this.historyHomeToolBar = historyHomeToolBarBinding;
        this.lineCreateTab = view;
        this.lineScanTab = view2;
        this.tvTabCreate = yoloTextView;
        this.tvTabScan = yoloTextView2;
        this.generateFilter = historyFilterView;
        this.scanFilter = historyFilterView2;
        this.historyNetworkError = networkErrorView;
        this.topStateBar = view3;
        this.historyPager = viewPager2;
        // These assignments reuse arguments already stored above. viewPager is historyPager,
        // scanFilterView is scanFilter and createFilterView is generateFilter. scanIndicator is
        // lineScanTab, createIndicator is lineCreateTab, editBar is historyDeleteMode, normalBar
        // is historyHomeToolBar and statusBarPlaceholder is topStateBar.
        this.viewPager = viewPager2;
        this.scanFilterView = historyFilterView2;
        this.createFilterView = historyFilterView;
        this.scanIndicator = view2;
        this.createIndicator = view;
        this.editBar = historyDeleteModeBinding;
        this.normalBar = historyHomeToolBarBinding;
        this.statusBarPlaceholder = view3;
    }

    @NonNull
    public static FragmentHistoryHomeBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so when a lookup returns null the throw at the
        // bottom names that id. For example, if the first twelve views resolve and
        // v_generate_filter is missing, the message names v_generate_filter and no later ids are
        // checked.
        int id = R.id.ad_view_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (relativeLayout != null) {
            // The fully qualified R used from here on is the same R class imported at the top.
            id = com.veltania.qr.code.scanner.reader.R.id.ad_view_Layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.ad_view_Layout);
            if (constraintLayout != null) {
                // The root itself is cast rather than looked up, so a root of another type fails
                // with a ClassCastException before the remaining lookups run.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                id = com.veltania.qr.code.scanner.reader.R.id.cl_tab;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.cl_tab);
                if (constraintLayout3 != null) {
                    id = com.veltania.qr.code.scanner.reader.R.id.contentLayout;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.contentLayout);
                    if (coordinatorLayout != null) {
                        id = com.veltania.qr.code.scanner.reader.R.id.home_history_app_bar;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.home_history_app_bar);
                        if (appBarLayout != null) {
                            id = com.veltania.qr.code.scanner.reader.R.id.home_history_toolbar_layout;
                            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.home_history_toolbar_layout);
                            if (collapsingToolbarLayout != null) {
                                id = com.veltania.qr.code.scanner.reader.R.id.i_history_delete_mode;
                                View deleteModeView = ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.i_history_delete_mode);
                                if (deleteModeView != null) {
                                    // The included layout is bound as soon as its view is found.
                                    // Any exception from LayoutHistoryDeleteModeBinding.bind
                                    // leaves this method before the later ids are checked.
                                    LayoutHistoryDeleteModeBinding deleteModeBinding = LayoutHistoryDeleteModeBinding.bind(deleteModeView);
                                    id = com.veltania.qr.code.scanner.reader.R.id.i_history_home_tool_bar;
                                    View toolBarView = ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.i_history_home_tool_bar);
                                    if (toolBarView != null) {
                                        // As with the delete-mode layout, an exception from
                                        // LayoutHistoryHomeAppBarBinding.bind propagates straight
                                        // out of this method.
                                        LayoutHistoryHomeAppBarBinding toolBarBinding = LayoutHistoryHomeAppBarBinding.bind(toolBarView);
                                        id = com.veltania.qr.code.scanner.reader.R.id.line_create_tab;
                                        View lineCreateTab = ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.line_create_tab);
                                        if (lineCreateTab != null) {
                                            id = com.veltania.qr.code.scanner.reader.R.id.line_scan_tab;
                                            View lineScanTab = ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.line_scan_tab);
                                            if (lineScanTab != null) {
                                                id = com.veltania.qr.code.scanner.reader.R.id.tv_tab_create;
                                                YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.tv_tab_create);
                                                if (yoloTextView != null) {
                                                    id = com.veltania.qr.code.scanner.reader.R.id.tv_tab_scan;
                                                    YoloTextView yoloTextView2 = (YoloTextView) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.tv_tab_scan);
                                                    if (yoloTextView2 != null) {
                                                        id = com.veltania.qr.code.scanner.reader.R.id.v_generate_filter;
                                                        // Both filters share the HistoryFilterView type, so
                                                        // swapping their ids or arguments would still
                                                        // compile. Only the constructor's argument order
                                                        // decides which one becomes scanFilter and which
                                                        // becomes generateFilter.
                                                        HistoryFilterView historyFilterView = (HistoryFilterView) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.v_generate_filter);
                                                        if (historyFilterView != null) {
                                                            id = com.veltania.qr.code.scanner.reader.R.id.v_scan_filter;
                                                            HistoryFilterView historyFilterView2 = (HistoryFilterView) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.v_scan_filter);
                                                            if (historyFilterView2 != null) {
                                                                id = com.veltania.qr.code.scanner.reader.R.id.view_history_network_error;
                                                                NetworkErrorView networkErrorView = (NetworkErrorView) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.view_history_network_error);
                                                                if (networkErrorView != null) {
                                                                    id = com.veltania.qr.code.scanner.reader.R.id.view_top_state_bar;
                                                                    View topStateBar = ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.view_top_state_bar);
                                                                    if (topStateBar != null) {
                                                                        id = com.veltania.qr.code.scanner.reader.R.id.vp_history;
                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, com.veltania.qr.code.scanner.reader.R.id.vp_history);
                                                                        if (viewPager2 != null) {
                                                                            // The root view is passed both as the binding root and as rootLayout.
                                                                            return new FragmentHistoryHomeBinding(constraintLayout2, relativeLayout, constraintLayout, constraintLayout2, constraintLayout3, coordinatorLayout, appBarLayout, collapsingToolbarLayout, deleteModeBinding, toolBarBinding, lineCreateTab, lineScanTab, yoloTextView, yoloTextView2, historyFilterView, historyFilterView2, networkErrorView, topStateBar, viewPager2);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentHistoryHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the returned root has no parent and the caller must
        // attach it.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHistoryHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater gets viewGroup, which it can use for layout params, but does not attach the
        // view itself.
        View inflate = layoutInflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.fragment_history_home, viewGroup, false);
        // Attaching happens only when z is true, which requires a non-null viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
