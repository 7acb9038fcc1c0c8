/*
 * Turns raw scanned text into a typed QRScanResultData, turns such data back into encodable text,
 * and maps stored format names and numeric codes to labels, icons and type names. toScanResultData
 * runs a fixed chain of prefix checks and hands the content to one private parser per payload kind
 * (email, WiFi, contact, phone, event, SMS), falling back to plain text. toQrString goes the other
 * way, rebuilding a payload from the type string and that type's fields. The type-name constants
 * are the shared vocabulary: parsers write them into results, toQrString switches on them, and
 * typeStringRes and typeIconRes match the same strings in ScanResult.format.
 */
package com.veltania.code.qrscanner.utils

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.RegexUtils

/**
 * Maps the stored format name to a label string resource; any name not listed, such as Barcode,
 * Note or Clipboard, gets the text label.
 */
fun ScanResult.typeStringRes(): Int {
    return when (format) {
        "Text" -> R.string.generate_home_type_text
        "Contact" -> R.string.generate_home_type_contact
        "Website" -> R.string.generate_home_type_website
        "SMS" -> R.string.generate_home_type_sms
        "WiFi" -> R.string.generate_home_type_wifi
        "Email" -> R.string.generate_home_type_email
        "Event" -> R.string.generate_home_type_event
        "Phone" -> R.string.generate_home_type_phone
        "Viber" -> R.string.generate_home_type_viber
        "Twitter" -> R.string.generate_home_type_twitter
        "WhatsApp" -> R.string.generate_home_type_whatsapp
        "Instagram" -> R.string.generate_home_type_instagram
        "Facebook" -> R.string.generate_home_type_facebook
        "Product" -> R.string.generate_home_type_product
        "Book" -> R.string.result_activity_book
        "Food" -> R.string.result_activity_food
        else -> R.string.generate_home_type_text
    }
}

/**
 * Icon counterpart of typeStringRes, using the same names and the same fallback to the text icon.
 */
fun ScanResult.typeIconRes(): Int {
    return when (format) {
        "Text" -> R.mipmap.qr_ic_type_text
        "Contact" -> R.mipmap.qr_ic_type_contact
        "Website" -> R.mipmap.qr_ic_type_website
        "SMS" -> R.mipmap.qr_ic_type_message
        "WiFi" -> R.mipmap.qr_ic_type_wifi
        "Email" -> R.mipmap.qr_ic_type_mail
        "Event" -> R.mipmap.qr_ic_type_event
        "Phone" -> R.mipmap.qr_ic_type_phone
        "Viber" -> R.mipmap.qr_ic_type_viber
        "Twitter" -> R.mipmap.qr_ic_type_twitter
        "WhatsApp" -> R.mipmap.qr_ic_type_whatsapp
        "Instagram" -> R.mipmap.qr_ic_type_instagram
        "Facebook" -> R.mipmap.qr_ic_type_facebook
        "Product" -> R.mipmap.qr_ic_type_product
        "Book" -> R.mipmap.qr_ic_type_book
        "Food" -> R.mipmap.qr_ic_type_food
        else -> R.mipmap.qr_ic_type_text
    }
}

/**
 * Field prefixes matched at the start of each vCard or MECARD line by parseContact; the ';' forms
 * catch lines that carry parameters before the ':'.
 */
private const val adrPrefix = "ADR:"
private const val adrSemicolonPrefix = "ADR;"
private const val dtEndPrefix = "DTEND:"
private const val dtStartPrefix = "DTSTART:"
private const val emailPrefix = "EMAIL:"
private const val emailSemicolonPrefix = "EMAIL;"
/**
 * Delegates entirely to RegexUtils.isURL; the prefix-only isUrl below is a different, looser test.
 */
fun String.matchesDefaultPattern(): Boolean {
    return RegexUtils.isURL(this)
}

/**
 * Null and any code not listed give textType, so the result is never empty.
 */
