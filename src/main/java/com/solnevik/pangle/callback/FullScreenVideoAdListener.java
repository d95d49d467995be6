/*
 * Callbacks for a full-screen video ad's load, caching, display, click, completion, skip and
 * close.
 */
package com.solnevik.pangle.callback;

public interface FullScreenVideoAdListener {
    void onLoadError();

    void onFullScreenVideoAdLoad();

    void onFullScreenVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();
}
