/*
 * Platform services that game code can request: Unity ads, sharing, links, toasts, connectivity
 * checks, back-key handling and rating prompts.
 */
package archery.interfaces;

public interface AndroidOnlyInterface {
    boolean showUnityAds();

    boolean isUnityAdsReady();

    boolean showUnityRewardedAds();

    void shareGame();

    void openUrl(String url);

    void showToast(String message);

    boolean isInternetConnected();

    void onBackPressed();

    void requestRateUs();
}
