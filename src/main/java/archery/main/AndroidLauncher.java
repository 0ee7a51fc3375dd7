/*
 * Android activity that starts the libGDX game and serves its platform requests through
 * AndroidOnlyInterface. onCreate passes this activity to Archery, then initializes Unity Ads with
 * the listener built in the constructor. Both show methods record the chosen placement in the
 * static lastAdMode before showing an ad. The listener reads that value on finish and credits
 * coins only after a completed rewarded video. Toasts and the rating dialog are posted to the UI
 * thread, and the back key needs two presses within two seconds to close the activity.
 */
package archery.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import archery.global.Global;
import archery.interfaces.AndroidOnlyInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AndroidLauncher extends AndroidApplication implements AndroidOnlyInterface {

    private final String UNITYGAMEID = "YOUR_UNITY_GAME_ID";
    /**
     * Placement ids passed to UnityAds.show; lastAdMode holds whichever of these was shown last,
     * or the empty string before any ad.
     */
    private static String interstitialPlacementId = "video";
    private static String rewardedPlacementId = "rewardedVideo";
    private static String lastAdMode = "";
    private final UnityAdsListener unityAdsListener;
    /**
     * True for two seconds after a first back press; a second press in that window finishes the
     * activity.
     */
    boolean singleBackPressed;
    private AlertDialog alertDialog;


    public AndroidLauncher() {
        // The listener is final and set before onCreate, so initializeUnityAds always receives a
        // non-null one.
        unityAdsListener = new UnityAdsListener();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Archery stores this activity in its static aoi field, which is how game code reaches the
        // methods below.
        initialize(new Archery(this), config);

        initializeUnityAds();
    }

    private void initializeUnityAds() {
        UnityAds.initialize(this, UNITYGAMEID, unityAdsListener);
    }


    @Override
    public boolean showUnityAds() {
        boolean status = false;

        // Returns false without showing anything when Unity Ads is not ready; lastAdMode is set
        // before show so the finish callback sees the interstitial placement.
        if (UnityAds.isReady()) {
            lastAdMode = interstitialPlacementId;
            UnityAds.show(this, interstitialPlacementId);
            status = true;
        }
        return status;
    }

    @Override
    public void shareGame() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The store link is built from the running app's package name.
        String url = "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Wild West Archery");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have played Wild West Archery! You must try this amazing game! \n" + url);
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    @Override
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public boolean isUnityAdsReady() {
        return UnityAds.isReady();
    }

    @Override
    public boolean showUnityRewardedAds() {
        boolean status = false;

        // Same as showUnityAds but tags the rewarded placement, the only case that leads to
        // Global.creditRewardCoins.
        if (UnityAds.isReady()) {
            lastAdMode = rewardedPlacementId;
            UnityAds.show(this, rewardedPlacementId);
            status = true;
        }
        return status;
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {


        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {


            // Skipped or errored ads credit nothing, even on the rewarded placement.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                //The user completed the ad.
                //You should now reward the user.
                if (lastAdMode == rewardedPlacementId) {
                    // Reached only for a completed ad whose last shown placement was rewarded; the
                    // == test matches because lastAdMode is assigned this same string object.
                    Global.creditRewardCoins();
                }

            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                //The user skipped the ad.
                System.out.println("Unity Ad Skipped");
            } else {
                //The ad failed (error).
                System.out.println("Unity Ad Error");
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the process once the activity is destroyed, so static game state is not carried
        // into the next launch.
        System.exit(1);
        System.gc();

    }

    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // True when either Wi-Fi or mobile network info exists and is CONNECTED; each null check
        // guards the getState call after it, and && binds tighter than ||.
        return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ||
                cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 s and 1.5 s close the activity, while a press at 2.5 s only shows
        // the toast again because the delayed runnable cleared the flag at 2 s.
        if (singleBackPressed)
            finish();
        else {
            singleBackPressed = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AndroidLauncher.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                }
            });
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleBackPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    public void requestRateUs() {
        // The dialog is built and shown on the UI thread because Android views must be created
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(AndroidLauncher.this).create();
                alertDialog.setTitle("Rate Us");

                alertDialog.setMessage("Please Rate Us!");

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wildwestarchery&hl=en#details-reviews")));
                                // Every button sets ratingTimer to 5; only Later leaves showRateUs
                                // true, while Yes and Never set it false.
                                Global.ratingTimer = 5;
                                Global.showRateUs = false;

                                dialog.dismiss();
                            }
                        });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Never",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Global.ratingTimer = 5;
                                Global.showRateUs = false;
                                dialog.dismiss();
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Later",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Global.ratingTimer = 5;
                                Global.showRateUs = true;
                                dialog.dismiss();
                            }
                        });

                // Neither the back key nor an outside touch dismisses the dialog, so one of the
                // three buttons always sets the Global values.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });

    }
}