fun barcodeFormatName(format: Int?): String {
    return when (format) {
        null -> textType
        1024 -> "UPC E"
        128 -> "ITF"
        512 -> "UPC A"
        32 -> "EAN 13"
        64 -> "EAN 8"
        8 -> "Codabar"
        1 -> "Code 128"
        4 -> "Code 93"
        2 -> "Code 39"
        else -> textType
    }
}

/**
 * Each of these link checks returns false for null or blank input and otherwise tests one fixed
 * prefix, ignoring case.
 */
fun isFacebookUrl(content: String?): Boolean {
    if (content.isNullOrBlank()) return false
    return content.startsWith("https://www.facebook.com/profile.php?id=", true) ||
            content.startsWith("fb://profile/", true)
}

fun isInstagramUrl(content: String?): Boolean {
    if (content.isNullOrBlank()) return false
    return content.startsWith("https://www.instagram.com/", true)
}

fun isTwitterUrl(content: String?): Boolean {
    if (content.isNullOrBlank()) return false
    return content.startsWith("https://twitter.com/", true)
}

fun isViberUrl(content: String?): Boolean {
    if (content.isNullOrBlank()) return false
    return content.startsWith("viber://add?number=", true)
}

fun isWhatsAppUrl(content: String?): Boolean {
    if (content.isNullOrBlank()) return false
    return content.startsWith("whatsapp://send?phone=", true)
}

/**
 * A MATMSG payload counts only when it ends in ";;" and holds "TO:" in upper case; a mailto:
 * prefix alone is enough.
 */
fun String.isEmail(): Boolean {
    return this.startsWith(mailtoPrefix, true) ||
            (this.startsWith(matmsgPrefix, true) && this.endsWith(";;") && this.contains(
                "TO:"
            ))
}

/**
 * Only the upper-case form "TEL:" is named here, but ignoreCase also lets "tel:" through, which
 * parsePhone then strips.
 */
fun String.isTel(): Boolean {
    return this.startsWith(telPrefix, true)
}

fun String.isUrl(): Boolean {
    return startsWith("www.", true) ||
            startsWith("http://", true) ||
            startsWith("https://", true) ||
            startsWith("file://", true) ||
            startsWith("ftp://", true)
}

private const val locationPrefix = "LOCATION:"
private const val mailtoPrefix = "mailto:"
private const val matmsgPrefix = "MATMSG:"
private const val hPrefix = "H:"
private const val nPrefix = "N:"
private const val nicknamePrefix = "NICKNAME:"
private const val orgPrefix = "ORG:"
private const val telUriPrefix = "tel:"
private const val telPrefix = "TEL:"
private const val telSemicolonPrefix = "TEL;"
private const val sPrefix = "S:"
private const val smstoPrefix = "smsto:"
private const val descriptionPrefix = "DESCRIPTION:"
private const val summaryPrefix = "SUMMARY:"
private const val tPrefix = "T:"
private const val pPrefix = "P:"
private const val fnPrefix = "FN:"
private const val titlePrefix = "TITLE:"
private const val urlPrefix = "URL:"
private const val wifiPrefix = "WIFI:"
/**
 * Marker appended to an address, phone or email taken from a single unparameterised vCard line, so
 * the stored value can be told apart from a joined list.
 */
const val singleValueSuffix = "a.12#io#jg!"
/**
 * Placed between values when several parameterised TEL or EMAIL lines are joined, and used by
 * parseEmail to hide escaped semicolons for a moment.
 */
const val multiValueSeparator = "#d#@#1#!#@#"
/**
 * These strings are both the type names written into results and the format names matched by
 * typeStringRes and typeIconRes, so changing one breaks stored matching.
 */
const val eventType = "Event"
const val bookType = "Book"
const val foodType = "Food"
const val contactType = "Contact"
const val phoneType = "Phone"
const val smsType = "SMS"
const val wifiType = "WiFi"
const val barcodeType = "Barcode"
const val textType = "Text"
const val noteType = "Note"
const val websiteType = "Website"
const val facebookType = "Facebook"
const val productType = "Product"
const val whatsAppType = "WhatsApp"
const val instagramType = "Instagram"
const val twitterType = "Twitter"
const val viberType = "Viber"
const val emailType = "Email"
const val clipboardType = "Clipboard"

