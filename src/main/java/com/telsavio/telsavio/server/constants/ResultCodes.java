/*
 * Only ServerCodes.SUCCESS counts as a successful answer code.
 */
package com.telsavio.telsavio.server.constants;

import com.telsavio.telsavio.server.ServerCodes;

public class ResultCodes {

    public static boolean isSuccess(int code) {
        return code == ServerCodes.SUCCESS;
    }
}
