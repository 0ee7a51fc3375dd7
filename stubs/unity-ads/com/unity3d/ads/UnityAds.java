package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which is not rebuilt here: it keeps the listener, is ready once
 * initialised, and plays every ad as started and completed at once. Only what AndroidLauncher
 * calls.
 */
public final class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    // This stand-in never fails, so it reports no error.
    public enum UnityAdsError { }

    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
