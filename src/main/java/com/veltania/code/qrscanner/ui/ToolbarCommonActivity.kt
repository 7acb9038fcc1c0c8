/*
 * Serves as a base activity that places each subclass layout inside a shared toolbar layout. It
 * manages the toolbar's title, its right-hand action views and a network error view. onCreate
 * inflates activity_toolbar_base through the superclass, and initViews then caches its views. The
 * overridden setContentView methods put subclass content into contentWrapper. Connectivity data
 * from AppStateViewModel shows or hides the error view, and the error view's show and dismiss
 * listeners hide or restore the right layout, so the action views are out of reach while offline.
 */
package com.veltania.code.qrscanner.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.baseui.CommonActivity
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.qr.code.scanner.reader.R
import androidx.core.os.bundleOf
import com.syderix.skin.SkinResources
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

open class ToolbarCommonActivity : CommonActivity() {

    private var appBar: ConstraintLayout? = null
    private var topStateBar: View? = null
    private var mainLayout: LinearLayout? = null
    private var rightLayout: LinearLayout? = null
    private var backTitle: TextView? = null
    private var contentWrapper: ViewGroup? = null
    private var networkErrorView: NetworkErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The superclass call is needed here because this class's own setContentView puts content
        // into contentWrapper, which is still null at this point. Subclasses must call
        // setContentView after super.onCreate, or their layout has no parent to attach to.
        super.setContentView(R.layout.activity_toolbar_base)

        initViews()
        initWindow()
        observeNetwork()
    }

    private fun initViews() {
        topStateBar = super.findViewById(R.id.view_top_state_bar)
        appBar = super.findViewById(R.id.cl_app_bar)
        contentWrapper = super.findViewById<View>(R.id.content_wrapper_view) as ViewGroup
        mainLayout = super.findViewById(R.id.tb_ll_main_layout)
        rightLayout = super.findViewById(R.id.tb_rl_right_layout)
        backTitle = super.findViewById(R.id.tv_toolbar_back_title)
        networkErrorView = super.findViewById(R.id.view_network_error)
        // The top bar is sized to the status bar height and painted with the skin's theme color,
        // filling the area behind the transparent status bar set in initWindow.
        topStateBar?.layoutParams?.height = BarUtils.getStatusBarHeight()
        topStateBar?.setBackgroundColor(SkinResources.instance.getColor(R.color.color_theme))
        backTitle?.setOnClickListener {
            try {
                // Ignores clicks that arrive while the activity is finishing or destroyed. Any
                // Throwable from back handling is printed instead of crashing the app.
                if (isDestroyed || isFinishing) return@setOnClickListener
                onBackPressed()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun initWindow() {

        BarUtils.setStatusBarColor(this.window, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this.window, false)
        BarUtils.setNavBarLightMode(this.window, false)
    }

    // Shows or hides the network error view as connectivity changes.
    private fun observeNetwork() {
        // Covers the state at start-up, since otherwise the error view is only toggled when
        // readyData emits a value.
        if (!NetworkUtils.isConnected()) {
            networkErrorView?.show()
        }
        AppStateViewModel.getInstance().readyData()
            .observe(this) {
                if (!it) networkErrorView?.show() else networkErrorView?.hide()
            }
        networkErrorView?.setOnDismissListener { showRightLayout() }
        networkErrorView?.setOnShowListener { hideRightLayout() }
    }

    fun setAppBarVisible(visible: Boolean) {
        if (visible) appBar?.setVisibility(View.VISIBLE) else appBar?.setVisibility(View.GONE)
    }

    fun setAppBarColor(@ColorRes color: Int) {
        appBar?.setBackgroundColor(resources.getColor(color))
    }

    fun setToolbarTitle(@StringRes title: Int) {
        // Each call builds a new TextView and replaces whatever setToolbarMainView held before.
        // The text is sized in dip, not sp, so it does not follow the user's font scale.
        val tittle = TextView(this)
        tittle.text = resources.getString(title)
        tittle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tittle.setTextColor(resources.getColor(R.color.toolbar_tittle))
        setToolbarMainView(tittle)
    }

    fun setToolbarTitle(title: String?) {
        val tittle = TextView(this)
        tittle.text = title
        tittle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tittle.setTextColor(resources.getColor(R.color.toolbar_tittle))
        setToolbarMainView(tittle)
    }

    fun setToolbarMainView(view: View?) {
        mainLayout?.visibility = View.VISIBLE
        mainLayout?.removeAllViews()
        mainLayout?.addView(view)
    }

    /**
     * Puts the screen's action views at the right of the toolbar; a click runs onClick with the
     * clicked view as receiver, so one handler tells them apart.
     */
    fun setToolbarRightLayout(vararg views: View?, onClick: View.() -> Unit) {
        rightLayout?.removeAllViews()
        views.filterNotNull().forEach { view ->
            rightLayout?.addView(view)
            view.setOnClickListener { it.onClick() }
        }
    }

    open fun showRightLayout() {
        rightLayout?.visibility = View.VISIBLE
    }

    open fun hideRightLayout() {
        // INVISIBLE keeps the right layout's space in the toolbar, unlike GONE.
        rightLayout?.visibility = View.INVISIBLE
    }

    fun showRightLayoutAnimated() {
        rightLayout?.show()
    }

    fun hideRightLayoutAnimated() {
        rightLayout?.hide()
    }

    override fun <T : View> findViewById(@IdRes id: Int): T {
        // Searches the whole window, so ids from both the base toolbar layout and the subclass
        // content resolve.
        return window.findViewById<T>(id) as T
    }

    override fun onBackPressed() {
        // The disconnect event is logged after the default back handling, and only while the error
        // view is visible.
        super.onBackPressed()
        if (networkErrorView?.visibility == View.VISIBLE) EventReporter.logEvent(
            this, EventReporter.UD_NETWORK_DISCONNECT_INFO,
            bundleOf("net_action" to NetworkErrorView.CLICK_BACK)
        )
    }

    override fun setTitle(title: CharSequence) {
        // Routes setTitle to the toolbar's back-title text instead of the activity's own title.
        backTitle?.text = title
    }

    override fun setContentView(@LayoutRes layoutId: Int) {
        // Inflates with attachToRoot set to true, so the layout is added into contentWrapper
        // rather than replacing the window content.
        LayoutInflater.from(this).inflate(layoutId, contentWrapper, true)
    }

    override fun setContentView(view: View) {
        contentWrapper?.addView(view)
    }

    fun setRightButtons(views: Array<View?>, onClick: (View) -> Unit) {
        rightLayout?.removeAllViews()

        val clickListener = View.OnClickListener { onClick(it) }
        views.filterNotNull().forEach {
            // Only views without layout params get the default 42dp square size and 10dp padding.
            // Views that bring their own params keep them.
            if (it?.layoutParams == null) {
                val params = LinearLayout.LayoutParams(
                    SizeUtils.dp2px(42f),
                    SizeUtils.dp2px(42f)
                )
                it?.layoutParams = params
                it?.setPadding(
                    SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(10f)
                )
            }
            rightLayout?.addView(it)
            it?.setOnClickListener(clickListener)
        }
        // Buttons rebuilt while the error view is up stay INVISIBLE, matching what the error
        // view's show listener does. Otherwise they are revealed with the show() helper.
        if (networkErrorView?.visibility == View.VISIBLE) {
            rightLayout?.visibility = View.INVISIBLE
        } else
            rightLayout?.show()

    }
}
