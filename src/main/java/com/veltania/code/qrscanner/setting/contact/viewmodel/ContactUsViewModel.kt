/*
 * Runs a support chat screen by keeping the whole conversation as one list of ContactMessage in a
 * StateFlow, and every change copies that list and emits a new one. fetchContactMessages builds
 * the list from server history plus local entries, and the post and resend methods append or retry
 * user messages. Text that exactly matches a topic title gets a local canned reply and is never
 * sent. Other text goes straight to sendContent, while images are first compressed and uploaded
 * through obtainUploadUrl and then sent as a view URL. Send outcomes are written back through
 * updateMessageState, keyed by the message's millisecond send time.
 */
package com.veltania.code.qrscanner.setting.contact.viewmodel

import params.ContactHistoryParams
import params.UploadPhotoParams
import request.ContentPart
import request.SendMessageRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.code.qrscanner.base.report.FeedbackReporter
import com.veltania.code.qrscanner.data.ContactCache
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.veltania.code.qrscanner.setting.contact.bean.ContactTopic
import com.veltania.code.qrscanner.setting.contact.repository.ContactUsRepository
import com.veltania.code.qrscanner.setting.contact.repository.UploadPhotoRepository
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.code.qrscanner.utils.Resource
import com.veltania.code.qrscanner.utils.Status
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.DeviceUtils
import com.bribeza.base.app.AppBootstrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactUsViewModel : ViewModel() {

    /**
     * Passed to BitmapUtils.compressImage as both the width and the height bound.
     */
    private val maxSize = 1200

    /**
     * Used for sending messages and for fetching history, so messages sent from this device and
     * its history share one identifier.
     */
    private val conversationId = DeviceUtils.getAndroidID()

    private val contactRepository = ContactUsRepository()

    private val uploadRepository = UploadPhotoRepository()

    /**
     * Each writer reads value, copies it, adds or replaces entries and emits the result, so
     * collectors always receive a new list instance.
     */
    private val _contactMessages = MutableStateFlow<List<ContactMessage>>(emptyList())
    val messages = _contactMessages.asStateFlow()

    /**
     * Titles are shown through the topic entry built in fetchContactMessages and compared for
     * exact equality with typed text in postTextMessage; a topic's position plus one is what gets
     * reported.
     */
    private val _topics = MutableStateFlow(
        listOf(
            ContactTopic(
                "Unable to scan",
                "1.Please check the app's permission settings to ensure it has access to the camera.\n" +
                        "2.Ensure the camera is clean and aligned with the QR code, try adjusting the angle and distance.\n" +
                        "3.Make sure the QR code is clear and readable, avoiding blurry or damaged codes. You can also try adjusting the lighting conditions.\n" +
                        "4.Ensure your device is in working order and try restarting the application."
            ),
            ContactTopic(
                "Unable to open",
                "Please ensure your device is connected to the internet and try reloading or opening the link in a different browser."
            ),
            ContactTopic(
                "No information",
                "1.Please ensure your device is connected to the internet.\n" +
                        "2.Make sure the QR code contains valid information and try scanning other QR codes for comparison.\n" +
                        "3.Please provide the existing information on the barcode, and we will resolve it as soon as possible."
            ),
            ContactTopic(
                "Miscon Expectations",
                "1.The scanned content may vary due to different time, location, or personal information.\n" +
                        "2.QR codes may contain dynamic links, and the content can change when you scan them. \n" +
                        "3.Please ensure you have an internet connection while scanning QR codes to access the latest information.\n" +
                        "4.Make sure your device and application are up to date, and try rescanning the QR code to ensure there are no errors or disruptions."
            ),
            ContactTopic(
                "No Loco Shop",
                "The scanned barcode may not be associated with any local shopping platform. Please provide the platform's website address so that we can access the relevant information promptly."
            )
        )
    )
    val topics = _topics.asStateFlow()

    /**
     * Appended only after a send reports SUCCESS. It is launched in viewModelScope so the
     * collecting caller does not wait on the emit.
     */
    private fun insertWaitMessage() {
        viewModelScope.launch {
            val waitMessage = ContactMessage().apply {
                messageId = System.currentTimeMillis()
                text = AppBootstrap.appContext.getString(R.string.feedback_auto_reply)
                messageType = "assistant"
                isAuto = true
                commentTime = System.currentTimeMillis() / 1000
            }
            val messages = _contactMessages.value.toMutableList()
            messages.add(waitMessage)
            _contactMessages.emit(messages)
        }
    }

    /**
     * Same shape as insertWaitMessage, but the text is the matched topic's reply, so topic
     * questions are answered locally.
     */
    private fun insertTopicMessage(topic: ContactTopic) {
        viewModelScope.launch {
            val replyMsg = ContactMessage().apply {
                messageId = System.currentTimeMillis()
                text = topic.reply
                messageType = "assistant"
                isAuto = true
                commentTime = System.currentTimeMillis() / 1000
            }
            val messages = _contactMessages.value.toMutableList()
            messages.add(replyMsg)
            _contactMessages.emit(messages)
        }
    }

    /**
     * Replaces every entry whose id matches with a copy carrying the new state. If nothing
     * matches, the unchanged copy is still emitted. Two messages created in the same millisecond
     * would share an id and both change.
     */
    private fun updateMessageState(messageId: Long, state: Int) {
        viewModelScope.launch {
            val messages = _contactMessages.value.toMutableList()
            for (i in messages.indices) {
                val message = messages[i]
                if (message.messageId == messageId) {
                    messages[i] = message.copy(state = state)
                }
            }
            _contactMessages.emit(messages)
        }
    }

    /**
     * Wraps one part in a request, with type 0 for code content and 1 otherwise. It returns the
     * repository flow without collecting it, so nothing happens until the caller collects.
     */
    private suspend fun sendContent(part: ContentPart, isCode: Boolean): Flow<Resource<Any>> {
        val request = SendMessageRequest().apply {
            conversationId = this@ContactUsViewModel.conversationId
            type = if (isCode) 0 else 1
            parts.add(part)
        }
        return contactRepository.sendMessage(request)
    }

    /**
     * Works in three steps: it requests an upload and view URL pair for a .png, compresses the
     * file on the IO dispatcher, and uploads the compressed result to upload_url. Any failed step
     * ends in a bare Exception, and every caller wraps this method in runCatching.
     */
    private suspend fun obtainUploadUrl(filePath: String, maxSize: Int): String {
        val uploadRequest = UploadPhotoParams()
            .apply {
                businessType = "feedback"
                suffixName = ".png"
            }
        // A thrown error and a null response both end here as an exception.
        val uploadResponse = runCatching { uploadRepository.getUploadPhotoUrl(uploadRequest) }.getOrNull() ?: throw Exception()
        val uploadUrl = withContext(Dispatchers.IO) {
            BitmapUtils.compressImage(filePath, maxSize, maxSize)
        }
        val uploadResult = runCatching { uploadRepository.uploadPhotoSuspend(uploadResponse.upload_url, uploadUrl) }
        if (uploadResult.isSuccess) {
            // The caller gets the URL from the upload request response, not the value returned by
            // BitmapUtils.compressImage.
            return uploadResponse.view_url
        }
        throw Exception()
    }

    /**
     * Shows the user's message at once, before any network work, so it appears whatever the
     * outcome. For example, the text "Unable to open" matches the topic at index 1, so
     * logFeedback(2) is called and the canned reply follows after 600 ms. Nothing is sent to the
     * server in that case.
     */
    suspend fun postTextMessage(text: String, isCode: Boolean = false) {
        val part = ContentPart().apply {
            this.text = text
        }
        val sendingTime = System.currentTimeMillis()
        val textMessage = ContactMessage().apply {
            messageId = sendingTime
            this.text = text
            commentTime = sendingTime / 1000
            messageType = "user"
            this.isCode = isCode
        }
        // This snapshot is taken before the new message is added, so the hold-back count below
        // covers only earlier messages.
        val data = _contactMessages.value.toMutableList()
        _contactMessages.emit(data + textMessage)
        val matchTopic = _topics.value.firstOrNull { it.title == text }
        if (matchTopic != null) {
            val index = _topics.value.indexOfFirst { it.title == text }
            if (index != -1) {
                FeedbackReporter.logFeedback(index + 1)
            }
            delay(600)
            insertTopicMessage(matchTopic)
        } else {
            // Example: with two earlier non-auto messages and neither reviewed, the new message
            // gets state 3 and is never sent. Code messages skip this check.
            val mountMsgs = data.filter { !it.isAuto }
            // Hold back further messages until one of the earlier ones has been reviewed
            if (!isCode && mountMsgs.size >= 2) {
                if (!mountMsgs.any { it.isReviewed }) {
                    updateMessageState(sendingTime, 3)
                    return
                }
            }
            val sendResult = sendContent(part, isCode)
            // collect suspends until the repository flow completes. ERROR marks this message with
            // state 2, SUCCESS appends the wait reply, and any other status is ignored.
            sendResult.collect {
                if (it.status == Status.ERROR) {
                    updateMessageState(sendingTime, 2)
                } else if (it.status == Status.SUCCESS) {
                    insertWaitMessage()
                }
            }
        }
    }

    suspend fun postImageMessage(path: String, isCode: Boolean = false) {
        val sendingTime = System.currentTimeMillis()
        val imageMessage = ContactMessage().apply {
            messageId = sendingTime
            image = path
            commentTime = sendingTime / 1000
            messageType = "user"
            this.isCode = isCode
        }
        // As in postTextMessage, the snapshot excludes the new image message when counting earlier
        // ones.
        val data = _contactMessages.value.toMutableList()
        _contactMessages.emit(data + imageMessage)
        val part = ContentPart()
        val mountMsgs = data.filter { !it.isAuto }
        // Hold back further messages until one of the earlier ones has been reviewed
        if (!isCode && mountMsgs.size >= 2) {
            if (!mountMsgs.any { it.isReviewed }) {
                updateMessageState(sendingTime, 3)
                return
            }
        }
        // runCatching turns any upload failure into null, which marks the message with state 2
        // without sending anything.
        val url = runCatching { obtainUploadUrl(path, maxSize) }.getOrNull()
        if (url == null) {
            updateMessageState(sendingTime, 2)
            return
        }
        part.url = url
        val sendResult = sendContent(part, isCode)
        sendResult.collect {
            if (it.status == Status.ERROR) {
                updateMessageState(sendingTime, 2)
            } else if (it.status == Status.SUCCESS) {
                insertWaitMessage()
            }
        }
    }

    /**
     * Each emission of the history flow rebuilds the whole list: tip (-1), server messages, topic
     * picker (-2), and the code entry (-3) when a barcode is given. This replaces anything
     * appended locally. The fixed negative ids cannot collide with the millisecond ids of sent
     * messages.
     */
    fun fetchContactMessages(barcode: String?, codePath: String?) {
        viewModelScope.launch {
            contactRepository.fetchMessages(ContactHistoryParams(conversationId)).collect { messages ->
                val data = arrayListOf<ContactMessage>()
                data.add(ContactMessage().apply {
                    messageId = -1
                    text = AppBootstrap.appContext.getString(R.string.feedback_tip)
                    isAuto = true
                    messageType = "assistant"
                })
                data.addAll(messages)
                data.add(
                    ContactMessage().apply {
                        messageId = -2
                        messageType = "topic"
                        isAuto = true
                        topic = _topics.value.map { it.title }
                    }
                )
                if (!barcode.isNullOrBlank()) {
                    val codeMsg = ContactMessage().apply {
                        messageId = -3
                        text = barcode
                        // A missing code image becomes an empty string, not null.
                        image = codePath ?: ""
                        messageType = "code_message"
                        isAuto = true
                    }
                    data.add(codeMsg)
                }
                _contactMessages.emit(data)
                // Written once per emission, in seconds, after the new list is emitted.
                ContactCache.saveLastFetchTime(System.currentTimeMillis() / 1000)
            }
        }
    }

    fun resendMessage(message: ContactMessage) {
        viewModelScope.launch {
            // Unlike the post methods, this counts the current list, which may include the message
            // being retried.
            val data = _contactMessages.value.filter { !it.isAuto }
            if (data.size >= 2) {
                val lastUserMsg = data[data.size - 1]
                val lastAssistantMsg = data[data.size - 2]
                // This checks only the last two entries that are not auto entries. If
                // neither is reviewed, the retry is marked state 3 and nothing is sent.
                if (!(lastUserMsg.isReviewed || lastAssistantMsg.isReviewed)) {
                    updateMessageState(message.messageId, 3)
                    return@launch
                }
            }
            // State 0 is set before sending, so a retry that fails later moves from 0 to 2.
            updateMessageState(message.messageId, 0)
            val part = ContentPart()
            // A blank image means a text message; otherwise the image path decides how the URL is
            // obtained.
            val sendResult: Flow<Resource<Any>> = if (message.image.isBlank()) {
                part.text = message.text
                sendContent(part, message.isCode)
            } else {
                val path = message.image
                // A path starting with "http" (including "https") is treated as already uploaded
                // and reused as is; a local path is compressed and uploaded again.
                val url = runCatching { if (path.startsWith("http")) path else obtainUploadUrl(path, maxSize) }.getOrNull()
                if (url == null) {
                    updateMessageState(message.messageId, 2)
                    return@launch
                }
                part.url = url
                sendContent(part, message.isCode)
            }
            // Unlike the post methods, SUCCESS here also sets state 1 on the retried message
            // before appending the wait reply.
            sendResult.collect {
                if (it.status == Status.ERROR) {
                    updateMessageState(message.messageId, 2)
                } else if (it.status == Status.SUCCESS) {
                    updateMessageState(message.messageId, 1)
                    insertWaitMessage()
                }
            }
        }
    }
}
