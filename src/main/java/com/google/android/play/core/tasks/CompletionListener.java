/*
 * Internal callback that ListenerQueue.drain invokes once per queued entry with the finished task.
 */
package com.google.android.play.core.tasks;

interface CompletionListener {
    void onComplete(Task task);
}
