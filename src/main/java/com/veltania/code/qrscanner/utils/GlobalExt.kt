/*
 * Extension functions that turn scanned data into actions by handing it to other apps through
 * intents: mail, calendar, contacts, browser, dialer, settings, share sheets and specific social
 * apps. Two save routines put a bitmap into the shared Pictures collection. Below Android Q they
 * use the legacy MediaStore insert. From Q on they insert a pending row, write the file, then
 * publish it. Outcomes reach the user through ToastHelper toasts. The two catching wrappers record
 * any throwable to Crashlytics and hand it back as a Result instead of throwing.
 */
package com.veltania.code.qrscanner.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.PhoneNumberUtils

import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat

import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.ui.ToastHelper
import com.google.mlkit.vision.barcode.common.Barcode.ContactInfo
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import android.os.Bundle

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This method handles communication with other apps (email apps in this case)
 * @param address the email address to be send to.
 */
fun Activity.sendEmail(address: String) {
  // Only addresses that pass the email regex get an intent; anything else, including an empty
  // string, shows the invalid-format toast.
  if (RegexUtils.isEmail(address)) {
    val uri = Uri.parse("mailto:$address")
    val emails = arrayOf(address) // Declare email in array
    // ACTION_SENDTO with a mailto URI keeps the chooser to apps that handle mailto; the same
    // one-element array fills both the To and CC extras.
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    intent.putExtra(Intent.EXTRA_EMAIL, emails)
    intent.putExtra(Intent.EXTRA_CC, emails)
    startActivity(
        Intent.createChooser(intent, getString(R.string.select_mail_application))
    )
  } else {
    ToastHelper.showToast(false, resources.getString(R.string.toast_invalid_email_format))
  }
}

/**
 * Add Calendar
 */

fun Activity.addCalendarEvent(title: String, description: String, location: String, beginTime: Long, endTime: Long) {

  // Begin and end times go through unchanged as calendar extras, so callers must pass epoch
  // milliseconds; nothing here catches a missing handler, so startActivity throws if no app
  // accepts the insert.
  val intent = Intent(Intent.ACTION_INSERT)
          .setData(Events.CONTENT_URI)
      .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
      .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
      .putExtra(Events.TITLE, title)
      .putExtra(Events.DESCRIPTION, description)
      .putExtra(Events.EVENT_LOCATION, location)


  startActivity(intent)
}

fun Activity.saveContact(
  info: ContactInfo
) {
  // Each ContentValues row carries its own MIMETYPE so the contacts app knows which data kind it
  // holds; the list travels as the Insert.DATA parcelable extra.
  val contact = ArrayList<ContentValues>()
  //Organization
  val organization = ContentValues()
  organization.put(
    ContactsContract.Data.MIMETYPE,
    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
  )

  organization.put(ContactsContract.CommonDataKinds.Organization.COMPANY, info.name?.formattedName)
  // ContentValues is keyed by column, so this replaces the value put just above and COMPANY ends
  // up as info.organization.
  organization.put(ContactsContract.CommonDataKinds.Organization.COMPANY, info.organization)
  organization.put(ContactsContract.CommonDataKinds.Organization.TITLE, info.title)

  contact.add(organization)


  // One row per phone, and the same holds for the address, email and URL loops below; an empty
  // list adds no rows.
  for (phone in info.phones) {
    val row2 = ContentValues()
    row2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

    row2.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.number)
    contact.add(row2)
  }




  for (address in info.addresses) {
    val row3 = ContentValues()
    row3.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
    // Address lines are joined with no separator, so ["1 Main St", "Springfield"] becomes "1 Main
    // StSpringfield".
    row3.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address.addressLines.joinToString(""))
    contact.add(row3)
  }


  for (email in info.emails) {
    val row1 = ContentValues()
    row1.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
    row1.put(ContactsContract.CommonDataKinds.Email.ADDRESS, email.address)
    contact.add(row1)
  }

  //Organization
  val organizationBis = ContentValues()
  organizationBis.put(
    ContactsContract.Data.MIMETYPE,
    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
  )
  organizationBis.put(ContactsContract.CommonDataKinds.Organization.COMPANY, info.organization)
  organizationBis.put(ContactsContract.CommonDataKinds.Organization.TITLE, info.title)
  contact.add(organizationBis)

  for (url in info.urls) {
    val row1 = ContentValues()
    row1.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
    row1.put(ContactsContract.CommonDataKinds.Website.URL, url)
    contact.add(row1)
  }


  // INSERT_OR_EDIT lets the user pick an existing contact or create a new one; the display name
  // goes separately through Insert.NAME and is null when the scan has no name.
  val saveContact = Intent(Intent.ACTION_INSERT_OR_EDIT)
  saveContact.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
  saveContact.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contact)
  saveContact.putExtra(ContactsContract.Intents.Insert.NAME, info.name?.formattedName)
  startActivity(saveContact)
}

