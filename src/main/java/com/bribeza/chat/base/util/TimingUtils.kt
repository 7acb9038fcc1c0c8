/*
 * Small helpers that time a block and log the elapsed milliseconds, run a block while catching
 * every Throwable into a Result after reporting it to Crashlytics, check whether the media volume
 * is zero, and post work to the main thread after a delay.
 */
package com.bribeza.chat.base.util

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.util.LogUtil

// 执行代码块并记录耗时
fun <R> measureWithTag(tag: String? = null, block: () -> R): R {
    val start = System.currentTimeMillis()
    val result = block()
    // The tag is concatenated as is, so a null tag logs under "null@yolo_runtime"; if block
    // throws, nothing is logged and the exception propagates to the caller.
    LogUtil.d(
        tag + "@yolo_runtime",
        "${System.currentTimeMillis() - start}ms"
    )
    return result
}

// 以 os 为参数执行代码块并记录耗时
fun <T, R> measureWithInput(os: T, s: String? = null, block: (T) -> R): R {
    val start = System.currentTimeMillis()
    val result = block(os)
    LogUtil.d(
        s + "@yolo_runtime",
        "${System.currentTimeMillis() - start}ms"
    )
    return result
}

// 媒体音量是否为 0
fun Context.isMusicStreamMuted(): Boolean {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
}

/**
 * A null context does nothing, and any failure of startActivity is reported and swallowed by
 * safeRun, whose Result is ignored.
 */
fun startActivitySafely(context: Context?, cls: Class<*>) {
    safeRun {
        context?.let { it.startActivity(Intent(it, cls)) }
    }
}

// 执行代码块，异常时上报并打印
inline fun <R> safeRun(block: () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        Result.failure(e)
    }
}

// 以 input 为参数执行代码块，异常时上报并打印
inline fun <T, R> safeRunWith(input: T, block: (T) -> R): Result<R> {
    return try {
        Result.success(block(input))
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        Result.failure(e)
    }
}

// 在主线程延迟执行
fun <T, R> runOnMainDelayedWith(input: T, delayMillis: Long, block: (T) -> R) {
    // Each call builds its own Handler on the main looper, and the return value of block is
    // discarded.
    Handler(Looper.getMainLooper()).postDelayed({ block(input) }, delayMillis)
}

// 在主线程延迟执行
fun <R> runOnMainDelayed(delayMillis: Long, block: () -> R) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, delayMillis)
}
