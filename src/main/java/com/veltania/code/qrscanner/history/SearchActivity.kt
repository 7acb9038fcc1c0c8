package com.veltania.code.qrscanner.history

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
import com.veltania.code.qrscanner.base.util.ActivityHelper
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.history.SearchModels.SearchGroup
import com.veltania.code.qrscanner.history.adapter.HistoryAdapter
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.bean.ResultBean
import com.veltania.code.qrscanner.scan.viewmodel.ScanAccessoryManager
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import databinding.ActivitySearchBinding

class SearchActivity : ToolbarCommonActivity() {
    private lateinit var binding: ActivitySearchBinding

    private val historyAdapter: HistoryAdapter by lazy {
        HistoryAdapter(this)
    }
    private val dbViewModel: DBViewModel by viewModels()

    /**
     * Groups still to be searched, one at a time, in the order loadFilters adds them. The head is
     * the group whose search is in flight.
     */
    private var results = arrayListOf<SearchGroup>()
    /**
     * Stays true until some group returns items. Only while it is true does an empty group show
     * the no-result views.
     */
    private var searching = true
    private fun observeResults() {
        dbViewModel.searchResults().observe(this) {
            // Each emitted result consumes one pending group; the next group is searched while any remain.
            results.removeFirst()
            if (it.items.isNotEmpty()) {
                historyAdapter.update(it, binding.etHistorySearchInput.text.toString())
            }
            if (results.isNotEmpty()) {
                search(binding.etHistorySearchInput.text.toString())
            }
            // With four groups, an empty first group shows the no-result views. A later non-empty
            // group hides them and clears searching, so any empty groups after that leave them
            // hidden.
            if (it.items.isEmpty() && searching) {
                binding.ivNoResult.show()
                binding.tvNoResult.show()
            } else {
                searching = false
                binding.ivNoResult.hide()
                binding.tvNoResult.hide()
            }
        }
    }

    /**
     * Searches only the head group, so results must be non-empty here. first() throws on an empty
     * list.
     */
    private fun search(search: String) {
        dbViewModel.search(search, results.first())
    }

    private fun setupViews() {
        if (NetworkUtils.FlipsSoloistSubmitted()) {
            setSearchEnabled(false)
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
                    // Same close steps as onBackPressed, done before the activity finishes.
                    closeSearch()
                    finish()
                }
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
            val accessory = ResultBean()
            accessory.scanResult = result
            accessory.type = 2
            accessory.maxCount = 40
            accessory.id = result.id
            // The accessory is saved before either result screen is started. isScan picks which
            // one.
            ScanAccessoryManager.instance.saveAccessory(accessory)
            if (result.isScan) {
                val intent = Intent(this, ResultInfoActivity::class.java)
                ActivityHelper.start(this, intent)
            } else {
                val intent = Intent(this, ResultQRActivity::class.java)
                ActivityHelper.start(this, intent)
            }
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            v.clearFocus()
            historyAdapter.clear()
            // Order matters: the flag is reset and the groups are queued before search reads the
            // head of results.
            searching = true
            loadFilters()
            search(v.text.toString())
            KeyboardUtils.SoftSecondsInterlace(binding.etHistorySearchInput)
        }
        // Returning false lets the default editor-action handling still run.
        return false
    }

    private fun loadFilters() {
        results.add(SearchGroups.scannedGroup(this))
        results.add(SearchGroups.createdGroup(this))
        results.add(SearchGroups.favoriteGroup(this))
        results.add(SearchGroups.otherGroup())
    }


    private fun closeSearch() {
        KeyboardUtils.SoftSecondsInterlace(binding.etHistorySearchInput)
        AdShowManager.showAd(this, "ad_scenes_open_history_with_search")
    }

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        setSearchEnabled(false)
    }

    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        setSearchEnabled(true)
        KeyboardUtils.SoftSecondsInterlace(binding.etHistorySearchInput)
    }

    override fun onBackPressed() {
        closeSearch()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must be inflated first, since the views, listeners and observer all read it.
        setupViews()
        observeResults()
    }
}
