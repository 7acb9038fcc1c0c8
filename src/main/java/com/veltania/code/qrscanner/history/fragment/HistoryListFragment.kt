/*
 * Shows the saved scan or generated results as a list and keeps it in step with the database. The
 * type argument is read when the view is created, and it fixes whether this instance works on
 * scans or on generated codes. Queries go through DBViewModel, and their rows come back through
 * its scanList or generateList LiveData rather than as return values. The adapter's callbacks
 * write deletes, notes and favorites to the database. The host changes the filter with loadPage,
 * and it can also clear the whole tab or toggle delete mode.
 */
package com.veltania.code.qrscanner.history.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.google.mlkit.vision.barcode.common.Barcode
import databinding.HistoryListBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.database.viewmodel.UpdateLiveData
import com.veltania.code.qrscanner.generate.GenerateHomeActivity
import com.veltania.code.qrscanner.history.HistoryDateRanges
import com.veltania.code.qrscanner.history.HistoryViewModel
import com.veltania.code.qrscanner.history.adapter.HistoryAdapter
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.home.HomeViewModel
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.EnterNoteDialog
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.utils.barcodeFormatName
import com.veltania.code.qrscanner.utils.typeStringRes
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

class HistoryListFragment : Fragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so no view is held once the view is gone.
   */
  private var _binding: HistoryListBinding? = null

  /**
   * Throws if it is read outside the span from onCreateView to onDestroyView.
   */
  private val binding get() = _binding!!

  /**
   * Created in setupRecycler; it is null before that, which is why callers use safe calls.
   */
  private var adapter: HistoryAdapter? = null

  private val dbViewModel: DBViewModel by activityViewModels()
  private val historyViewModel: HistoryViewModel by activityViewModels()
  private val homeViewModel: HomeViewModel by activityViewModels()

  /**
   * An empty value means an unfiltered list by date. "Note" and "Barcode" pick special queries,
   * and any other value is used as a format filter (see refreshList).
   */
  private var pageType: String = ""
  /**
   * Limits queries to favorites and switches the empty state to the collection picture and text.
   */
  private var isCollection: Boolean = false
  /**
   * Stays true until setupRecycler reads the arguments. It chooses which list is observed, which
   * enabled flag is published and which screen an item opens.
   */
  private var isScanType = true

  private val favoriteResultData = MutableLiveData<ScanResult>()
  val favoriteResult: LiveData<ScanResult> get() = favoriteResultData

  companion object {

    private const val HISTORY_TYPE_KEY = "bundle_history_type"
    const val TYPE_SCAN = "bundle_history_type_scan"
    const val TYPE_GENERATE = "bundle_history_type_generate"
    const val REQUEST_CODE_RESULT = 1001

    /**
     * The type goes into arguments so that a recreated fragment reads it again.
     */
    fun newInstance(type: String): HistoryListFragment {
      val bundle = Bundle()
      bundle.putString(HISTORY_TYPE_KEY, type)
      return HistoryListFragment().apply {
        arguments = bundle
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = HistoryListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  /**
   * Order matters here. setupRecycler creates the adapter and sets isScanType, and observeData and
   * the callbacks depend on both. refreshList runs last so its result reaches observers that are
   * already attached.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecycler()
    observeData()
    setupAdapterCallbacks()
    refreshList()
  }

  /**
   * The scan branch casts the host to HomeActivity and requires that to hold. The generate branch
   * resets the home tab to 0 before opening the generator.
   */
  private fun onEmptyClick() {
    if (isScanType) {
      ClickReporter.logClick(AppBootstrap.appContext, "click_history_scan")
      (activity as HomeActivity).showScanFragment()
    } else {
      homeViewModel.currentTab = 0
      ActivityUtils.startActivity(requireActivity(), Intent(requireActivity(), GenerateHomeActivity::class.java))
    }
  }

  private fun setupRecycler() {
    binding.emptyLayout.tvEmpty.text = getString(R.string.history_no_history_yet)
    adapter = HistoryAdapter(context)
    (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
    binding.recyclerView.adapter = adapter
    binding.btnGenerate.visibility = if (isScanType) View.GONE else View.VISIBLE
    // A missing or unknown type leaves isScanType true and keeps the empty-action text as it was.
    when (arguments?.getString(HISTORY_TYPE_KEY)) {
      TYPE_GENERATE -> {
        isScanType = false
        binding.emptyLayout.llEmptyAction.text =
          getString(R.string.history_empty_generate_now)
      }

      TYPE_SCAN -> {
        isScanType = true
        binding.emptyLayout.llEmptyAction.text =
          getString(R.string.history_empty_scan_now)
      }
    }
  }

  /**
   * Leaves delete mode and replaces the filter. The defaults restore the unfiltered,
   * non-collection list.
   */
  fun loadPage(format: String = "", isCollection: Boolean = false) {
    adapter?.setDeleteMode(false)
    pageType = format
    this.isCollection = isCollection
    refreshList()
  }

  /**
   * show is true when the list is empty. The flag is published to the view model field for this
   * tab only. The empty picture and text are updated whether or not the empty state is shown.
   */
  private fun updateEmptyState(show: Boolean) {
    if (isScanType) {
      historyViewModel.scanEnabled.value = show
    } else {
      historyViewModel.generateEnabled.value = show
    }
    if (show) {
      binding.emptyLayout.root.show()
    } else {
      binding.emptyLayout.root.hide()
    }
    // The collection page has its own empty picture and text and no action button
    if (isCollection) {
      binding.emptyLayout.ivEmpty.setImageResource(R.mipmap.qr_img_no_collections)
      binding.emptyLayout.tvEmpty.text = getString(R.string.drawer_activity_collection_no_collection)
      binding.emptyLayout.llEmptyAction.visibility = View.GONE
    } else {
      binding.emptyLayout.ivEmpty.setImageResource(R.mipmap.qr_img_no_history)
      binding.emptyLayout.tvEmpty.text = getString(R.string.history_no_history_yet)
      binding.emptyLayout.llEmptyAction.visibility = View.VISIBLE
    }
  }

  /**
   * The dialog is prefilled with the existing note, or with the format when there is no note. The
   * row is updated in the adapter straight away, then the note is written to the database.
   */
  private fun showNoteDialog(result: ScanResult) {
    val oldNote = result.note.ifEmpty { result.format }
    EnterNoteDialog.showDialog(activity, oldNote) { note: String ->
      var newNote = note
      // A blank note falls back to a default name for the code
      if (note.isBlank()) {
        // For example, a generated non-QR barcode with a blank note is named by barcodeFormatName,
        // while a scan gets its type string.
        newNote = if (result.isScan || result.barcodeType == Barcode.FORMAT_QR_CODE) {
          getString(result.typeStringRes())
        } else {
          barcodeFormatName(result.barcodeType)
        }
      }
      result.note = newNote
      adapter?.updateResult(result)
      dbViewModel.updateResultNote(result.id, newNote)
    }
  }

  /**
   * Does nothing while detached. "Barcode" always runs the generated-barcode query and ignores
   * isScanType, whereas the other branches pass it through.
   */
  private fun refreshList() {
    context?.let { ctx ->
      if (pageType.isBlank()) {
        dbViewModel.getResultListByDate(isScanType, HistoryDateRanges.ranges(ctx), isCollection)
      } else if (pageType == "Note") {
        dbViewModel.queryResultByNoteNotNull(isScanType, HistoryDateRanges.ranges(ctx), isCollection)
      } else if (pageType == "Barcode") {
        dbViewModel.queryResultByGenerateBarcode(HistoryDateRanges.ranges(ctx), isCollection)
      } else {
        dbViewModel.queryResultByFormat(isScanType, HistoryDateRanges.ranges(ctx), pageType, isCollection)
      }
    }
  }

  /**
   * All observers are bound to viewLifecycleOwner. Only one of scanList and generateList is
   * observed, chosen once when the view is created.
   */
  private fun observeData() {
    ScanDataHolder.getInstance()
      .getScanResult()
      .observe(viewLifecycleOwner) { scanResult ->
        adapter?.updateResult(scanResult)
      }
    // Any source holder update resets the page to the unfiltered, non-collection list.
    ScanDataHolder.getInstance().getSourceHolder()
      .observe(viewLifecycleOwner) {
        loadPage()
      }

    if (isScanType) {
      dbViewModel.scanList.observe(viewLifecycleOwner) {
        adapter?.setBeans(it)
        updateEmptyState(adapter?.isWithoutResults() == true)
      }
    } else {
      dbViewModel.generateList.observe(viewLifecycleOwner) {
        adapter?.setBeans(it)
        updateEmptyState(adapter?.isWithoutResults() == true)
        // The generate button is hidden while the list is empty
        binding.btnGenerate.visibility = if (adapter?.isWithoutResults() == true) View.GONE else View.VISIBLE
      }
    }
    // A non-null id triggers a reload of that row. The row arrives through scanResultLiveData and
    // is refreshed in place.
    UpdateLiveData.getInstance().observe(viewLifecycleOwner) { progress ->
      progress?.let { dbViewModel.getResultById(it) }
    }
    dbViewModel.scanResultLiveData.observe(viewLifecycleOwner) { scanResult ->
      adapter?.updateResult(scanResult)
    }
  }

  private fun setupAdapterCallbacks() {
    adapter?.setOnItemClick { _: Int, scanResult: ScanResult ->
      val intent = Intent()
      // The same source value is passed as EXTRA_SOURCE below. The holder is shared through the
      // ScanDataHolder singleton.
      val sourceHolder = ScanSourceHolder().apply {
        source = 30
        mode = 0
        barcodeType = scanResult.barcodeType
        result = scanResult
      }
      ScanDataHolder.getInstance().setSourceHolder(sourceHolder)
      // Generated results open ResultQRActivity with no extras and rely on the source holder.
      // Scans also carry the result and the source as extras.
      if (!isScanType) {
        intent.setClass(AppBootstrap.appContext, ResultQRActivity::class.java)
      } else {
        intent.setClass(AppBootstrap.appContext, ResultInfoActivity::class.java)
          .putExtra(ResultInfoView.EXTRA_SCAN_RESULT, scanResult)
          .putExtra(ResultInfoView.EXTRA_SOURCE, 30)
      }
      // When detached, the format is not logged and the result screen is not opened. The source holder
      // has already been set by this point.
      context?.let {
        ClickReporter.logClickFormat(it, scanResult.format)
        activity?.let { act -> ActivityUtils.startActivityForResult(act, intent, REQUEST_CODE_RESULT) }
      }
    }

    adapter?.setOnDelete { scanResult: ScanResult ->
      dbViewModel.delete(scanResult)
      // The empty state is shown at once if the adapter now reports no rows, without waiting for a
      // requery.
      if (adapter?.isWithoutResults() == true) {
        updateEmptyState(true)
      }
    }

    // Writes the item's current isCollection value to the database, and the toast reflects that
    // value.
    adapter?.setOnCollectionChanged { scanResult: ScanResult? ->
      scanResult?.let { sr ->
        dbViewModel.updateResultCollection(sr.id, sr.isCollection)
        if (sr.isCollection) {
          val msg = resources.getString(R.string.toast_favored)
          ToastHelper.showToast(true, msg)
        } else {
          val msg = resources.getString(R.string.toast_un_favored)
          ToastHelper.showToast(true, msg)
        }
      }
    }

    adapter?.setOnDetailClick { scanResult: ScanResult? ->
      scanResult?.let { showNoteDialog(it) }
    }

    // A long press only reports selection through historyViewModel.
    adapter?.setOnLongClick {
      historyViewModel.setScanSelected(true)
    }

    binding.emptyLayout.llEmptyAction.setOnClickListener {
      onEmptyClick()
    }

    binding.btnGenerate.setOnClickListener {
      onGenerateClick()
    }
  }

  private fun onGenerateClick() {
    activity?.let { act ->
      ClickReporter.logClick(act, "click_generate_page")
      ActivityUtils.startActivity(act, Intent(act, GenerateHomeActivity::class.java))
    }
  }

  /**
   * Deletes every stored record of this tab's type, empties the adapter and shows the empty state
   * right away.
   */
  fun refresh() {
    dbViewModel.deleteAll(isScanType)
    adapter?.clearItems()
    updateEmptyState(true)
  }

  /**
   * Switches the adapter's delete mode. loadPage always turns it off again.
   */
  fun setSelectionMode(enabled: Boolean) {
    adapter?.setDeleteMode(enabled)
  }
}
