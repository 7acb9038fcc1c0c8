package com.veltania.code.qrscanner.base.server.request

import com.bribeza.networklibrary.http.librequest.BaseRequest

import java.io.Serializable

class FeedbackRequest : BaseRequest() {
    /**
     * Each field stays null until assigned; nothing here checks that any is set.
     */
    var title: String ?= null
    var content: String ?= null
    var contact: String ?= null
    // extra info: the contact email, or a rating's FeedbackExtra as JSON
    var ext_info: String ?= null
    // JSON of the uploaded image URLs and the barcode
    var contents: String ?= null

    //反馈事件额外参数
    class FeedbackExtra : Serializable {
        var number : Int? = null;
    }
}
