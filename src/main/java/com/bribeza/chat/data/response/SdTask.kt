package com.bribeza.chat.data.response

import com.google.gson.annotations.SerializedName

/** A picture task of /video_maker/sd_task/new and /check: status is a ChatConstants.TaskStatuses value. */
data class SdTask(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("progress") val progress: Int = 0,
    @SerializedName("url") val url: String? = null,
)
