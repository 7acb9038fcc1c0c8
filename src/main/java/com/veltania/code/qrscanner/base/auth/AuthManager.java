/*
 * Single auth manager built on BaseAuthManager; a login request clears the stored user and then
 * fetches visitor auth.
 */
package com.veltania.code.qrscanner.base.auth;

import com.bribeza.base.auth.BaseAuthManager;

public class AuthManager extends BaseAuthManager {

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void resetSession() {
        // Passing a null user clears the session.
        updateUser(null);
    }

    /**
     * resultCode is ignored: the session is always reset before fetchVisitorAuth runs.
     */
    @Override
    public void onLoginRequested(int resultCode) {
        resetSession();
        fetchVisitorAuth();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily.
     */
    private static class InstanceHolder {
        private static final AuthManager INSTANCE = new AuthManager();
    }
}
