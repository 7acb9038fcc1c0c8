/*
 * Joins the success and failure callbacks into one type; AwaitListener implements it.
 */
package com.google.android.play.core.tasks;

interface SuccessFailureListener extends OnSuccessListener, OnFailureListener {
}
