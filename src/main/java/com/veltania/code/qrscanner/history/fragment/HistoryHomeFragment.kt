/*
 * Hosts a two-page history screen, with scan records on page 0 and generated records on page 1,
 * and keeps the tab labels, indicators, filter panels and toolbars matching the selected page.
 * Each page has its own filter keyword, while the collected toggle applies to both pages; any
 * change re-runs the adapter's search for both pages. Edit mode swaps the normal toolbar for an
 * edit bar and turns on selection in the adapter; refreshList and the cancel or delete-all actions
 * leave it. Observers on shared view models react to data updates, list selection, skin changes,
 * VIP state and network state, all tied to the view lifecycle.
 */
package com.veltania.code.qrscanner.history.fragment

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.history.HistoryViewModel
import com.veltania.code.qrscanner.history.SearchActivity
import com.veltania.code.qrscanner.history.adapter.HistoryViewPagerAdapter
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.ui.CommonDialog
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinManager
import com.syderix.skin.SkinResources
import com.syderix.skin.utils.SkinUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import databinding.FragmentHistoryHomeBinding

class HistoryHomeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so viewBinding throws if it is read
     * outside that window.
     */
    private var binding: FragmentHistoryHomeBinding ?= null
    private val historyViewModel : HistoryViewModel by activityViewModels()
    /**
     * Created on first use in initPager, with this fragment as the pages' host.
     */
    private val pagerAdapter: HistoryViewPagerAdapter by lazy {
        HistoryViewPagerAdapter(this)
    }

    private var scanFragment : HistoryListFragment? = null
    private var createFragment : HistoryListFragment?= null
    /**
     * One collected flag for both pages: refreshList passes it to the search of page 0 and page 1.
     */
    private var isCollected = false
    private var isEditMode : Boolean = false
    /**
     * A blank keyword means no type filter on that page; the filter views' select listeners write
     * these, and they decide the filter icon state.
     */
    private var scanKeyword = ""
    private var createKeyword = ""

    private val viewBinding : FragmentHistoryHomeBinding
        get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHistoryHomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The order matters: initPager must attach the adapter before initEvent registers the page
     * callback and before initObserver reads currentItem.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPager()
        initEvent()
        initObserver()
        observeVipState()
        initNetworkHandle()
    }

    //init pager
    private fun initPager() {
        // The type list is set before the adapter is attached, so the pager builds its pages from
        // it.
        pagerAdapter.historyTypes = arrayListOf("bundle_history_type_scan","bundle_history_type_generate")
        viewBinding.viewPager.adapter = pagerAdapter
        // A limit of 2 keeps both pages alive, so a search can reach the page that is not on
        // screen.
        viewBinding.viewPager.offscreenPageLimit = 2
        scanFragment = pagerAdapter.fragmentAt(0)
        createFragment = pagerAdapter.fragmentAt(1)
        viewBinding.scanFilterView.setupType(true)
        viewBinding.createFilterView.setupType(false)
        // The placeholder is sized to the status bar height, so the content starts below the bar.
        viewBinding.statusBarPlaceholder.layoutParams.height = BarUtils.getStatusBarHeight()
        viewBinding.statusBarPlaceholder.setBackgroundColor(SkinResources.instance.getColor(
            R.color.color_theme))
    }

    //init all the events
    private fun initEvent() {
        viewBinding.apply {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when(position) {
                        0 -> {
                            updateTabColors(R.color.color_theme, R.color.color_ACB0BE)
                            // Closes the other page's filter panel if it is open. The
                            // setFilterActive call after it then sets the icon from this page's
                            // own keyword; that later call wins.
                            refreshPage(1)
                            setFilterActive(scanKeyword.isNotBlank())
                            viewBinding.scanIndicator.visibility = View.VISIBLE
                            viewBinding.createIndicator.visibility = View.GONE
                        }
                        else -> {
                            updateTabColors(R.color.color_ACB0BE, R.color.color_theme)
                            refreshPage(0)
                            setFilterActive(createKeyword.isNotBlank())
                            viewBinding.scanIndicator.visibility = View.GONE
                            viewBinding.createIndicator.visibility = View.VISIBLE
                        }
                    }
                }
            })
            //click the search
            normalBar.searchButton.setOnClickListener {
                activity?.let {
                    ActivityUtils.startActivity(it, Intent(it,SearchActivity::class.java))
                }
                // With the default -1, refreshPage works on the current page and hides its filter
                // panel if it is showing.
                refreshPage()
            }
            //click the tab scan
            tvTabScan.setOnClickListener {
                onScanTabClick()
            }
            //click the tab create
            tvTabCreate.setOnClickListener {
                onCreateTabClick()
            }
            //click the filter
            normalBar.filterButton.setOnClickListener {
               onFilterClick()
            }
            //click the delete
            normalBar.deleteButton.setOnClickListener {
                onDeleteModeClick(it)
            }
            //click the cancel
            editBar.cancelButton.setOnClickListener {
               onCancelEditClick()
            }
            //click the delete all
            editBar.deleteAllButton.setOnClickListener {
                onDeleteAllClick()
            }
            //set the update filter of the scan
            scanFilterView.setOnSelectTypeListener = {
                if (it == null) {
                    // 支持取消选择（设置回全部）
                    scanKeyword = ""
                    setFilterActive(false)
                } else {
                    scanKeyword = it.key
                    setFilterActive(true)
                }
                refreshList()
                refreshPage()
            }
            //set the update filter of the create

            createFilterView.setOnSelectTypeListener = {
                if (it == null) {
                    // 支持取消选择（设置回全部）
                    createKeyword = ""
                    setFilterActive(false)
                } else {
                    createKeyword = it.key
                    setFilterActive(true)
                }
                refreshList()
                refreshPage()
            }
            //set the hide of the create
            createFilterView.setOnHideListener = {
                setFilterActive(createKeyword.isNotBlank())
            }
            //set the hide of the scan
            scanFilterView.setOnHideListener = {
                setFilterActive(scanKeyword.isNotBlank())
            }
            normalBar.collectButton.setOnClickListener {
                onCollectClick()
            }
        }
    }

    //click the collect
    private fun onCollectClick() {
        // Toggling switches the icon and searches both pages again; only turning it on is reported
        // as a click.
        isCollected = !isCollected

        if (isCollected) {
            viewBinding.normalBar.collectButton.setImageResource(R.mipmap.xscan_ic_collection_selected_top)
            //track the event
            context?.let {
                ClickReporter.logClick(it,"click_history_collect")
            }
        } else {
            viewBinding.normalBar.collectButton.setImageResource(R.mipmap.qr_ic_collection_unselected)
        }
        refreshList()
    }

    /**
     * Leaving edit mode here restores the normal toolbar and page swiping before searching. Page 0
     * uses scanKeyword and page 1 uses createKeyword, with the shared collected flag.
     */
    private fun refreshList() {
        if (isEditMode) {
            viewBinding.viewPager.isUserInputEnabled = true
            viewBinding.editBar.root.visibility = View.GONE
            viewBinding.normalBar.root.visibility = View.VISIBLE
            isEditMode = false
        }
        pagerAdapter.search(0, scanKeyword,isCollected)
        pagerAdapter.search(1, createKeyword,isCollected)
    }

    /**
     * -1 stands for the current page. For example, refreshPage() on page 1 with the create panel
     * open hides that panel. It then sets the icon from that panel's selectFormat: active if it is
     * non-blank, inactive if it is null or blank.
     */
    private fun refreshPage(position : Int = -1) {
        val resolvedPosition = if (position == -1) {
            viewBinding.viewPager.currentItem
        } else {
            position
        }
        if (resolvedPosition == 0 && viewBinding.scanFilterView.isShowing) {
            viewBinding.scanFilterView.hide()
            val selected = viewBinding.scanFilterView.selectFormat
            setFilterActive(!selected.isNullOrBlank())
        } else if (resolvedPosition == 1 && viewBinding.createFilterView.isShowing) {
            viewBinding.createFilterView.hide()
            val selected = viewBinding.createFilterView.selectFormat
            setFilterActive(!selected.isNullOrBlank())
        }
    }

    private fun onDeleteModeClick(view: View) {
        refreshPage()
        ClickReporter.logClick(view.context,"click_history_delete")
        // Flips the flag and passes it to the adapter, while the bars below are always set to the
        // edit layout. INVISIBLE keeps the normal bar's layout space.
        isEditMode = !isEditMode
        pagerAdapter.setSelectionMode(isEditMode)
        viewBinding.editBar.root.visibility = View.VISIBLE
        viewBinding.normalBar.root.visibility = View.INVISIBLE
    }

    private fun onCancelEditClick() {
        if(isEditMode) {
            viewBinding.editBar.root.visibility = View.GONE
            viewBinding.normalBar.root.visibility = View.VISIBLE
            pagerAdapter.setSelectionMode(false)
            isEditMode = false
        }
    }

    /**
     * Asks before deleting; only the right-hand button acts.
     */
    private fun onDeleteAllClick() {
        activity?.let {
            CommonDialog(it).setTitleRes(R.string.history_delete_delete_all_title)
                .setLeftButton(R.string.history_delete_delete_all_cancel) { dialog ->
                    dialog.dismiss()
                }
                .setRightButton(R.string.history_delete_delete_all_delete)
                { dialog ->
                    dialog.dismiss()
                    // Refreshes only the page that is on screen. Clicking the cancel button
                    // afterwards reuses onCancelEditClick to leave edit mode.
                    pagerAdapter.refreshTab(viewBinding.viewPager.currentItem)
                    viewBinding.editBar.cancelButton.callOnClick()
                }.show()
        }
    }

    private fun observeVipState() {
        // Loads a banner and sets the container visibility before observing, based on the status
        // read at that moment. For a non-VIP user the container is already VISIBLE, so the
        // observer's first false value does not load a second banner.
        loadBanner()
        setAdVisibility()
        VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) {
            if(it) {
                hideAdContainer()
            } else {
                // The banner is loaded only when the container is not visible, which avoids
                // stacking loads while one is shown.
                if (viewBinding.adViewContainer.visibility != View.VISIBLE) {
                    loadBanner()
                }
            }

        }
    }

    private fun initObserver() {
        //observe the data update
        historyViewModel.dataUpdated.observe(viewLifecycleOwner) {
            refreshList()
        }
        //observe the edit update
        historyViewModel.scanSelected.observe(viewLifecycleOwner) {
            // A selection made in a list enters edit mode by clicking the delete button, so
            // onDeleteModeClick runs, including its click report. It is skipped if edit mode is
            // already on.
            if(!isEditMode) {
                viewBinding.normalBar.deleteButton.callOnClick()
            }
        }
        // After a skin change, the tab colors are applied again for whichever page is current.
        SkinManager.instance.updateSignal.observe(viewLifecycleOwner) {
            if (viewBinding.viewPager.currentItem == 0) {
                updateTabColors(R.color.color_theme, R.color.color_ACB0BE)
            } else {
                updateTabColors(R.color.color_ACB0BE, R.color.color_theme)
            }
        }
    }



    private fun onScanTabClick() {
        updateTabColors(R.color.color_theme, R.color.color_ACB0BE)
        // Changing the page also fires onPageSelected, which repeats the color and indicator
        // updates and handles the filter panels.
        viewBinding.viewPager.setCurrentItem(0,true)
        viewBinding.scanIndicator.visibility = View.VISIBLE
        viewBinding.createIndicator.visibility = View.GONE

    }

    private fun onCreateTabClick() {
        updateTabColors(R.color.color_ACB0BE, R.color.color_theme)
        viewBinding.viewPager.setCurrentItem(1,true)
        viewBinding.scanIndicator.visibility = View.GONE
        viewBinding.createIndicator.visibility = View.VISIBLE
    }

    private fun onFilterClick() {
        context?.let {
            ClickReporter.logClick(it,"click_history_funnel")
        }
        if (viewBinding.viewPager.currentItem == 0) {
            // toggle's result sets the icon, so the icon matches the panel of the current page
            // only.
            setFilterActive(viewBinding.scanFilterView.toggle())
        } else setFilterActive(viewBinding.createFilterView.toggle())
    }



    private fun updateTabColors(scanColor: Int, createColor: Int) {
        viewBinding.apply {
            // Colors are set through the skin utilities using resource ids, so they follow the
            // active skin.
            SkinUtils.setTextColorRes(tvTabScan,scanColor)
            SkinUtils.setTextColorRes(tvTabCreate,createColor)
        }
    }

    private fun initNetworkHandle() {
        // Shows the error view at once if offline, before any network change arrives.
        if (!NetworkUtils.isConnected()) viewBinding.historyNetworkError.show()

        //observe the network change
        AppStateViewModel.getInstance().readyData().observe(viewLifecycleOwner) {
            // Updates are ignored while the fragment is hidden, so the error view keeps its last
            // state until a later value arrives.
            if (isHidden) return@observe
            if (it) {
                viewBinding.historyNetworkError.hide()
            } else {
                viewBinding.historyNetworkError.show()
            }
        }
        //observe the network request
        AppStateViewModel.getInstance().progressData().observe(viewLifecycleOwner) {
            if (isHidden) return@observe
            // Only a progress value of 3 acts. It resets the error view's shown state and then
            // sets it again from a fresh connectivity check.
            if (it == 3) {
                viewBinding.historyNetworkError.resetShow()
                if (!NetworkUtils.isConnected()) {
                    viewBinding.historyNetworkError.show()
                } else {
                    viewBinding.historyNetworkError.hide()
                }
            }
        }
    }

    // 加载横幅广告
    fun loadBanner() {
        val layout_banner: RelativeLayout = viewBinding.adViewContainer
        // The ad view is built from the application context. Its size comes from the activity, and
        // both are passed to BannerAdManager with the container and the two scene labels.
        val mAdView = AdView(AppBootstrap.appContext)
        BannerAdManager.loadBanner(
            mAdView,
            layout_banner,
            BannerAdManager.getAdSize(activity),
            AdConstants.Banner.getUnitId(),
            "banner_scan",
            "ad_scenes_home_history"
        )

    }

    private fun setAdVisibility() {
        // Reads the VIP status at this moment; later changes come through the observer in
        // observeVipState.
        viewBinding.adViewContainer.visibility =
            if (!VipInfoManager.getInstance().obtainVipStatus()) View.VISIBLE else View.GONE
    }

    private fun hideAdContainer() {
        viewBinding.adViewContainer.visibility = View.GONE
    }

    /**
     * Changes only the filter icon; the filtering itself comes from the keywords passed in
     * refreshList.
     */
    fun setFilterActive(isActive: Boolean) {
        if (isActive) {
            viewBinding.normalBar.filterButton.setImageResource(R.mipmap.qr_ic_history_filter_selected)
        } else viewBinding.normalBar.filterButton.setImageResource(R.mipmap.qr_ic_history_filter_unselected)
    }
}