/**
 * Parse a VCARD or MECARD string into [QRScanResultData].
 */
@Suppress("NestedBlockDepth")
private fun parseContact(content: String): QRScanResultData {
    var name = ""
    var companyName = ""
    var title = ""
    var phones = ""
    var emails = ""
    var website = ""
    var address = ""
    var nickname = ""
    var fullName = ""

    // A MECARD keeps its fields on one line, separated by ';'.
    val lines = if (content.startsWith("MECARD:", false)) content.substring("MECARD:".length)
        .splitToSequence(";") else content.splitToSequence("\n")
    // Each line sets at most one field, taking the first branch whose prefix fits; a later line
    // with the same plain prefix overwrites the earlier value.
    for (line in lines) {
        when {
            line.startsWith(fnPrefix, true) -> fullName =
                line.substring(line.indexOf(fnPrefix) + fnPrefix.length)

            line.startsWith(nPrefix, true) -> name =
                line.substring(line.indexOf(nPrefix) + nPrefix.length)

            line.startsWith(nicknamePrefix, true) -> nickname =
                line.substring(line.indexOf(nicknamePrefix) + nicknamePrefix.length)

            line.startsWith(orgPrefix, true) -> companyName =
                line.substring(line.indexOf(orgPrefix) + orgPrefix.length)

            // A plain "ADR:" value gets the single-value marker; the "ADR;" branch below keeps the
            // parameter text, e.g. "ADR;HOME:x" gives "HOME:x".
            line.startsWith(adrPrefix, true) -> address =
                line.substring(line.indexOf(adrPrefix) + adrPrefix.length) + singleValueSuffix

            line.startsWith(adrSemicolonPrefix, true) -> address =
                line.substring(line.indexOf(adrSemicolonPrefix) + adrPrefix.length)

            // "TEL:" replaces any phones collected so far and ends the value with the single-value
            // marker.
            line.startsWith(telPrefix, true) -> phones =
                line.substring(line.indexOf(telPrefix) + telPrefix.length) + singleValueSuffix

            // Parameterised lines build a list: "TEL;CELL:1" then "TEL;WORK:2" gives "CELL:1", the
            // separator, then "WORK:2".
            line.startsWith(telSemicolonPrefix, true) -> phones = if (phones.isBlank()) {
                line.substring(line.indexOf(telSemicolonPrefix) + telPrefix.length)
            } else phones + multiValueSeparator + line.substring(line.indexOf(telSemicolonPrefix) + telPrefix.length)

            line.startsWith(emailPrefix, true) -> emails =
                line.substring(line.indexOf(emailPrefix) + emailPrefix.length) + singleValueSuffix

            // Works like the TEL; branch, keeping the parameter text before the address.
            line.startsWith(emailSemicolonPrefix, true) -> emails = if (emails.isBlank()) {
                line.substring(line.indexOf(emailSemicolonPrefix) + emailSemicolonPrefix.length)
            } else emails + multiValueSeparator + line.substring(line.indexOf(emailSemicolonPrefix) + emailSemicolonPrefix.length)

            line.startsWith(urlPrefix, true) -> website =
                line.substring(line.indexOf(urlPrefix) + urlPrefix.length)

            line.startsWith(titlePrefix, true) -> title =
                line.substring(line.indexOf(titlePrefix) + titlePrefix.length)
        }
    }
    // The shown name prefers FN, then N, then NICKNAME, taking the first that is not blank.
    return QRScanResultData(
        contactType,
        contactType,
        contactName = if (fullName.isNotBlank()) fullName else if (name.isNotBlank()) name else nickname,
        contactTitle = title,
        contactPhone = phones,
        contactCompany = companyName,
        contactEmail = emails,
        contactWebsite = website,
        contactAddress = address
    )
}

/**
 * Parse an email string into [QRScanResultData].
 */
