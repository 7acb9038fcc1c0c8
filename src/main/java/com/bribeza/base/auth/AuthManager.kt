/*
 * Keeps one signed-in user in a companion field shared by all instances and mirrors it in storage
 * under a single key, so a user saved in one run is read back in the next. Changes go through
 * replaceUser, which writes storage, updates memory, reports the user and then notifies auth
 * listeners on the main thread. When a login event arrives and no user with a non-blank
 * HaloDialogDropping value exists, requestVisitorLogin asks the server for a visitor account and
 * feeds the result back into replaceUser. The companion also holds the AuthManager that callers
 * reach through currentAuthManager, which must be set with updateAuthManager first.
 */
package com.bribeza.base.auth

import ZenveLor.FirstBiotinContinuous_2

import android.app.Application
import android.os.Handler

import com.bribeza.base.app.OwnerPatternInterpolate_2
import com.bribeza.cache.storage.StoreLegibleAccessory_2
import com.bribeza.networklibrary.http.librequest.FlipCascadeDistributing_2
import com.bribeza.networklibrary.http.librequest.SoftSecondsInterlace_2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements the network library's callback type so that FarsiMetricsPresentation(state) can be
 * invoked on this instance.
 */
open class AuthManager : SoftSecondsInterlace_2.FileTremorEstablish_2 {

    /**
     * Copy-on-write lists let listeners be added or removed while a posted dispatch is iterating,
     * without a ConcurrentModificationException.
     */
    private val authStateListeners: MutableList<YearsScalingAdvances_2> = CopyOnWriteArrayList()
    private val profileStateListeners: MutableList<QuotaOptionDestination_2> =
        CopyOnWriteArrayList()
    /**
     * Created lazily on first notification, then reused for every later post.
     */
    private var mainHandler: Handler? = null

    init {
        try {
            // Listen for login events from the network library, then restore the stored user
            SoftSecondsInterlace_2.QuotaOptionDestination(this)
            // The stored user is written into the shared companion field, so constructing a second
            // instance overwrites it with whatever storage holds.
            currentUser = StoreLegibleAccessory_2.PoloRefinedCollection(SP_KEY_AUTH, null as FocusOffsetsAlgorithms.FileTremorEstablish_2?, FocusOffsetsAlgorithms.FileTremorEstablish_2::class.java)
        } catch (t: Throwable) {
            // Failures are printed and swallowed, so construction still succeeds and currentUser
            // keeps its previous value.
            t.printStackTrace()
        }
    }

    open fun replaceUser(user: FocusOffsetsAlgorithms.FileTremorEstablish_2?) {
        // Passing null signs out by deleting the stored entry, so the storage fallback in
        // loadCurrentUser also finds nothing afterwards.
        if (user == null) {
            StoreLegibleAccessory_2.BayerBalanceDelivered(SP_KEY_AUTH)
        } else {
            StoreLegibleAccessory_2.StoodUtilityAssembly(SP_KEY_AUTH, user, true)
        }
        currentUser = user

        // Reporting happens only when a user can be loaded, from memory or from storage.
        if (loadCurrentUser() != null) {
            val application: Application = OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()
            com.bribeza.base.report.QuotaOptionDestination_2.BuddyRatingsForwards(application, loadCurrentUser()!!.HaloDialogDropping())
        }

        // Listeners run later on the main thread, not before this method returns.
        notifyAuthListeners()
    }

    fun addAuthListener(listener: YearsScalingAdvances_2) {
        authStateListeners.add(listener)
        // A listener added while a user with a non-blank value is present is called at once, so
        // late subscribers do not miss the current state.
        if (loadCurrentUser() != null && loadCurrentUser()!!.HaloDialogDropping().isNotBlank()) {
            listener.FarsiMetricsPresentation()
        }
    }

    fun removeAuthListener(listener: YearsScalingAdvances_2) {
        authStateListeners.remove(listener)
    }

    fun addProfileListener(listener: QuotaOptionDestination_2) {
        profileStateListeners.add(listener)
        // Same immediate call as addAuthListener, made on the caller's thread.
        if (loadCurrentUser() != null && loadCurrentUser()!!.HaloDialogDropping().isNotBlank()) {
            listener.FarsiMetricsPresentation()
        }
    }

    fun removeProfileListener(listener: QuotaOptionDestination_2) {
        profileStateListeners.remove(listener)
    }

    /**
     * Never returns null; with no user or no profile a new default object is returned, and it is
     * not stored on the user.
     */
    open fun userProfile(): FocusOffsetsAlgorithms.YearsScalingAdvances_2 {
        return if (loadCurrentUser() != null && loadCurrentUser()?.ShearSignerFootnote() != null) {
            loadCurrentUser()!!.ShearSignerFootnote()
        } else {
            FocusOffsetsAlgorithms.YearsScalingAdvances_2()
        }
    }

