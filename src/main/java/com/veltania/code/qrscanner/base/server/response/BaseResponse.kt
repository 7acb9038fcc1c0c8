/*
 * Declares an empty serializable response type with no fields.
 */
package com.veltania.code.qrscanner.base.server.response

import java.io.Serializable

class BaseResponse : Serializable
