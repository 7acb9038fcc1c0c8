package com.bribeza.iap.server.request

import com.bribeza.networklibrary.http.librequest.BaseRequest

/**
 * The order sent to /pay/gp for the server check. type is 0 for a subscription, 1 for a one-time
 * purchase; entrance is the purchase page's entrance.
 */
class VerifySubRequest(
    var product_id: String,
    var iap_token: String,
    var currency: String,
    var order_id: String,
    var type: Int,
    var entrance: String = ""
) : BaseRequest()
