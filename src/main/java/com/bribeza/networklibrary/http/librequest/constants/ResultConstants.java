/*
 * Code a task reports before any code is set; DefaultRequestTask starts with it.
 */
package com.bribeza.networklibrary.http.librequest.constants;

public class ResultConstants {
    public static int defaultCode = -1;
}