@SuppressLint("WrongConstant")
fun Activity.openUrl(url: String?) {
  // Null, empty or whitespace-only input returns silently with no toast.
  if (url.isNullOrBlank()) {
    return
  }
  var finalUrl = url
  if (finalUrl.startsWith("www.", ignoreCase = true)) {
    finalUrl = "http:$finalUrl"
  } else if (finalUrl.startsWith("HTTPS", ignoreCase = true)) {
    finalUrl = finalUrl.replace("HTTPS", "https")
  } else if (finalUrl.startsWith("HTTP", ignoreCase = true)) {
    finalUrl = finalUrl.replace("HTTP", "http")
  }
  val browserIntent = Intent(Intent.ACTION_VIEW)
  browserIntent.addCategory(Intent.CATEGORY_DEFAULT)
  // setDataAndNormalize lowercases the scheme, so a mixed-case scheme such as "Https" that the
  // replaces above leave alone still resolves.
  browserIntent.setDataAndNormalize(Uri.parse(finalUrl))
  browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  // A failed launch, for example with no browser installed, is caught and turned into a toast
  // instead of a crash.
  try {
    startActivity(browserIntent)
  } catch (e: Exception) {
    e.printStackTrace()
    ToastUtils.showShort(R.string.result_browser_not_exist)
  }
}

fun Activity.openWifiSettings() {
  val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
  startActivity(intent)
}


/**
 * Open Link
 */
fun Activity.openLink(context: Context, link: String, rawValue: String) {
  // The link is tried first; on any failure the raw scanned value goes through openUrl, which adds
  // scheme fixing and its own browser-missing toast.
  try {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(link)
        )
    )
  } catch (e: Exception) {
    openUrl(rawValue)
    e.printStackTrace()
  }
}
/**
 * A null bitmap fails at once with a toast. Toasts go through runOnUiThread so they work whatever
 * dispatcher the caller resumes on.
 */
suspend fun ComponentActivity.savePngPicToAlbum(bitmap: Bitmap?): Uri? {
  if (bitmap == null) {
    runOnUiThread { ToastHelper.showToast(false, getString(R.string.toast_failed)) }
    return null
  }

  val result =
    runCatching {
      val picPath = "IMG_${System.currentTimeMillis()}.png"

      // Below Q, this return leaves the whole function from inside the inlined runCatching. It
      // returns the legacy insert's URI, and no toast is shown on that path.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return Uri.parse(
          MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, "", "")
        )
      }

      // From Q on, the row is inserted with IS_PENDING set to 1 while the PNG is streamed on the
      // IO dispatcher. Setting it back to 0 then publishes the finished file.
      withContext(Dispatchers.IO) {
        val values =
          ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, picPath)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 1)
          }

        val resolver = contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let { resolver.openOutputStream(it) }?.use {
          // PNG is lossless, so the quality argument of 100 has no effect here.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        values.clear()
        // Video.Media.IS_PENDING and Images.Media.IS_PENDING both come from MediaColumns, so this
        // clears the same column that was set above.
        values.put(MediaStore.Video.Media.IS_PENDING, 0)
        // If insert returned null, the non-null assertion throws inside runCatching and the call
        // ends as a failure with the failure toast.
        resolver.update(uri!!, values, null, null)
        uri
      }
    }
  result.exceptionOrNull()?.let {
    it.printStackTrace()
    runOnUiThread { ToastHelper.showToast(false, getString(R.string.toast_failed)) }
  }
  if (result.isSuccess) {
    runOnUiThread { ToastHelper.showToast(true, getString(R.string.result_activity_saved)) }
  }

  // Returns the new content URI on success from Q on, or null on any failure.
  return result.getOrNull()
}

/**
 * Copy text to clipboard
 */
fun Context.copyToClipboard(content: String?) {
  // Blank or null content is ignored, with no clipboard change and no toast.
  if (content.isNullOrBlank()) {
    return
  }
  val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  clipboardManager.setPrimaryClip(
      ClipData.newPlainText(getString(R.string.copy_content), content)
  )
  ToastHelper.showToast(true, resources.getString(R.string.toast_copied))
}

/**
 * Share text
 */
fun Activity.shareText(text: String) {
  val sendIntent = Intent()
  sendIntent.action = Intent.ACTION_SEND
  sendIntent.putExtra(Intent.EXTRA_TEXT, text)
  sendIntent.type = "text/plain"
  startActivity(
      Intent.createChooser(sendIntent, getString(R.string.scan_result))
  )
}

/**
 * Share bitmap
 */
fun Activity.shareBitmap(bitmap: Bitmap?) {
  if (bitmap == null) {
    ToastHelper.showToast(false, getString(R.string.toast_failed))
    return
  }
  // Sharing goes ahead only if READ_EXTERNAL_STORAGE is already granted. Otherwise the permission
  // is requested with code 1 and nothing is shared, so the caller has to call again after the
  // grant.
  val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
  if (permission == PackageManager.PERMISSION_GRANTED) {
    try {
      val shareIntent = Intent()
      shareIntent.action = Intent.ACTION_SEND
      // The bitmap is first stored in the gallery, titled "IMG" plus the current Date's string
      // form. The returned content URI is what gets shared, and a null result makes Uri.parse
      // throw into the catch.
      val uri =
        Uri.parse(
          MediaStore.Images.Media.insertImage(
            contentResolver,
            bitmap,
            "IMG" + Calendar.getInstance().time,
            null
          )
        )
      shareIntent.type = "image/*"
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
      startActivity(
        Intent.createChooser(shareIntent, getString(R.string.select))
      )
    } catch (e: Exception) {
      e.printStackTrace()
      ToastHelper.showToast(false, getString(R.string.toast_failed))
    }
  } else {
    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
  }
}

