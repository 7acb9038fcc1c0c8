package com.bribeza.chat.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bribeza.chat.base.constants.ChatConstants
import com.bribeza.chat.conversation.RatioItemStore
import com.bribeza.chat.data.remote.ChatRemoteDataSource
import com.bribeza.chat.data.request.SdTaskParams
import com.bribeza.chat.data.response.AiArtInspiration
import com.bribeza.chat.data.response.RatioItem
import com.bribeza.chat.data.response.SdTask
import com.bribeza.chat.data.response.SensitiveCheckResponse
import com.bribeza.chat.utils.PictureSaveUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Text-to-picture of the chat screen: the prompt dialog's choices (prompt, style, inspiration,
 * ratio) and the picture tasks of /video_maker/sd_task, followed until they end.
 */
class AIArtViewModel : ViewModel() {

    private val remote = ChatRemoteDataSource.create()

    private val prompt = MutableLiveData("")
    val promptLiveData: LiveData<String>
        get() = prompt
    private var style: String? = null
    var selectedInspiration: AiArtInspiration? = null
    /** Picture-to-picture input; nothing picks images in this app, so create is always text-to-picture. */
    val selectedImages: List<String> = emptyList()

    private val inspirationList = MutableLiveData<List<AiArtInspiration>>()
    val inspirations: LiveData<List<AiArtInspiration>>
        get() = inspirationList
    private val ratioList = MutableLiveData(RatioItemStore.getItems())
    val ratios: LiveData<List<RatioItem>>
        get() = ratioList
    private val ratio = MutableLiveData<RatioItem>()
    val selectedRatio: LiveData<RatioItem>
        get() = ratio

    private val tasks = mutableMapOf<String, MutableStateFlow<SdTask>>()

    fun setPrompt(prompt: String) {
        this.prompt.value = prompt
    }

    fun setStyle(style: String?) {
        this.style = style
    }

    fun selectRatio(item: RatioItem) {
        ratio.value = item
    }

    /** Loads the picture ideas and the ratios offered for the role's tag. */
    fun loadInspirations(tagId: String) {
        viewModelScope.launch {
            val response = remote.inspirations(tagId).catch { }.firstOrNull() ?: return@launch
            RatioItemStore.setItems(response.ratios)
            inspirationList.value = response.inspirations
            ratioList.value = response.ratios
            if (ratio.value == null) response.ratios.firstOrNull()?.let { ratio.value = it }
        }
    }

    /** The server's verdict on the current prompt; null when it can't be asked. */
    suspend fun checkSensitive(): SensitiveCheckResponse? =
        remote.sensitiveCheck(prompt.value.orEmpty()).catch { }.firstOrNull()

    /**
     * Starts a picture task for [prompt] in the chosen style. The flow holds the task's state, a
     * failed one when the task can't be created.
     */
    suspend fun newTxt2Img(prompt: String, inspirationId: String, ratioItem: RatioItem): StateFlow<SdTask> {
        val params = SdTaskParams(prompt, style.orEmpty(), ratioItem.radio, inspirationId)
        val task = remote.newSdTask(params).catch { }.firstOrNull()
            ?: return MutableStateFlow(SdTask(status = ChatConstants.TaskStatuses.FAIL))
        return follow(task)
    }

    /** The tasks of earlier pictures still without one, followed again. */
    fun followTasks(taskIds: List<String>): List<StateFlow<SdTask>> =
        taskIds.map { follow(SdTask(it, ChatConstants.TaskStatuses.GENERATING)) }

    private fun follow(task: SdTask): StateFlow<SdTask> = synchronized(tasks) {
        tasks.getOrPut(task.taskId) {
            MutableStateFlow(task).also { state ->
                viewModelScope.launch {
                    while (state.value.status == ChatConstants.TaskStatuses.GENERATING) {
                        delay(CHECK_INTERVAL)
                        // A task the server no longer answers for has failed.
                        state.value = remote.checkSdTask(task.taskId).catch { }.firstOrNull()
                            ?: state.value.copy(status = ChatConstants.TaskStatuses.FAIL)
                    }
                }
            }
        }
    }

    fun saveImage(context: Context, url: String) {
        viewModelScope.launch {
            // The gallery answers null when nothing was saved.
            runCatching { PictureSaveUtil.saveImage(url)!! }
                .onSuccess { ToastUtils.showShort("Saved successfully") }
        }
    }

    companion object {
        private const val CHECK_INTERVAL = 2000L
    }
}
