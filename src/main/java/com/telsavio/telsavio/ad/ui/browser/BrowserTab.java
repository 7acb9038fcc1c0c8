package com.telsavio.telsavio.ad.ui.browser;

import android.os.Message;

import androidx.lifecycle.MutableLiveData;

/**
 * One tab of the ad layer's in-app browser: the link it starts at (or the new-window request it
 * answers) and what its page reports, title, progress and every link it is sent to.
 */
public class BrowserTab {

    private final String tag;
    private final String startUrl;
    private final Message windowMessage;
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();
    private final MutableLiveData<String> url = new MutableLiveData<>();

    public BrowserTab(String tag, String startUrl, Message windowMessage) {
        this.tag = tag;
        this.startUrl = startUrl;
        this.windowMessage = windowMessage;
    }

    public String getTag() {
        return tag;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public Message getWindowMessage() {
        return windowMessage;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public MutableLiveData<String> getUrl() {
        return url;
    }
}
