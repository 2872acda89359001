// Stand-in for Baidu mobile ads (not served): the splash ad callback.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdFailed(String reason);

    void onAdDismissed();
}
