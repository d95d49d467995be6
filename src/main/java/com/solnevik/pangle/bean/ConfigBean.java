package com.solnevik.pangle.bean;

import java.util.List;

/**
 * The ad IDs: "page" holds the interstitial IDs, "fullScreen" the full-screen video IDs.
 */
public class ConfigBean {
    private List<String> page;
    private List<String> fullScreen;

    public List<String> getPage() {
        return page;
    }

    public List<String> getFullScreen() {
        return fullScreen;
    }
}
