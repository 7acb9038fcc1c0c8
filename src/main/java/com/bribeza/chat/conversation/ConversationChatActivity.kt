/*
 * Runs the chat screen for one role. It reads a role id from the intent, loads that role's
 * conversation through ConversationViewModel, and sends the user's typed, recommended or
 * inspiration text. Picture prompts go to AIArtViewModel, whose task flows are collected and
 * written into the matching message rows by task id; this covers both new tasks and unfinished
 * ones found when a conversation loads. Picking another role from the role list records the
 * current role's last message, marks the new role read and reloads. The companion registers the
 * role with UserRoleListManager before launching, because onCreate finds the role only by id.
 */
package com.bribeza.chat.conversation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bribeza.base.app.AppBootstrap
import com.bribeza.chat.access.AccessManager
import com.bribeza.chat.data.cache.AiArtTipCache
import com.bribeza.chat.conversation.dialog.ChatRoleListDialog
import com.bribeza.chat.conversation.dialog.ChatSuggestDialog
import com.bribeza.chat.conversation.dialog.QuitChatDialog
import com.bribeza.chat.databinding.ChatActivityConversationBinding
import com.veltania.code.qrscanner.baseui.CommonActivity
import com.bribeza.chat.conversation.dialog.ChatTimesGetRemindDialogFragment
import com.bribeza.chat.conversation.dialog.PhotoDialog
import com.bribeza.chat.conversation.dialog.PromptInputDialog
import com.bribeza.chat.data.ChatConfigManager
import com.bribeza.chat.data.MessageManager
import com.bribeza.chat.data.UserRoleListManager
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.response.RatioItem
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.chat.data.response.SdTask
import com.bribeza.chat.data.response.SuggestMessage
import com.bribeza.chat.model.AIArtViewModel
import com.telsavio.telsavio.ad.manager.RewardAdManager
import com.veltania.code.qrscanner.utils.isFastClick
import kotlinx.coroutines.launch

class ConversationChatActivity : CommonActivity() {

    private lateinit var binding: ChatActivityConversationBinding

    private val conversationViewModel: ConversationViewModel by viewModels()
    private val aiArtViewModel: AIArtViewModel by viewModels()

    private val messageAdapter by lazy { ConversationChatAdapter(conversationViewModel.messages) }
    private val recommendAdapter by lazy { RecommendMessageAdapter() }
    private val roleMiniListAdapter by lazy {
        ChatUserAdapter(
            conversationViewModel.chatUsers,
        )
    }

    /**
     * On a press, a focused EditText hides its keyboard when the touch falls outside it. Every
     * other action goes to the window and then to onTouchEvent, which is the same path the base
     * dispatch takes.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press on the send button returns before the keyboard check, so the
                    // keyboard is not hidden ahead of the click; sendMessage hides it itself.
                    if (isTouchOnSendButton(ev)) {
                        return super.dispatchTouchEvent(ev)
                    }
                    val view = currentFocus;
                    // isTouchOutsideEditText returns true only when the focused view is an
                    // EditText, so view is non-null inside this branch.
                    if (isTouchOutsideEditText(view, ev)) {
                        //隐藏键盘
                        KeyboardUtils.hideSoftInput(view!!);
                    }
                    return super.dispatchTouchEvent(ev);
                }
            }
        }

        // Only non-press events, or a null event, reach here.
        if (window.superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);

    }

    companion object {

        /**
         * Stores the callback in the static slot before starting, so a later send that finds chat
         * turned off can report it.
         */
        fun open(
            context: Context,
            roleItem: RoleItem,
            entrance: String,
            callBack: CallBack,
        ) {
            setCallBack(callBack)
            start(context, roleItem, entrance)
        }

        fun start(context: Context, roleItem: RoleItem, entrance: String) {
            // The manager's instance (its companion's getter): an object here, started on this first use.
            MessageManager
            // The role must be registered before the activity starts, because switchChatRole looks
            // it up by id and stops early if it is missing.
            UserRoleListManager.addRole(roleItem)
            context.startActivity(Intent(context, ConversationChatActivity::class.java).apply {
                // These two extras are read back in onCreate under the same keys.
                putExtra("role_id", roleItem.roleId)
                putExtra("entrance", entrance)
            })
        }

