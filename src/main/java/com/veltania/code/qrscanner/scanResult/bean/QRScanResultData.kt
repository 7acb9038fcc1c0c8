package com.veltania.code.qrscanner.scanResult.bean

/**
 * One scanned or generated code's parsed fields (utils' toScanResultData / toQrString): the type
 * name and title, then the fields of each type; unused ones stay empty.
 */
data class QRScanResultData(
    var type: String = "",
    var title: String = "",
    var text: String = "",
    var websiteUrl: String = "",
    var emailAddress: String = "",
    var contactName: String = "",
    var contactTitle: String = "",
    var contactPhone: String = "",
    var contactCompany: String = "",
    var contactEmail: String = "",
    var contactWebsite: String = "",
    var contactAddress: String = "",
    var eventTitle: String = "",
    var eventDescription: String = "",
    var eventLocation: String = "",
    var eventTimeStart: String = "",
    var eventTimeEnd: String = "",
    var smsNum: String = "",
    var smsContent: String = "",
    var phoneNum: String = "",
    var wifiName: String = "",
    var wifiPassword: String = "",
    var wifiEncryptionType: String = "",
    var wifiHasHide: Boolean = false,
    var whatsAppNumber: String = "",
    var viberNumber: String = "",
    var facebookID: String = "",
    var facebookURL: String = "",
    var twitterUserName: String = "",
    var twitterURL: String = "",
    var insUserName: String = "",
    var insURL: String = ""
)
