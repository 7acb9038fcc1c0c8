/*
 * Shows the Discover screen: three four-column grids fed by the shared catalog lists, a banner ad
 * slot and a network-error overlay. Views are looked up first in onViewCreated because the VIP and
 * network observers that follow use those references. Grid clicks come back through the adapter
 * listener, which opens the address in the in-app browser and logs an event.
 */
package com.veltania.code.qrscanner.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.code.qrscanner.ad.BannerAdManager;
import com.veltania.code.qrscanner.base.constants.AdConstants;
import com.veltania.code.qrscanner.base.report.EventReporter;
import com.veltania.code.qrscanner.common.AppStateViewModel;
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity;
import com.veltania.code.qrscanner.purchase.common.VipInfoManager;
import com.veltania.code.qrscanner.ui.NetworkErrorView;
import com.veltania.qr.code.scanner.reader.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.gms.ads.AdView;
import com.bribeza.base.app.AppBootstrap;

import java.util.List;

public class DiscoverFragment extends Fragment implements DiscoverItemAdapter.OnItemClickListener {
    /**
     * These are null until initViews runs, which is why the ad methods check adContainer before
     * using it.
     */
    private NetworkErrorView networkErrorView;
    private View topStateBar;
    private ViewGroup adContainer;

    @Override
    public void onItemClick(DiscoverItem discoverItem) {
        if (discoverItem == null) {
            return;
        }

        BrowserToolbarActivity.Companion.openWithInterstitial(requireActivity(), requireActivity().getString(discoverItem.nameRes), discoverItem.url, true, false);

        String nameString = getContext().getResources().getString(discoverItem.nameRes);
        // Builds the event name from the type tag and the lowercased display name, e.g. "stores"
        // with "Target" gives click_stores_target.
        EventReporter.INSTANCE.logEvent(getContext(), "click" + "_" + discoverItem.type + "_" + nameString.toLowerCase(), new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        observeVipState();
        observeNetworkState();
    }

    private void observeVipState() {
        loadBannerAd();
        adContainer.setVisibility(VipInfoManager.getInstance().obtainVipStatus() ? View.GONE : View.VISIBLE);
        // The observer is tied to the view's lifecycle. If the LiveData already holds a value, it
        // is delivered right away, so onVipChanged can run straight after the visibility set
        // above.
        VipInfoManager.getInstance().getVipState().observe(getViewLifecycleOwner(), this::onVipChanged);
    }

    private void setupGridList(RecyclerView recyclerView, List<DiscoverItem> items) {
        // Four columns, and each catalog list has eight entries, so each grid shows two full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each grid gets its own adapter, and setData copies the list it is given.
        DiscoverItemAdapter discoverItemAdapter = new DiscoverItemAdapter(getContext());
        discoverItemAdapter.setData(items);
        discoverItemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(discoverItemAdapter);
    }

    private void onVipChanged(Boolean vip) {
        // Becoming VIP only hides the slot. Losing VIP requests a new banner only while the slot
        // is not visible, so a repeated non-VIP value doesn't reload a banner that is already
        // showing.
        if (vip) {
            hideAdContainer();
        } else if (adContainer.getVisibility() != View.VISIBLE) {
            reloadBannerAd();
        }
    }


    private void reloadBannerAd() {
        loadBannerAd();
    }

    private void initViews(View view) {
        networkErrorView = view.findViewById(R.id.discover_view_network_error);

        topStateBar = view.findViewById(R.id.view_top_state_bar);

        RecyclerView discoverStoreListView = view.findViewById(R.id.discover_store_list_view);
        setupGridList(discoverStoreListView, DiscoverCatalog.stores);

        RecyclerView discoverCategoryListView = view.findViewById(R.id.discover_category_list_view);
        setupGridList(discoverCategoryListView, DiscoverCatalog.categories);

        RecyclerView discoverRecommendListView = view.findViewById(R.id.discover_recommend_list_view);
        setupGridList(discoverRecommendListView, DiscoverCatalog.products);

        adContainer = view.findViewById(R.id.discover_banner_ad_view_container);

        // The spacer's height is set in code from BarUtils.getStatusBarHeight()
        // rather than from the layout.
        ViewGroup.LayoutParams layoutParams = topStateBar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        topStateBar.setLayoutParams(layoutParams);
    }

    private void observeNetworkState() {
        // Uses the current connectivity so the overlay is correct on first display, before the
        // app-state LiveData emits.
        if (!NetworkUtils.isConnected()) {
            networkErrorView.show();
        }

        AppStateViewModel viewModel = AppStateViewModel.Companion.getInstance();
        viewModel.readyData().observe(getViewLifecycleOwner(), connected -> {
            // Emissions are ignored while the fragment is hidden, so the overlay keeps its last
            // state until a later emission arrives.
            if (DiscoverFragment.this.isHidden()) return;
            if (connected) {
                networkErrorView.hide();
            } else {
                networkErrorView.show();
            }
        });

        viewModel.progressData().observe(getViewLifecycleOwner(), code -> {
            if (DiscoverFragment.this.isHidden()) return;
            // Only progress code 0 is acted on. The overlay is reset, then shown or hidden from a
            // fresh connectivity check rather than from the event's value.
            if (code == 0) {
                networkErrorView.resetShow();
                if (!NetworkUtils.isConnected()) {
                    networkErrorView.show();
                } else {
                    networkErrorView.hide();
                }
            }
        });
    }

    private void loadBannerAd() {

        if (adContainer != null) {
            // A new AdView is built on each call, on the application context, and a size is
            // derived from the current activity.
            final AdView adView = new AdView(AppBootstrap.INSTANCE.getAppContext());
            BannerAdManager.INSTANCE.loadBanner(adView, adContainer, BannerAdManager.INSTANCE.getAdSize(getActivity()), AdConstants.Banner.getUnitId(), "banner_scan", "ad_scenes_home_discover");
        }
    }

    public void hideAdContainer() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
