package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads SDK's listener: the callbacks AndroidLauncher's listener implements.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
