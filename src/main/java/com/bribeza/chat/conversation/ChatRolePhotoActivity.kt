/*
 * Full-screen viewer that loads the image at the url extra with Glide, shows it, and lets the user
 * save it to the shared Pictures collection. loadPhoto hands the decoded bitmap to both the
 * ImageView and photoBitmap, while a request listener hides the loading animation whether the load
 * succeeds or fails. The save button goes through requestWritePermission, then either reloads when
 * photoBitmap is still null or writes it out through saveImage. Callers open the screen through
 * start, which packs url, role_id and from_source into the intent.
 */
package com.bribeza.chat.conversation

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bribeza.chat.databinding.ChatActivityRolePhotoBinding
import com.veltania.code.qrscanner.baseui.CommonActivity
import com.veltania.code.qrscanner.ui.ToastHelper

class ChatRolePhotoActivity : CommonActivity() {

    private lateinit var binding: ChatActivityRolePhotoBinding

    /**
     * Lazily read from the launching intent; a missing extra becomes an empty string.
     */
    private val roleId by lazy { intent?.getStringExtra("role_id") ?: "" }

    private val url by lazy { intent?.getStringExtra("url") ?: "" }

    private val fromSource by lazy { intent?.getStringExtra("from_source") ?: "" }

    /**
     * Set only once Glide delivers the bitmap; the save button uses it as the sign that the image
     * is ready.
     */
    private var photoBitmap: Bitmap?= null

    companion object {
        const val FROM_ROLE_PHOTO = "FROM_ROLE_PHOTO"
        const val FROM_FEEDBACK_PHOTO = "FROM_FEEDBACK_PHOTO"

        fun start(context: Context, url: String, roleId: String, fromSource: String) {
            val intent = Intent(context, ChatRolePhotoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("role_id", roleId)
            intent.putExtra("from_source", fromSource)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatActivityRolePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The status bar gets color 0, and the back button is pushed down by the status bar height
        // so it is not drawn under it.
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.tvBack)

        initClickListeners()
        loadPhoto()
        initData()
    }

    private fun initClickListeners() {
        binding.tvBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvSave.setOnClickListener {
            requestWritePermission {
                // A tap before the load has finished only starts a new load, so the user has to
                // tap again to save.
                if (photoBitmap == null) {
                    loadPhoto()
                } else {
                    saveImage()
                }
            }
        }
    }

    private fun requestWritePermission(call: () -> Unit) {
        // Below Android 11 the storage write permission is requested at runtime and call runs only
        // if it is granted, while a denial does nothing; from Android 11 on, call runs straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        call.invoke()
                    }

                    override fun onDenied() {}
                })
                .request()
        } else {
            call.invoke()
        }
    }

    private fun saveImage() {
        val result = kotlin.runCatching {
            // The name is the current epoch milliseconds, for example IMG_1700000000000.jpg; only
            // the Android 10+ branch uses it.
            val fileName = "IMG_${System.currentTimeMillis()}.jpg"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before Android 10 the legacy insertImage call writes the bitmap with an empty
                // title and description; a null return throws inside runCatching, so no success
                // toast appears.
                MediaStore.Images.Media.insertImage(contentResolver, photoBitmap, "", "")!!
            } else {
                // 创建文件
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING set to 1 keeps the new entry hidden from other apps until its
                    // bytes are written.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                val fdos =  uri?.let {
                    contentResolver.openOutputStream(it)
                }

                //存储
                fdos?.use {
                    // Writes JPEG at quality 100; use closes the stream even if compress throws.
                    photoBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                //取消待处理状态
                contentValues.clear()
                // Resetting IS_PENDING to 0 and updating the row publishes the finished file; a
                // null uri throws at the update and ends up as a printed failure.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                //更新
                contentResolver.update(uri!!, contentValues, null, null)
            }
        }
        result.exceptionOrNull()?.printStackTrace()
        if (result.isSuccess) {
            ToastHelper.showToast(true, "Saved successfully")
        }
    }

    private fun initData() {
    }

    /**
     * 开始加载图片
     */
    private fun loadPhoto() {
        val request = Glide.with(this)
            .asBitmap()
            .load(url)

        request.listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                hideLoading()
                // Returning true marks the failure as handled, so the target's onLoadFailed is not
                // called.
                return true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                hideLoading()
                // Returning false lets Glide pass the bitmap on to the CustomTarget below;
                // returning true here would leave photoBitmap unset.
                return false
            }

        }).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                binding.ivPhoto.setImageBitmap(resource)
                photoBitmap = resource
            }

        })
    }

    /**
     * 隐藏loading动画
     */
    private fun hideLoading() {
        binding.lottieLoading.pauseAnimation()
        binding.lottieLoading.setVisibility(View.GONE)
    }
}
