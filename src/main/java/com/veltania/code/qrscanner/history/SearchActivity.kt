/*
 * Searches the scan history for a typed key, one date range at a time. The keyboard search action
 * clears the list, queues four ranges in results and queries the first. Each result from
 * DBViewModel drops that range, adds any matches to the adapter and starts the query for the next
 * range. The searching flag decides whether the empty-result views stay shown. AppStateViewModel's
 * ready state enables or disables the search box, and tapping a row stores a ScanSourceHolder
 * before opening a result screen.
 */
package com.veltania.code.qrscanner.history

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.history.bean.HistoryByDateBean
import com.veltania.code.qrscanner.history.adapter.HistoryAdapter
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import databinding.ActivityHistorySearchBinding

class SearchActivity : ToolbarCommonActivity() {
    private lateinit var binding: ActivityHistorySearchBinding

    private val historyAdapter: HistoryAdapter by lazy {
        HistoryAdapter(this)
    }
    private val dbViewModel: DBViewModel by viewModels()

    /**
     * Date ranges still to be queried; the head is the range whose query is in flight, and search
     * calls first(), which throws if the list is empty.
     */
    private var results = arrayListOf<HistoryByDateBean>()
    /**
     * Stays true until some range returns matches, so the empty-result views stay shown only while
     * nothing has been found.
     */
    private var searching = true
    private fun observeResults() {
        dbViewModel.resultItem().observe(this) {
            // Each emitted result consumes one pending group; the next group is searched while any remain.
            results.removeFirst()
            if (it.resultList.isNotEmpty()) {
                historyAdapter.updateBean(it, binding.etHistorySearchInput.text.toString())
            }
            if (results.isNotEmpty()) {
                search(binding.etHistorySearchInput.text.toString())
            }
            // Example with today, this week, last week and all: if today is empty the views show;
            // if this week has matches, searching turns false and they hide; later empty ranges
            // keep them hidden. They stay visible only if all four ranges come back empty.
            if (it.resultList.isEmpty() && searching) {
                binding.ivNoResult.show()
                binding.tvNoResult.show()
            } else {
                searching = false
                binding.ivNoResult.hide()
                binding.tvNoResult.hide()
            }
        }
    }

    private fun search(search: String) {
        dbViewModel.queryResultByKey(search, results.first())
    }

    private fun setupViews() {
        // Enables the box at once when already connected, before readyData first emits.
        if (NetworkUtils.isConnected()) {
            setSearchEnabled(false)
        }
        // A true value enables the box; false disables it and hides the keyboard.
        AppStateViewModel.getInstance().readyData().observe(this) {
            if (it) onNetworkConnected() else onNetworkDisconnected()
        }
        binding.etHistorySearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etHistorySearchInput.text.isNotEmpty()) {
                    binding.ivClear.show()
                } else {
                    binding.ivClear.hide()
                }
            }
        })

        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        val listener = View.OnClickListener {
            when (it) {
                binding.ivBack -> {
                    closeSearch()
                    finish()
                }
                // Only empties the box; the afterTextChanged watcher then hides this icon, and the
                // list keeps its current items.
                binding.ivClear -> binding.etHistorySearchInput.setText("")
                else -> {
                }
            }
        }
        binding.ivBack.setOnClickListener(listener)
        binding.ivClear.setOnClickListener(listener)
        binding.etHistorySearchInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        historyAdapter.setOnItemClick { position, result ->
            val sourceHolder = ScanSourceHolder()
            sourceHolder.result = result
            sourceHolder.source = 2
            sourceHolder.limit = 40
            // The source holder is saved before either result screen is started. isScan picks which
            // one.
            ScanDataHolder.getInstance().setSourceHolder(sourceHolder)
            if (result.isScan) {
                val intent = Intent(this, ResultInfoActivity::class.java)
                    .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, result)
                    .putExtra(ResultInfoView.EXTRA_SOURCE, 2)
                ActivityUtils.startActivity(this, intent)
            } else {
                // This intent carries no extras; only the scan branch passes the result and source
                // in the intent.
                val intent = Intent(this, ResultQRActivity::class.java)
                ActivityUtils.startActivity(this, intent)
            }
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            v.clearFocus()
            historyAdapter.clearItems()
            searching = true
            // Queues today, this week, last week and all, and the observer takes them off in that
            // same order.
            loadFilters()
            search(v.text.toString())
            KeyboardUtils.hideSoftInput(binding.etHistorySearchInput)
        }
        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs.
        return false
    }

    private fun loadFilters() {
        results.add(HistoryDateRanges.todayRange(this))
        results.add(HistoryDateRanges.thisWeekRange(this))
        results.add(HistoryDateRanges.lastWeekRange(this))
        results.add(HistoryDateRanges.allRange())
    }


    /**
     * Both the back icon and the system back press call this, so each hides the keyboard and shows
     * the ad for this scene before leaving.
     */
    private fun closeSearch() {
        KeyboardUtils.hideSoftInput(binding.etHistorySearchInput)
        AdShowManager.showAd(this, "ad_scenes_open_history_with_search")
    }

    // true while offline: the search box is locked until the connection is back
    private fun setSearchEnabled(offline: Boolean) {
        binding.etHistorySearchInput.isEnabled = !offline
    }

    private fun onNetworkConnected() {
        setSearchEnabled(false)
    }

    private fun onNetworkDisconnected() {
        setSearchEnabled(true)
        KeyboardUtils.hideSoftInput(binding.etHistorySearchInput)
    }

    override fun onBackPressed() {
        closeSearch()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupViews and observeResults, since both read it
        // and reading the lateinit field unassigned throws.
        binding = ActivityHistorySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeResults()
    }
}