/**
 * Phone call to
 * Open dial pad
 */
fun Activity.dialPhone(tel: String) {
  // Only numbers accepted by isGlobalPhoneNumber reach the dialer; ACTION_DIAL only prefills the
  // number, so no call permission is needed.
  if (PhoneNumberUtils.isGlobalPhoneNumber(tel)) {
    val dialIntent = Intent(Intent.ACTION_DIAL)
    dialIntent.data = Uri.parse("tel:$tel")
    startActivity(dialIntent)
  } else {
    ToastHelper.showToast(false, resources.getString(R.string.toast_invalid_phone_format))
  }
}

/**
 * Social Application Processing
 * Open Whatsapp
 * Open Twitter
 * Open Instagram
 * Open Viber
 */
fun Activity.openWhatsApp(mContext: Context, deeplink: String) {
  try {
    // A plus sign is encoded as %2B before parsing so that it stays a literal plus when the link's
    // query is decoded.
    val uri = Uri.parse(deeplink.replace("+", "%2B"))
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // The intent is pinned to one package; if that app is missing, the exception is printed and
    // nothing else happens.
    intent.setPackage("com.whatsapp")
    mContext.startActivity(intent)
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun Activity.openTwitter(context: Context, link: String) {
  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
  intent.setPackage("com.twitter.android")
  try {
    context.startActivity(intent)
  } catch (e: Exception) {
    // The fallback drops the package restriction so any app that handles the link, usually a
    // browser, can open it; this second launch is not guarded.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
  }
}

fun Activity.openInstagram(context: Context, link: String) {
  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
  intent.setPackage("com.instagram.android")
  try {
    context.startActivity(intent)
  } catch (e: Exception) {
    // Same fallback as the function above: retry without a package, unguarded.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
  }
}

fun Activity.openViber(mContext: Context, deeplink: String) {
  try {
    // Same plus encoding and package-pinned launch as the first social handler, with the failure
    // only printed.
    val uri = Uri.parse(deeplink.replace("+", "%2B"))
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.viber.voip")
    mContext.startActivity(intent)
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

/**
 * Runs on the caller's thread and returns nothing; outcomes are reported only through toasts, with
 * JPEG at quality 100 instead of PNG.
 */
fun Activity.saveImageToAlbum(drawable: Bitmap?) {
  if (drawable == null) {
    ToastHelper.showToast(false, getString(R.string.toast_failed))
    return
  }

  val result =
      kotlin.runCatching {
        val picPath = "IMG_${System.currentTimeMillis()}.jpg"

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
          // Unlike the PNG variant, this label returns only from the lambda, so the legacy path
          // still reaches the toasts below.
          return@runCatching MediaStore.Images.Media.insertImage(contentResolver, drawable, "", "")
        }

        val values =
            ContentValues().apply {
              put(MediaStore.Images.Media.DISPLAY_NAME, picPath)
              put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
              put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
              put(MediaStore.Images.Media.IS_PENDING, 1)
            }

        val resolver = contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val fos = uri?.let { resolver.openOutputStream(it) }
        fos?.use {
          drawable.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }

        values.clear()
        values.put(MediaStore.Video.Media.IS_PENDING, 0)
        resolver.update(uri!!, values, null, null)
      }

  result.exceptionOrNull()?.let {
    it.printStackTrace()
    ToastHelper.showToast(false, getString(R.string.toast_failed))
  }

  if (result.isSuccess) {
    ToastHelper.showToast(true, getString(R.string.result_activity_saved))
  }
}

/**
 * Report Wrapper
 */
inline fun <T, R> T.withReport(block: T.() -> R): Result<R> {
  // runCatching catches every Throwable, including cancellation, so callers read the outcome from
  // the Result; being inline, the block may use non-local returns.
  return runCatching { block() }
      .onFailure {
        FirebaseCrashlytics.getInstance().recordException(it)
        it.printStackTrace()
      }
}

/**
 * Same reporting as withReport, but for blocks with no receiver.
 */
inline fun <R> reportCatching(block: () -> R): Result<R> {
  return runCatching {
    block()
  }.onFailure {
    FirebaseCrashlytics.getInstance().recordException(it)
    it.printStackTrace()
  }
}

/**
 * Open the system settings page of this app
 */
fun openAppSettings() {
  val intent = Intent()
  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
  // Needs a started activity when this is called.
  val activity = ActivityUtils.getTopActivity()
  // The "package:" URI names this app's package, which tells the details screen which app to open.
  val uri: Uri = Uri.fromParts("package", activity.packageName, null)
  intent.data = uri
  // The settings jump is logged with an empty Bundle before the screen is launched.
  EventReporter.logEvent(activity, "jump_system_settings", Bundle())
  activity.startActivity(intent)
}
