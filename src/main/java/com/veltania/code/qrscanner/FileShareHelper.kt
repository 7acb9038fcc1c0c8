/*
 * Writes exported text or CSV data into the export folders and offers each file to other apps
 * through a share chooser. saveTextAndShare and saveCsvAndShare create the folder and file if
 * missing and overwrite the content. Only after a successful write do they pass the file to
 * shareFile. shareFile turns the file into a content URI through FileProvider and starts a
 * chooser. csvField quotes single CSV cells, and copyToDocuments copies a file into a folder under
 * public Documents.
 */
package com.veltania.code.qrscanner

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StrictMode
import androidx.core.content.FileProvider
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.qr.code.scanner.reader.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileShareHelper {


    /**
     * Wraps the value in double quotes, doubling each inner quote, when it holds a comma, quote,
     * CR or LF; otherwise it returns the value unchanged. Example: a"b,c becomes "a""b,c", while
     * abc stays abc.
     */
    fun csvField(s: String): String =
        if (s.contains(',') || s.contains('"') || s.contains('\n') || s.contains('\r')) {
            "\"" + s.replace("\"", "\"\"") + "\""
        } else s

    /**
     * Installs a VM policy built from a fresh builder, which replaces the process's current VM
     * policy; shareFile runs this before every share.
     */
    private fun disableFileUriExposure() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * Copies file into Documents/QRScanner on external storage and overwrites an entry of the same
     * name; any Throwable is sent to Crashlytics and printed, and is never passed to the caller.
     */
    fun copyToDocuments(file: File) {
        try {
            val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val target = File(publicDirectory.absolutePath + File.separator + "QRScanner")
            if (!target.exists()) {
                target.mkdirs()
            }
            val targetFile = File(target, file.name)
            if (!targetFile.exists()) {
                targetFile.mkdir()
            }
            file.copyTo(targetFile, true)
        } catch (th: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(th)
            th.printStackTrace()
        }
    }

    /**
     * Writes content to TXT_DIR/<fileName>.txt, replacing earlier content of that name, then
     * shares it. An IOException is only printed, and nothing is shared.
     */
    fun saveTextAndShare(context: Context, fileName: String, content: String) {
        val floder = ExportConstants.TXT_EXPORT_DIR
        val file = File(floder)
        if (!file.exists()) {
            file.mkdirs()
        }
        val file1 = File(floder + File.separator + fileName + ".txt")
        try {
            if (!file1.exists()) {
                file1.createNewFile()
            }
            // FileWriter truncates the file, and use closes the writer even if writing throws.
            FileWriter(file1).use { fw ->
                fw.write(content)
                fw.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        shareFile(context, file1)
    }

    fun shareFile(mContext: Context, picFile: File) {
        disableFileUriExposure()

        val shareIntent = Intent(Intent.ACTION_SEND)
        // NEW_TASK lets this start from a non-Activity Context such as the application context.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        try {
            val pkgName = mContext.applicationContext.packageName
            // The authority is the package name plus .fileProvider and must match a provider
            // declared for this app. getUriForFile throws IllegalArgumentException for a file
            // outside the provider's configured paths, and the catch below absorbs it.
            val contentUri = FileProvider.getUriForFile(
                mContext,
                "$pkgName.fileProvider",
                picFile
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.setType("*/*")
            mContext.startActivity(
                Intent.createChooser(
                    shareIntent,
                    mContext.getString(R.string.generate_qrcode_share)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            //防止activity没， 会跳转失败而奔溃
        }
    }

    /**
     * Builds a two-line CSV with keys in the first row and values in the second, each cell passed
     * through csvField. The keys and values of one HashMap iterate in matching order, so the
     * columns line up. Example: {name=a,b} gives name, a newline, then "a,b". The map must not be
     * empty: with no entries the builder is empty and deleteCharAt(-1) throws.
     */
    fun saveCsvAndShare(context: Context, fileName: String, map: HashMap<String, String>) {
        val sb = StringBuilder()
        for (lable in map.keys) {
            sb.append(csvField(lable)).append(",")
        }
        // Drops the trailing comma left by the loop.
        sb.deleteCharAt(sb.length - 1)
        sb.append("\n")
        for (value in map.values) {
            sb.append(csvField(value)).append(",")
        }
        // Drops the trailing comma of the values row; no newline follows this row.
        sb.deleteCharAt(sb.length - 1)
        val floder = ExportConstants.CSV_EXPORT_DIR
        val file = File(floder)
        if (!file.exists()) {
            file.mkdirs()
        }
        val file1 = File(floder + File.separator + fileName + ".csv")
        try {
            if (!file1.exists()) {
                file1.createNewFile()
            }
            FileWriter(file1).use { fw ->
                fw.write(sb.toString())
                fw.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed write returns here, so nothing is shared.
            return
        }
        shareFile(context, file1)
    }
}