private fun parseEmail(content: String): QRScanResultData {
    val email = when {
        // The prefix checks ignore case, as isEmail does.
        content.startsWith(matmsgPrefix, true) ->
            content.substring(content.indexOf("TO:", ignoreCase = true) + 3)
                .replace("\\;", multiValueSeparator)
                .substringBefore(";")
                .replace(multiValueSeparator, ";")

        content.startsWith(mailtoPrefix, true) -> {
            var addr = content.substring(content.indexOf(mailtoPrefix, ignoreCase = true) + mailtoPrefix.length)
            // Any query, starting at '?', is cut off from the address.
            val subjectIndex = addr.indexOf('?')
            if (subjectIndex != -1) addr =
                addr.substring(0, subjectIndex)
            addr
        }

        else -> ""
    }
    // A blank address, e.g. "MATMSG:TO:;;", yields a plain text result that holds the whole
    // content instead of an empty email.
    return if (email.isBlank()) {
        QRScanResultData(textType, textType, text = content)
    } else {
        QRScanResultData(
            emailType,
            emailType,
            emailAddress = email
        )
    }
}

/**
 * Parse a calendar event string into [QRScanResultData].
 */
private fun parseEvent(content: String): QRScanResultData {
    var startTime = ""
    var endTime = ""
    var summary = ""
    var description = ""
    var location = ""

    // Prefixes here are case-sensitive, unlike parseContact; unknown lines such as BEGIN or END
    // are skipped, and a repeated key keeps its last value.
    for (line in content.splitToSequence("\n")) {
        when {
            line.startsWith(dtStartPrefix) -> startTime =
                line.substring(line.indexOf(dtStartPrefix) + dtStartPrefix.length)

            line.startsWith(dtEndPrefix) -> endTime =
                line.substring(line.indexOf(dtEndPrefix) + dtEndPrefix.length)

            line.startsWith(summaryPrefix) -> summary =
                line.substring(line.indexOf(summaryPrefix) + summaryPrefix.length)

            line.startsWith(descriptionPrefix) -> description =
                line.substring(line.indexOf(descriptionPrefix) + descriptionPrefix.length)

            line.startsWith(locationPrefix) -> location =
                line.substring(line.indexOf(locationPrefix) + locationPrefix.length)
        }
    }
    return QRScanResultData(
        eventType,
        eventType,
        eventTitle = summary,
        eventDescription = description,
        eventLocation = location,
        eventTimeStart = startTime,
        eventTimeEnd = endTime
    )
}

/**
 * Parse a sms string into [QRScanResultData].
 */
private fun parseSms(content: String): QRScanResultData {
    var number = content
    var body = ""
    val substring = content.substring(content.indexOf(smstoPrefix, ignoreCase = true) + smstoPrefix.length)
    // The number ends at the first ':' after "smsto:" and the rest is the body. Example:
    // "smsto:123:hi" gives number "123" and body "hi". Without that ':' the number is all the
    // content after the prefix, and the body is empty.
    if (substring.indexOf(':') != -1) {
        number = substring.substring(0, substring.indexOf(':'))
        body = substring.substring(substring.indexOf(':') + 1)
    } else number = substring
    return QRScanResultData(
        smsType,
        smsType,
        smsNum = number,
        smsContent = body
    )
}

/**
 * Parse a tel string into [QRScanResultData].
 */
private fun parsePhone(content: String): QRScanResultData {
    // The number is everything after the first "tel:" found ignoring case, so "TEL:+1 555" gives
    // "+1 555".
    return QRScanResultData(
        phoneType,
        phoneType,
        phoneNum = content.substring(content.indexOf(telUriPrefix, ignoreCase = true) + telUriPrefix.length)
    )
}

/**
 * Parse a WiFi string into [QRScanResultData].
 */