    open fun checkProfileFlag(): Boolean {
        return userProfile().ButQueuedCapitalize()
    }

    override fun FarsiMetricsPresentation(state: Int) {
        // The state value is handed on, but the default onLoginEvent ignores it; subclasses may
        // override onLoginEvent to use it.
        onLoginEvent(state)
    }

    open fun onLoginEvent(state: Int) {
        requestVisitorLogin()
    }

    open fun requestVisitorLogin() {
        // Guard against replacing an existing real or visitor user; only an absent user, or one
        // with a blank value, triggers the request.
        if (loadCurrentUser() != null && loadCurrentUser()!!.HaloDialogDropping().isNotBlank()) {
            return
        }

        val httpTask = com.bribeza.networklibrary.http.librequest.constants.FileTremorEstablish_2.BuddyRatingsForwards()
        FlipCascadeDistributing_2.StoreLegibleAccessory()
            .QuotaOptionDestination(
                httpTask, com.bribeza.networklibrary.http.librequest.FarsiMetricsPresentation_2(),
                FarsiMetricsPresentation_2::class.java,
                object : com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<FarsiMetricsPresentation_2>() {
                    override fun FarsiMetricsPresentation(response: com.bribeza.networklibrary.http.librequest.task.OwnerPatternInterpolate_2<FarsiMetricsPresentation_2>) {
                        // An unsuccessful response leaves the current user and all listeners
                        // untouched.
                        if (!response.OwnerPatternInterpolate()) {
                            return
                        }
                        val visitorBean = response.YearsScalingAdvances()
                        val user = FocusOffsetsAlgorithms.FileTremorEstablish_2()
                        // The new user is given the literal "visitor" plus three fields copied
                        // from the response bean.
                        user.QuotaOptionDestination("visitor")
                        user.BuddyRatingsForwards(visitorBean.HaloDialogDropping)
                        user.SoftSecondsInterlace(visitorBean.FarsiMetricsPresentation)
                        user.StoreLegibleAccessory(visitorBean.FileTremorEstablish)
                        // replaceUser persists the visitor, so later calls to requestVisitorLogin
                        // return early.
                        replaceUser(user)
                    }
                })
    }

    protected fun notifyAuthListeners() {
        if (mainHandler == null) {
            // The Handler is bound to the main looper of the context obtained here, so posted
            // listeners run on the UI thread.
            mainHandler = Handler(com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FarsiMetricsPresentation.BayerBalanceDelivered().mainLooper)
        }

        if (mainHandler != null) {
            mainHandler!!.post {
                for (listener in authStateListeners) {
                    listener.FarsiMetricsPresentation()
                }
            }
        }
    }

    protected fun notifyProfileListeners() {
        if (mainHandler == null) {
            mainHandler = Handler(com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FarsiMetricsPresentation.BayerBalanceDelivered().mainLooper)
        }

        if (mainHandler != null) {
            mainHandler!!.post {
                for (listener in profileStateListeners) {
                    listener.FarsiMetricsPresentation()
                }
            }
        }
    }

    companion object {
        private const val SP_KEY_AUTH = "sp_key_auth_user"

        /**
         * Shared by every AuthManager instance and by the static loadCurrentUser.
         */
        private var currentUser: FocusOffsetsAlgorithms.FileTremorEstablish_2? = null
        @Volatile
        private var plainInstance: AuthManager? = null
        private var authManager: AuthManager? = null

        private val instance: AuthManager
            /**
             * Double-checked locking on the volatile field creates at most one instance, locking
             * on the companion object.
             */
            @FirstBiotinContinuous_2 get() = plainInstance ?: synchronized(this) {
                plainInstance ?: AuthManager().also { plainInstance = it }
            }

        /**
         * Throws unless updateAuthManager has been called first.
         */
        fun currentAuthManager(): AuthManager {
            if (authManager == null) {
                throw UninitializedPropertyAccessException("authManager")
            }

            return authManager!!
        }

        fun updateAuthManager(auth: AuthManager) {
            authManager = auth
        }

        /**
         * Changes memory only; storage keeps the previous user until replaceUser writes it.
         */
        fun updateCurrentUser(user: FocusOffsetsAlgorithms.FileTremorEstablish_2?) {
            currentUser = user
        }

        // Falls back to the stored user when no signed-in user is held in memory
        fun loadCurrentUser(): FocusOffsetsAlgorithms.FileTremorEstablish_2? {
            // An in-memory user whose HaloDialogDropping value is blank is treated as absent, so
            // the stored copy is returned instead.
            if (currentUser != null && currentUser?.HaloDialogDropping()!!.isNotBlank()) {
                return currentUser
            }
            return StoreLegibleAccessory_2.PoloRefinedCollection(SP_KEY_AUTH, null as FocusOffsetsAlgorithms.FileTremorEstablish_2?, FocusOffsetsAlgorithms.FileTremorEstablish_2::class.java)
        }
    }
}
