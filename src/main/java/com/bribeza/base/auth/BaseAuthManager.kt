/*
 * Manages the signed-in user for the app and stores it under the cache key "sp_key_auth_user". The
 * user is kept in a companion field, so every instance shares it. When no user with a non-blank
 * uid exists, a login request from the network library triggers an encrypted visitor-login post.
 * The response becomes a new User that updateUser saves, reports to AppsFlyer and announces to
 * listeners. Listener callbacks are posted to the main dispatcher, so they run after the method
 * that triggered them has returned.
 */
package com.bribeza.base.auth

import com.appsflyer.AppsFlyerLib
import com.bribeza.base.auth.bean.User
import com.bribeza.base.auth.bean.UserProfile
import com.bribeza.cache.storage.CacheManager
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.bribeza.networklibrary.http.librequest.ResponseHandler
import com.bribeza.networklibrary.http.librequest.constants.NetworkConstants
import com.bribeza.networklibrary.http.librequest.task.RequestTask
import com.bribeza.networklibrary.http.librequest.task.TaskListener

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 用户鉴权
 * 游客登录信息设置到User实例后调用updateUser方法保存
 */
open class BaseAuthManager : ResponseHandler.LoginListener {

    /**
     * CopyOnWriteArrayList lets the notify loops iterate a snapshot while listeners are added or
     * removed from other threads.
     */
    private val authStateListeners: MutableList<AuthStateListener> = CopyOnWriteArrayList()

    private val profileStateListeners: MutableList<ProfileStateListener> = CopyOnWriteArrayList()

    companion object {
        // Until setManager runs, requireManager throws UninitializedPropertyAccessException
        // because this lateinit field is unset.
        private lateinit var authManager: BaseAuthManager

        private var currentUser: User? = null

        @Volatile
        private var instance: BaseAuthManager? = null

        /**
         * 注册用户管理
         * @param auth 自定义用户管理服务，须继承BaseAuthManager
         */
        fun setManager(auth: BaseAuthManager) {
            authManager = auth
        }

        /**
         * 获取用户管理对象，未注册时调用导致异常
         */
        fun requireManager(): BaseAuthManager {
            return authManager
        }

        fun setUser(user: User?) {
            currentUser = user
        }

        /**
         * 当前用户uid为空时从本地存储读取
         */
        fun storedUser(): User? {
            // The in-memory user is used only when its uid is non-blank; otherwise the persisted
            // copy is read, so a user set with a blank uid is bypassed.
            if (currentUser != null && currentUser?.uid!!.isNotBlank()) {
                return currentUser
            }
            return CacheManager.getWithDefault<User?>("sp_key_auth_user", null, User::class.java)
        }

        @JvmStatic
        private fun getInstance(): BaseAuthManager =
            instance ?: synchronized(this) {
                instance ?: BaseAuthManager().also { instance = it }
            }
    }

    /**
     * 获取用户信息，关注uid属性
     * @return 未登录时返回空的UserProfile
     */
    open fun userProfile(): UserProfile {
        // Each storedUser() call may hit storage again when the in-memory uid is blank.
        if (storedUser() != null && storedUser()?.profile != null) {
            return storedUser()!!.profile
        } else {
            return UserProfile()
        }
    }

    open fun fetchVisitorAuth() {
        // An existing user with a non-blank uid means no request is sent, so repeated login
        // requests do not replace the current user.
        if (storedUser() != null && storedUser()!!.uid.isNotBlank()) {
            return
        }

        RequestDispatcher.getInstance().postEncrypted(
            NetworkConstants.loginVisitorUrl(),
            BaseRequest(), AuthResponse::class.java, object : TaskListener<AuthResponse> {
                override fun onComplete(task: RequestTask<AuthResponse>) {
                    // Without a result nothing is stored and no listener is notified.
                    if (task.hasResult()) {
                        val authResponse = task.result
                        val user = User()
                        user.loginWith = "visitor"
                        user.profile = authResponse.profile
                        user.uid = authResponse.uid
                        user.token = authResponse.token
                        updateUser(user)
                    }
                }

            })
    }

    /**
     * 是否游客
     * @return true游客
     */
    open fun isVisitor(): Boolean {
        return userProfile().isVisitor
    }

    /**
     * 请求登录时调用，默认执行游客登录
     * The network library calls this as its login listener; subclasses can replace the default
     * visitor login.
     */
    override fun onLoginRequested(what: Int) {
        // The what argument is not used by this default.
        fetchVisitorAuth()
    }

    /**
     * 更新用户信息，供重写
     */
    open fun updateUser(user: User?) {
        // A null user removes the persisted entry, which acts as a sign-out; otherwise the user is
        // written synchronously before the shared field changes.
        if (user == null) {
            CacheManager.remove("sp_key_auth_user")
        } else {
            CacheManager.putSync("sp_key_auth_user", user, true)
        }
        currentUser = user
        if (storedUser() != null) {
            // The AppsFlyer customer user id follows the uid of whatever storedUser now returns.
            AppsFlyerLib.getInstance().setCustomerUserId(storedUser()!!.uid)
        }
        // Listeners are notified for both sign-in and sign-out.
        notifyAuthStateChanged()
    }

    fun addAuthStateListener(authStateListener: AuthStateListener) {
        authStateListeners.add(authStateListener)
        // A listener added while a user with a non-blank uid exists is called at once, so it does
        // not wait for the next change.
        if (storedUser() != null && storedUser()!!.uid.isNotBlank()) {
            authStateListener.onChanged()
        }
    }

    fun removeAuthStateListener(authStateListener: AuthStateListener) {
        authStateListeners.remove(authStateListener)
    }

    protected fun notifyAuthStateChanged() {
        // Callbacks run later on the main thread, after updateUser has already returned.
        GlobalScope.launch(Dispatchers.Main) {
            for (authStateListener in authStateListeners) {
                authStateListener.onChanged()
            }
        }
    }

    fun addProfileStateListener(profileStateListener: ProfileStateListener) {
        profileStateListeners.add(profileStateListener)
        if (storedUser() != null && storedUser()!!.uid.isNotBlank()) {
            profileStateListener.onChanged()
        }
    }

    fun removeProfileStateListener(profileStateListener: ProfileStateListener) {
        profileStateListeners.remove(profileStateListener)
    }

    /**
     * Only this class or its subclasses can trigger profile notifications; nothing here calls it.
     */
    protected fun notifyProfileStateChanged() {
        GlobalScope.launch(Dispatchers.Main) {
            for (profileStateListener in profileStateListeners) {
                profileStateListener.onChanged()
            }
        }
    }

    init {
        try {
            // This instance registers as the network library's login listener and loads the
            // persisted user into the shared field; any failure is only printed, so construction
            // still succeeds.
            ResponseHandler.setLoginListener(this)
            currentUser = CacheManager.getWithDefault<User?>("sp_key_auth_user", null, User::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