private fun parseWifi(content: String): QRScanResultData {
    val name: String
    val password: String
    val type: String
    val hidden: Boolean

    // The name starts after the first "S:", matched case-sensitively; isWifi has already made sure
    // one exists.
    var original = content.substring(content.indexOf(sPrefix) + sPrefix.length)

    // Without any ';' the rest of the content is taken as the network name
    if (original.indexOf(';') == -1) {
        return QRScanResultData(
            wifiType,
            wifiType,
            wifiName = original,
            wifiPassword = "",
            wifiHasHide = false,
            wifiEncryptionType = ""
        )
    }
    var nameResult = ""
    var end: Int
    // Gathers the name up to the first ';' that is not escaped by a backslash. Example: after "S:"
    // comes "my\;net;P:x;", the first pass collects "my\;" and the second adds "net" and stops at
    // the plain ';'.
    while (original.indexOf(';') != -1) {
        nameResult = buildString {
            append(nameResult)
            append(original.substring(0, original.indexOf(';')))
        }
        end = original.indexOf(';')
        // start points at the character before the ';', or at the ';' itself when it is first, so
        // the backslash test stays in range.
        val start = if (end != 0) end - 1 else end
        // A ';' escaped by '\' belongs to the value
        if (original.substring(start).startsWith("\\")) {
            nameResult = buildString {
                append(nameResult)
                append(";")
            }
            end = original.indexOf(';')
            original = original.substring(end + 1)
        } else {
            break
        }
    }
    // Removing every backslash turns "my\;net" into "my;net"; this also unescapes the "\:" written
    // by toQrString.
    nameResult = nameResult.replace("\\", "").trim()
    name = nameResult

    // Without "P:" the password loop does not run and the password is empty; the same happens when
    // no ';' follows "P:".
    original = if (content.indexOf(pPrefix) != -1) content.substring(content.indexOf(pPrefix) + pPrefix.length) else ""
    var passwordResult = ""

    while (original.indexOf(';') != -1) {
        passwordResult = buildString {
            append(passwordResult)
            append(original.substring(0, original.indexOf(';')))
        }

        end = original.indexOf(';')
        val start = if (end != 0) end - 1 else end
        if (original.substring(start).startsWith("\\")) {
            passwordResult = buildString {
                append(passwordResult)
                append(";")
            }
            end = original.indexOf(';')
            original = original.substring(end + 1)
        } else {
            break
        }
    }
    passwordResult = passwordResult.replace("\\", "").trim()
    password = passwordResult
    // Hidden is true only when the text between "H:" and the next ';' is "true" in any case; any
    // other value gives false.
    var first = content.indexOf(hPrefix)
    original = content.substring(first + hPrefix.length)
    end = original.indexOf(';')
    hidden = original.substring(0, end).lowercase() == "true"

    // The encryption type is the text between the first "T:" and the next ';', upper-cased, e.g.
    // "T:wpa;" gives "WPA".
    first = content.indexOf(tPrefix)
    original = content.substring(first + tPrefix.length)
    end = original.indexOf(';')
    type = original.substring(0, end).uppercase()

    return QRScanResultData(
        wifiType,
        wifiType,
        wifiName = name,
        wifiPassword = password,
        wifiHasHide = hidden,
        wifiEncryptionType = type
    )
}

/**
 * Parse original content into [QRScanResultData].
 */
fun String.toScanResultData(): QRScanResultData = when {
    // Order decides the type: URL prefixes win first, so a link to a social site is reported as
    // Website. WiFi is tested before contact. Events must start and end with matching BEGIN and
    // END lines (one trailing newline allowed), and anything unmatched becomes text.
    this.isUrl() -> QRScanResultData(
        websiteType,
        websiteType,
        websiteUrl = this
    )

    this.isEmail() -> parseEmail(this)
    this.isWifi() -> parseWifi(this)
    // A vCard needs only its BEGIN line, while a MECARD must also end in ";;", with or without a
    // trailing newline.
    this.isContact() -> parseContact(this)
    this.isTel() -> parsePhone(this)
    this.isCalendarEvent() -> parseEvent(this)
    this.isSmsto() -> parseSms(this)
    else -> QRScanResultData(textType, textType, text = this)
}

/**
 * [QRScanResultData] convert to original content.
 */