        /** Told when a send finds chat turned off (AccessManager.enabledChat); the screen then closes. */
        fun interface CallBack {
            fun onChatDisabled()
        }

        /**
         * There is one static slot for all screens: each open replaces the previous callback, and
         * it stays held after the screen closes until it is set again.
         */
        private var callBack: CallBack? = null
        fun callBack(): CallBack? = callBack
        fun setCallBack(callback: CallBack?) {
            callBack = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets light status bar icons over a transparent bar (colour 0), and fitsSystemWindows
        // keeps the content out from under the bar.
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(window, true)
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, 0)
        binding.root.fitsSystemWindows = true

        val roleId = intent?.getStringExtra("role_id") ?: ""
        // This must run after inflation because it sets binding.ivImage, and before initView
        // because initView reads that visibility to decide on the picture tip.
        switchChatRole(roleId)
        val entrance = intent?.getStringExtra("entrance") ?: ""
        // The page-show event is logged only when the caller passed an entrance.
        if (entrance.isNotEmpty()) {
            AnalyticsLogger.logPageShow(this, entrance)
        }
        initView()
        initEvent()

        observeVipState()
    }


    private fun switchChatRole(roleId: String) {
        // VIP state counts only when it is exactly true, so a null value still shows the ad.
        if (VipInfoHelper.vipInfo.value != true) {
            showInterstitialAd("ad_scenes_enter_chat_rol")
        }
        notifyRoleOpened(roleId)
        //记录上一个role最后一条消息
        conversationViewModel.messages.lastOrNull()?.let {
            UserRoleListManager.recordLastMessage(
                conversationViewModel.roleInfo.roleId,
                it.messageItems.firstOrNull()?.content ?: "",
                it.recordCreateTime.time,
                0,
                )
        }
        // An unknown id stops the switch here: the old conversation, button state and avatar stay
        // as they were.
        val roleItem = UserRoleListManager.getRole(roleId) ?: return
        roleItem.sd?.tagId?.let { aiArtViewModel.loadInspirations(it) }
        EventTracker.logShowRolePage(this, if (!roleItem.sd?.styleId.isNullOrBlank()) "img_role" else "chat_role")
        UserRoleListManager.addRole(roleItem)
        //开启生图时，只有带风格的角色显示图片按钮
        if (AccessManager.getInstance().enabledGenerateImg) {
            // Shows the picture button only for a role with a non-blank style id, and only while
            // picture generation is turned on.
            binding.ivImage.visibility = if (!roleItem.sd?.styleId.isNullOrBlank()) View.VISIBLE else View.GONE
        } else {
            binding.ivImage.visibility = View.GONE
        }
        conversationViewModel.roleInfo = roleItem
        conversationViewModel.initConversation { combos ->
            val taskIds = mutableListOf<String>()
            combos.forEach { combo ->
                combo.messages.forEach {
                    // Keeps AI picture rows whose first item has a task id but no URL yet. For
                    // example, a row with taskId "t1" and a null url is followed again, while a
                    // row that already has a url is skipped.
                    if (it.from == "server_ai_art" && it.messageItems.isNotEmpty()) {
                        val item = it.messageItems.first()
                        if (item.url?.isNotBlank() != true && item.taskId.isNotBlank()) {
                            taskIds.add(item.taskId)
                        }
                    }
                }
            }
            // Each followed task flow is collected in lifecycleScope, so collection ends when the
            // activity is destroyed. Every update writes progress or URL into the row and redraws
            // the whole list.
            aiArtViewModel.followTasks(taskIds).forEach { task ->
                lifecycleScope.launch {
                    task.collect {
                        updateAiArtMessage(it)
                        messageAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        loadRoleAvatar()
    }


    override fun onBackPressed() {
        // Back does not close at once: only the dialog's confirm action shows the quit ad to
        // non-VIP users and then finishes.
        QuitChatDialog.show(
            supportFragmentManager
        ) {
            if (VipInfoHelper.vipInfo.value != true) {
                com.veltania.code.qrscanner.base.cloud.AdShowManager.showAd(this, "ad_scenes_quit_chat", null)
            }
            finish()
        }
    }

    private fun initView() {
        binding.tvImageTipLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvToLastImage.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        val params = binding.rvMessages.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 0
        binding.ivSend.setOnClickListener {
            sendMessage()
        }
        binding.rvMessages.layoutParams = params
        binding.rvMessages.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.rvRoles.adapter = roleMiniListAdapter
        binding.rvRoles.layoutManager = LinearLayoutManager(applicationContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.llRoleList.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            showChatRoleListDialog()
        }
        binding.rvMessages.adapter = messageAdapter
        // Items stack from the bottom, so a short conversation sits next to the input instead of
        // at the top.
        binding.rvMessages.layoutManager = LinearLayoutManager(applicationContext).apply {
            stackFromEnd = true
        }

        binding.ivBack.setOnClickListener {
            AnalyticsLogger.logClickBack(this)
            finish()
        }
        binding.ivInspiration.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Inspiration clicks are ignored while the view model reports it is loading.
            if (conversationViewModel.isLoading) return@setOnClickListener
            AnalyticsLogger.logClickInspiration(this)
            showInspirationDialog()
        }

        recommendAdapter.setOnItemClick {
            AnalyticsLogger.logClickRecommend(this)
            // A recommended item is sent as given text, so the input box is neither read nor
            // cleared.
            sendMessage(it)
        }
        binding.rvRecommend.adapter = recommendAdapter

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty input dims the button to a half-alpha tint of the same orange and makes it
            // unclickable. Before the first edit the button keeps its layout tint, and sendMessage
            // still drops empty content.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etInput.text.isNullOrEmpty()) {
                    binding.ivSend.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#80FF8F1F"))
                    binding.ivSend.isClickable = false
                } else {
                    binding.ivSend.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF8F1F"))
                    binding.ivSend.isClickable = true
                }
            }

        })

        binding.tvQuit.setOnClickListener {
            QuitChatDialog.show(supportFragmentManager) {
                if (VipInfoHelper.vipInfo.value != true) {
                    com.veltania.code.qrscanner.base.cloud.AdShowManager.showAd(this, "ad_scenes_quit_chat", null)
                }
                finish()
            }
        }
        binding.ivImage.setOnClickListener {
            // When pictures need VIP and the user is not VIP, the VIP opener is shown instead of
            // the prompt dialog.
            if (AccessManager.getInstance().generateImgNeedVip
                && VipInfoHelper.vipInfo.value != true
            ) {
                AccessManager.getInstance().vipOpener?.openVip()
                return@setOnClickListener
            }
            binding.etInput.clearFocus()
            val dialog = PromptInputDialog.newInstance()
            dialog.show(supportFragmentManager, null)
            // The dialog's skip action starts the picture message, and its confirm action only
            // shows the ad.
            dialog.onSkipped = { prompt, ratioItem, inspirationId ->
                sendAiArtMessage(prompt, ratioItem, inspirationId)
            }
            dialog.onConfirmed = {
                showGenerateImageAd()
            }
        }
        binding.tvToLastImage.setOnClickListener {
            // 定位到最后一条生图消息
            for (i in messageAdapter.data.size - 1 downTo 0) {
                // Every adapter item is cast to ChatMessageInfo.
                val message = messageAdapter.data[i] as ChatMessageInfo
                if (message.messageItems.isNotEmpty()
                    && message.from == "server_ai_art"
                ) {
                    binding.rvMessages.scrollToPosition(i)
                    binding.clNewImageTip.visibility = View.GONE
                    return@setOnClickListener
                }
            }
        }
        binding.ivClear.setOnClickListener {
            binding.etInput.setText("")
        }
        setupRecommendListFade()
        setupMessageListFade()

        // Relies on switchChatRole having already set ivImage; the try button reuses ivImage's
        // click so the VIP check still applies.
        if (binding.ivImage.visibility == View.VISIBLE
            && AiArtTipCache.shouldShow()
        ) {
            binding.clImageTip.visibility = View.VISIBLE
            binding.ivImageTipClose.setOnClickListener {
                binding.clImageTip.visibility = View.GONE
            }
            binding.tvImageTipTry.setOnClickListener {
                binding.clImageTip.visibility = View.GONE
                binding.ivImage.performClick()
            }
        }

    }

    private fun showChatRoleListDialog() {
        // The current role is marked read again before the list opens.
        notifyRoleOpened(conversationViewModel.roleInfo.roleId)
        val dialog = ChatRoleListDialog.newInstance()
        dialog.setUsers(conversationViewModel.chatUsers)
        dialog.setOnItemClick {
            // The index refers to chatUsers, the same list handed to the dialog. Choosing the
            // current role does nothing.
            val model = conversationViewModel.chatUsers[it]
            if (model.roleId != conversationViewModel.roleInfo.roleId) {
                switchChatRole(model.roleId)
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    private fun sendMessage(text: String? = null) {
        KeyboardUtils.hideSoftInput(binding.etInput)
        // Chat turned off hands over to the static callback and closes the screen before any other
        // check.
        if (!AccessManager.getInstance().enabledChat) {
            callBack()?.onChatDisabled()
            finish()
            return
        }
        if (!ChatTimesManager.hasTimes()) {
            // With no chat times left, the send stops silently and the input keeps its text.
            return
        }
        // When a prompt is due, the remind dialog is shown but the send still goes ahead.
        if (ChatTimesManager.isPromptDue()) {
            EventTracker.logShowLimitCountDialog(this)
            ChatTimesGetRemindDialogFragment.show(
                supportFragmentManager
            ) {
                com.veltania.code.qrscanner.base.cloud.AdShowManager.showAd(this, "ad_scenes_with_chat_times", null)
            }
        }
        var content = text
        // Given text that is null or empty counts as no text, so the input box is read and
        // cleared; the input is logged even when it is empty.
        if (content.isNullOrEmpty()) {
            content = binding.etInput.text.toString()
            binding.etInput.setText("")
            AnalyticsLogger.logInputContent(this, content)
        }
        if (content.isEmpty()) return

        EventTracker.logChatCount(
            this,
            conversationViewModel.roleInfo.roleId
        )
        //提交发送
        conversationViewModel.sendUserMessage(content)
    }

    /**
     * The action runs at once, later when the request is granted, or not at all.
     */
    private fun runWithStoragePermission(function: () -> Unit) {
        // On SDK 29 and above, the action runs without checking WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 29) {
            function()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                function()
            } else {
                // The action runs only if the request is granted; a denial that can no longer be
                // asked again opens the app settings.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            function.invoke()
                        }

                        override fun onDenied() {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    this@ConversationChatActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                PermissionUtils.launchAppDetailsSettings()
                            }
                        }
                    })
                    .request()
            }
        }
    }

    private fun setupMessageListFade() {
        // The fade needs the list's height, so it waits for the first layout when the size is
        // still zero. The listener removes itself, so the fade is applied once, using the height
        // measured at that moment.
        if (binding.rvMessages.width > 0 && binding.rvMessages.height > 0) {
            applyMessageListFade()
        } else {
            binding.rvMessages.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    applyMessageListFade()
                    binding.rvMessages.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    // 消息列表顶部渐隐
    private fun applyMessageListFade() {
        // The height is captured once: the gradient and the masked rectangle keep this value even
        // if the list is resized later.
        val h = binding.rvMessages.height
        val space = com.blankj.utilcode.util.SizeUtils.dp2px(14f)
        val paint = Paint()
        val mode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        paint.xfermode = mode
        // The gradient runs from transparent to opaque over the top tenth of the list, and CLAMP
        // keeps it opaque below. For example, with h = 1000 px the fade covers 0 to 100 px.
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            h * (1.0f / 10),
            intArrayOf(Color.TRANSPARENT, Color.BLACK),
            null,
            Shader.TileMode.CLAMP
        )
        var layerId = 0

        binding.rvMessages.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                // Decoration onDraw runs before the items are drawn, so this layer collects the
                // items. The id is shared with onDrawOver through layerId.
                layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                paint.xfermode = mode
                paint.shader = shader
                // DST_IN keeps the layer's pixels scaled by the gradient's alpha, so the items
                // fade out at the top. restoreToCount then puts the masked layer back onto the
                // canvas.
                c.drawRect(0f, 0f, parent.width.toFloat(), h.toFloat(), paint)
                paint.xfermode = null
                c.restoreToCount(layerId)
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Gives every item a 14 dp gap below it.
                outRect.bottom = space
            }
        })
    }

    private fun showInspirationDialog() {
        val dialog = ChatSuggestDialog.newInstance()
        dialog.setQas(conversationViewModel.roleInfo.qas)
        dialog.setOnSelect {
            // The selected entry's apiQuestion is sent as given text, bypassing the input box.
            sendMessage(it.apiQuestion)
        }
        dialog.show(supportFragmentManager, null)
    }

    private fun notifyRoleOpened(roleId: String) {
        UserRoleListManager.markRead(roleId)
    }

    private fun loadRoleAvatar() {
        // A thumbnail at one fifth of the size loads first, and the full image cross-fades in over
        // 400 ms. A role without avatars leaves the previous image in place.
        val options = RequestOptions().sizeMultiplier(.2f)
        val url = conversationViewModel.roleInfo
            .roleAvatars.firstOrNull() ?: return
        Glide.with(applicationContext)
            .load(url)
            .thumbnail(
                Glide.with(applicationContext)
                    .load(url).apply(options)
            )
            .transition(
                DrawableTransitionOptions().crossFade(400)
            ).into(binding.ivRoleAvatar)
    }

    private fun initEvent() {

        // All observers are bound to this activity's lifecycle.
        UserRoleListManager.userRoles().observe(this) {
            conversationViewModel.setUsers(it)
        }
        conversationViewModel.generatingState.observe(this) {
            messageAdapter.notifyDataSetChanged()
            // A change in generating state redraws the list and scrolls to its last row.
            binding.rvMessages.scrollToPosition(messageAdapter.itemCount - 1)
        }
        conversationViewModel.inputState.observe(this) {
            messageAdapter.notifyDataSetChanged()
        }
        conversationViewModel.lastUpdateTime.observe(this) {
            roleMiniListAdapter.notifyDataSetChanged()
        }
        ChatConfigManager.suggestMessages().observe(this) { map ->
            val list = ArrayList<SuggestMessage>()
            // Gender 1 takes the "man" entry, 2 takes "girl", and any other value takes both;
            // missing keys are skipped. An empty result hides the whole recommend area.
            when (conversationViewModel.roleInfo.gender) {
                1 -> map["man"]?.let { list.add(it) }
                2 -> map["girl"]?.let { list.add(it) }
                else -> {
                    map["man"]?.let { list.add(it) }
                    map["girl"]?.let { list.add(it) }
                }
            }
            if (list.isNotEmpty()) {
                list.forEach { it.index = 1 }
                binding.llRecommend.visibility = View.VISIBLE
                recommendAdapter.submitList(list)
            } else {
                binding.llRecommend.visibility = View.GONE
            }
        }
        messageAdapter.previewListener = {
            PhotoDialog.newInstance(it).show(supportFragmentManager, null)
        }

        // Saving the image is gated by the storage permission check for older SDKs.
        messageAdapter.downloadListener = { url ->
            EventTracker.logDownloadImg(this)
            runWithStoragePermission {
                aiArtViewModel.saveImage(this, url)
            }
        }
        messageAdapter.artGuideListener = {
            binding.ivImage.performClick()
        }
        messageAdapter.setResendListener {
            // Only AI picture rows can be resent. The ratio is matched against the available
            // ratios, falling back to RatioItem.default(), and the old task id is passed so
            // newTxt2Img updates that row instead of adding a new one.
            if (it.from != "server_ai_art") return@setResendListener
            val item = it.messageItems.first()
            val ratioItem = aiArtViewModel.ratios.value?.firstOrNull { ratio ->
                ratio.radio == item.ratio
            } ?: RatioItem.default()
            newTxt2Img(item.content, ratioItem, item.inspirationId, true, item.taskId)
        }
        messageAdapter.setPhotoClickListener {
            when (it.from) {
                "photo" -> {
                    // A photo that is not in the "success" state opens the VIP offer for non-VIP
                    // users. Otherwise the photo page opens with "_preview" removed from the first
                    // item's content.
                    if (it.state != "success"
                        && VipInfoHelper.vipInfo.value != true
                    ) {
                        AccessManager.getInstance().vipOpener?.openVip()
                    } else if (it.messageItems.size > 0) {
                        ChatRolePhotoActivity
                            .start(this, it.messageItems.first().content.replace("_preview",""), conversationViewModel.roleInfo.roleId,
                                "FROM_ROLE_PHOTO")
                    }
                }
                else -> {
                }
            }
        }
        binding.ivVip.setOnClickListener {
            AccessManager.getInstance().vipOpener?.openVip()
        }
    }

    private fun setupRecommendListFade() {
        if (binding.rvRecommend.width > 0 && binding.rvRecommend.height > 0) {
            applyRecommendListFade()
        } else {
            binding.rvRecommend.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    applyRecommendListFade()
                    binding.rvRecommend.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    // 推荐列表边缘渐隐，随滚动位置变化
    private fun applyRecommendListFade() {
        // Both edges fade over 8 dp; the left edge fades only after the list has been scrolled.
        val fadeWidth = com.blankj.utilcode.util.SizeUtils.dp2px(8f)
        val paint = Paint()
        val mode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        paint.xfermode = mode
        var layerId = 0
        var scrolled = 0

        binding.rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sums the horizontal scroll. It returns to 0 when the list is scrolled back to
                // its start, which makes the left edge opaque again.
                scrolled += dx
            }
        })

        binding.rvRecommend.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                val width = parent.width.toFloat()
                paint.xfermode = mode
                // The gradient is rebuilt on every draw because it depends on the width and on
                // scrolled. For example, with a width of 400 px and a fade of 16 px, the stops are
                // 0, 0.04, 0.96 and 1.
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    0f,
                    intArrayOf(
                        if (scrolled > 0) Color.TRANSPARENT else Color.BLACK,
                        Color.BLACK,
                        Color.BLACK,
                        Color.TRANSPARENT
                    ),
                    floatArrayOf(0f, fadeWidth / width, 1f - fadeWidth / width, 1f),
                    Shader.TileMode.CLAMP
                )
                c.drawRect(0f, 0f, width, parent.height.toFloat(), paint)
                paint.xfermode = null
                c.restoreToCount(layerId)
            }
        })
    }

    private fun sendAiArtMessage(prompt: String, ratioItem: RatioItem, inspirationId: String) {
        KeyboardUtils.hideSoftInput(binding.etInput)
        // Has the same turned-off check as sendMessage, but no chat-times check.
        if (!AccessManager.getInstance().enabledChat) {
            callBack()?.onChatDisabled()
            finish()
            return
        }
        // The prompt row is added first; generation starts only from the view model's callback.
        conversationViewModel.addAiArtPrompt(prompt, ratioItem, inspirationId) {
            newTxt2Img(prompt, ratioItem, inspirationId)
        }
    }

    private fun newTxt2Img(
        prompt: String,
        ratioItem: RatioItem,
        inspirationId: String,
        isResend: Boolean = false,
        oldTaskId: String = "",
    ) {
        // repeatOnLifecycle stops collection below STARTED and starts it again on return. isFirst
        // lives outside that block, so the row and the ad happen only once per task.
        lifecycleScope.launch {
            val task = aiArtViewModel.newTxt2Img(prompt, inspirationId, ratioItem)
            var isFirst = true
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                task.collect {
                    if (isFirst) {
                        isFirst = false
                        showGenerateImageAd()
                        // The picture's row: a new one, or the failed one it is sent again for.
                        if (isResend) {
                            conversationViewModel.updateAiArtTaskId(oldTaskId, it.taskId)
                        } else {
                            // The new row starts in the "fail" state if the first update already
                            // failed, and in "empty" otherwise.
                            conversationViewModel.addServerAiArtMessage(prompt, ratioItem, inspirationId, it.taskId,
                                if (it.status == "fail") "fail" else "empty")
                        }
                    }
                    updateAiArtMessage(it)
                    messageAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /** A picture task's progress, then its picture, go to its row. */
    private fun updateAiArtMessage(task: SdTask) {
        // Progress is always written; the URL is written only once the task has one.
        conversationViewModel.updateAiArtExtra(task.taskId, task.progress)
        task.url?.let { conversationViewModel.updateAiArtUrl(task.taskId, it) }
    }

    private fun showGenerateImageAd() {
        // A null VIP value counts as non-VIP, so the ad path runs.
        if (VipInfoHelper.vipInfo.value ?: false) {
            return
        }
        // With no reward ad ready, the scene is shown through AdShowManager; otherwise
        // RewardAdManager.loadAd is called for it.
        if (!RewardAdManager.getInstance().hasReadyAd(AppBootstrap.appContext)) {
            com.veltania.code.qrscanner.base.cloud.AdShowManager.showAd(this, "ad_scenes_generate_img", null)
        } else {
            RewardAdManager.getInstance().loadAd(this, "ad_scenes_generate_img", null)
        }
    }

    private fun observeVipState() {
        VipInfoHelper.vipInfo.observe(this) {
            // The VIP button shows only while the user is not VIP.
            binding.ivVip.visibility = if (!it) View.VISIBLE else View.GONE
        }
    }

    private fun showInterstitialAd(scene: String) {
        com.veltania.code.qrscanner.base.cloud.AdShowManager.showAd(this, scene, null)
    }

    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // 判断得到的焦点控件是否为EditText，且点击位置在其之外
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x.toInt() in left..right && event.y.toInt() in top..bottom)
        }
        return false
    }

    private fun isTouchOnSendButton(event: MotionEvent): Boolean {
        val l = intArrayOf(0, 0)
        val sendView = binding.ivSend
        sendView.getLocationInWindow(l)
        val left = l[0]
        val top = l[1]
        val bottom = top + sendView.height
        val right = left + sendView.width
        // Uses the same inclusive bounds test in window coordinates as isTouchOutsideEditText.
        if (event.x.toInt() in left..right && event.y.toInt() in top..bottom) {
            return true
        }
        return false
    }

    override fun onDestroy() {
        // 销毁前记录当前角色的最后一条消息
        kotlin.runCatching {
            conversationViewModel.messages.also {
                if (it.isNullOrEmpty()) return@also
                it.last().let { message ->
                    var content = ""
                    // A waiting or generating last row stores its answerOfInput instead of its
                    // items.
                    if (message.from == "wait" || message.state == "generating") {
                        content = message.answerOfInput
                    } else {
                        content = when (message.from) {
                            "retry_response", "new_conversation" -> {
                                // For a retry or new-conversation row, the message before it is
                                // stored. For example, ["hi", new_conversation] stores "hi"; with
                                // no earlier row it stores "".
                                it.getOrNull(it.size - 2)?.messageItems?.firstOrNull()
                                    ?.content ?: ""
                            }
                            else -> {
                                message.messageItems.firstOrNull()?.content ?: ""
                            }
                        }
                    }
                    UserRoleListManager.recordLastMessage(
                        conversationViewModel.roleInfo.roleId,
                        content,
                        message.recordCreateTime.time,
                        0,
                    )
                }
            }
        }

        super.onDestroy()
    }
}
