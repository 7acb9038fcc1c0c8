package com.veltania.code.qrscanner.scanResult.bean

import java.io.Serializable

/**
 * A code's parsed content kept by the app: type is the ML Kit value type (1 contact, 2 email,
 * 4 phone, 6 SMS, 8 URL, 9 Wi-Fi, 11 event ...), format the ML Kit format, and the part that
 * belongs to the type is filled. The generate screens fill type, content, codeType and
 * formatCode; ScanHelper.toDisplayText turns one into plain text.
 */
class ScanResultBean : Serializable {
    var type: Int = 0
    var format: Int = 0
    var formatCode: Int = 0
    var codeType: Int = 0
    var content: String = ""
    var text: String = ""
    var rawText: String? = null
    var contact: Contact? = null
    var email: Email? = null
    var event: Event? = null
    var phone: Phone? = null
    var sms: Sms? = null
    var website: Website? = null
    var wifi: Wifi? = null

    class Name(var value: String? = null) : Serializable
    class Phone(var number: String? = null) : Serializable
    class Email(var address: String? = null) : Serializable
    class Address(var addressLines: List<String> = listOf()) : Serializable
    class Contact(
        var name: Name? = null,
        var organization: String? = null,
        var title: String? = null,
        var phones: List<Phone> = listOf(),
        var emails: List<Email> = listOf(),
        var urls: List<String> = listOf(),
        var addresses: List<Address> = listOf()
    ) : Serializable
    class DateTime(var value: String? = null) : Serializable
    class Event(
        var summary: String? = null,
        var location: String? = null,
        var description: String? = null,
        var start: DateTime? = null,
        var end: DateTime? = null
    ) : Serializable
    class Sms(var phoneNumber: String? = null, var message: String? = null) : Serializable
    class Website(var url: String? = null) : Serializable
    class Wifi(var ssid: String? = null, var password: String? = null) : Serializable
}
