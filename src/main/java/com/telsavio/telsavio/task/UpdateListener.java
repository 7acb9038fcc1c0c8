package com.telsavio.telsavio.task;

/**
 * Told when a newer value (such as a fetched cloud ad config) is in place.
 */
public interface UpdateListener<T> {

    void onUpdate(T... params);
}
