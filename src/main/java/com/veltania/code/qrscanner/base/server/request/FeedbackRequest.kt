package com.veltania.code.qrscanner.base.server.request

import com.bribeza.networklibrary.http.librequest.FarsiMetricsPresentation_2

import java.io.Serializable

class FeedbackRequest : FarsiMetricsPresentation_2() {
    /**
     * Each field stays null until assigned; nothing here checks that any is set.
     */
    var title: String ?= null
    var content: String ?= null
    var contact: String ?= null

    //反馈事件额外参数
    class FeedbackExtra : Serializable {
        var number : Int? = null;
    }
}
