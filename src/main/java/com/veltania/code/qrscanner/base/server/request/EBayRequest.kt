/*
 * Holds a nullable keyword and site_id on top of the BaseRequest fields.
 */
package com.veltania.code.qrscanner.base.server.request

import com.bribeza.networklibrary.http.librequest.BaseRequest

class EBayRequest : BaseRequest() {

    var keyword : String?= null

    var site_id : String ?= null
}
