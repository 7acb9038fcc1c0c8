package com.telsavio.telsavio.ad.listener;

/**
 * A load listener that is also told each time a manager starts loading on one of its platforms.
 */
public interface AdLoadStartListener extends AdLoadListener {

    void onAdLoadStart();
}