fun QRScanResultData.toQrString(): String = when (type) {
    // Each branch rebuilds text that the matching parser or link check accepts again.
    textType -> text
    websiteType -> websiteUrl
    emailType -> "$mailtoPrefix$emailAddress"
    // trimIndent strips the shared indent so every line starts at column zero; contactName goes
    // into N:, so a name parsed from FN: is written back as N:.
    contactType -> """
        BEGIN:VCARD
        VERSION:2.0
        N:$contactName
        ORG:$contactCompany
        ADR:$contactAddress
        TEL:$contactPhone
        EMAIL:$contactEmail
        URL:$contactWebsite
        TITLE:$contactTitle
        END:VCARD
    """.trimIndent()
    eventType -> """
        BEGIN:VCALENDAR
        VERSION:2.0
        BEGIN:VEVENT
        DTSTART:$eventTimeStart
        DTEND:$eventTimeEnd
        SUMMARY:$eventTitle
        DESCRIPTION:$eventDescription
        LOCATION:$eventLocation
        END:VEVENT
        END:VCALENDAR
    """.trimIndent()
    // Mirrors parseSms: the first ':' after the number splits off the body, e.g. "smsto:123:hi".
    smsType -> "$smstoPrefix$smsNum:$smsContent"
    phoneType -> "$telUriPrefix$phoneNum"
    wifiType -> {
        // ';' and ':' are escaped so the fields keep their boundaries; parseWifi removes the
        // backslashes on reading.
        val safeName: String = wifiName.replace(";", "\\;").replace(":", "\\:")
        val safePassword: String = wifiPassword.replace(";", "\\;").replace(":", "\\:")
        "WIFI:T:$wifiEncryptionType;S:$safeName;P:$safePassword;H:$wifiHasHide;"
    }
    whatsAppType -> "whatsapp://send?phone=$whatsAppNumber"
    viberType -> "viber://add?number=$viberNumber"
    // The social branches prefer a stored ID or user name and build a link from it, falling back
    // to the stored full URL when that is blank.
    facebookType -> if (facebookID.isNotBlank()) "https://www.facebook.com/profile.php?id=$facebookID" else facebookURL
    twitterType -> if (twitterUserName.isNotBlank()) "https://twitter.com/$twitterUserName" else twitterURL
    instagramType -> if (insUserName.isNotBlank()) "https://www.instagram.com/$insUserName" else insURL
    else -> text
}

/**
 * check content is Calendar Event
 */
private fun String.isCalendarEvent() =
    (startsWith("BEGIN:VCALENDAR", false) && (endsWith(
        "END:VCALENDAR",
        false
    ) || endsWith("END:VCALENDAR\n", false))) ||
            startsWith("BEGIN:VEVENT", false) && (endsWith(
        "END:VEVENT",
        false
    ) || endsWith("END:VEVENT\n", false))

/**
 * check content is SMS
 */
private fun String.isSmsto() = startsWith(smstoPrefix, true)

/**
 * check content is WIFI
 */
private fun String.isWifi() = startsWith(wifiPrefix, true) &&
        indexOf(sPrefix) != -1 &&
        indexOf(tPrefix) != -1

/**
 * check content is contact
 */
private fun String.isContact() = startsWith(
    "BEGIN:VCARD",
    false
) || startsWith(
    "MECARD:",
    false
) && (endsWith(";;", false) || endsWith(";;\n", false))

/**
 * check content is an integer text
 */
fun String.isIntegerText(): Boolean {
    // Accepts an optional minus sign followed by digits with no leading zero, or a lone "0": "-12"
    // and "0" match, "012" does not.
    val regex = "^(-?[1-9]\\d*)|0$"
    return RegexUtils.isMatch(regex, this)
}

/**
 * Like barcodeFormatName, null and unlisted codes give textType, so the result always names a
 * known type.
 */
fun typeNameFromCode(code: Int?): String {
    return when (code) {
        null -> textType
        1 -> contactType
        11 -> eventType
        9 -> wifiType
        5 -> productType
        3 -> bookType
        2 -> emailType
        4 -> phoneType
        6 -> smsType
        8 -> websiteType
        7, 10, 12 -> textType
        else -> textType
    }
}
