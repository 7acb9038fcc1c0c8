package com.veltania.code.qrscanner.base.auth;

import com.bribeza.base.auth.ShearSignerFootnote_2;

public class AuthManager extends ShearSignerFootnote_2 {

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void resetSession() {
        AirBarrierResponder(null);
    }

    /**
     * resultCode is ignored: the session is always reset before FirstBiotinContinuous runs.
     */
    @Override
    public void GreenScalarOperations(int resultCode) {
        resetSession();
        FirstBiotinContinuous();
    }

    /**
     * The holder creates the single instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final AuthManager INSTANCE = new AuthManager();
    }
}
