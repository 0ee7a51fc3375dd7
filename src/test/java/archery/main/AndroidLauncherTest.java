/*
 * Runs AndroidLauncher under Robolectric and checks what Global's platform calls do once the
 * activity is their bridge: ad rewards, offline handling, sharing, links, double BACK to exit and
 * the rate-us prompt. Toasts and started activities are read back through Robolectric shadows.
 * Delayed callbacks run only when the test idles the main looper.
 */
package archery.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import archery.global.Constants;
import archery.global.Global;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    // Never destroyed: AndroidLauncher.onDestroy ends the process.
    private AndroidLauncher start() {
        // setup() takes the activity through create, start and resume, so the game and its bridge
        // exist before a test calls Global.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void startsTheGameWithTheActivityAsItsPlatformBridge() {
        AndroidLauncher activity = start();
        // Archery.aoi is the static bridge the game calls through, and it must be the activity
        // that was just started.
        assertSame(activity, Archery.aoi);
        assertEquals("Archery", activity.getString(com.weltanor.wildwestarchery.R.string.app_name));
    }

    @Test
    public void completedRewardedVideoCreditsCashAndInterstitialGivesNothing() {
        start();
        Global.spinnerCash = 100;
        // The UnityAds class here plays each ad as completed at once, so the rewarded video adds
        // CASH_PER_SPIN and the plain ad adds nothing.
        Global.showUnityRewarded();
        assertEquals(100 + Constants.CASH_PER_SPIN, Global.spinnerCash);
        Global.showUnityAds();
        assertEquals(100 + Constants.CASH_PER_SPIN, Global.spinnerCash);
    }

    @Test
    public void rewardedVideoOfflineShowsToastAndCreditsNothing() {
        AndroidLauncher activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no Wi-Fi or mobile network info, the rewarded call only shows a toast and leaves
        // the cash as it was.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Global.spinnerCash = 100;
        Global.showUnityRewarded();
        assertEquals("Internet not available!", ShadowToast.getTextOfLatestToast());
        assertEquals(100, Global.spinnerCash);
    }

    @Test
    public void shareStartsChooserWithStoreLinkOfThePackage() {
        AndroidLauncher activity = start();
        // The chooser wraps a send intent whose text joins the share URL with the package name.
        assertTrue(Global.shareGame());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains(Constants.URL_SHARE_GAME + "com.weltanor.wildwestarchery"));
    }

    @Test
    public void moreGamesOpensItsUrl() {
        AndroidLauncher activity = start();
        Global.gotoMoreGamesPage();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Constants.URL_MORE_GAMES, view.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        AndroidLauncher activity = start();
        Archery.aoi.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Idling 2000 ms runs the delayed reset of singleBackPressed, so the first press expires;
        // after that, two presses in a row finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(activity.singleBackPressed);
        Archery.aoi.onBackPressed();
        Archery.aoi.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsButtonsSetThePrompt() {
        AndroidLauncher activity = start();
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        boolean[] keepsAsking = {false, false, true};
        for (int i = 0; i < buttons.length; i++) {
            // Before each click the timer is set to -1 and showRateUs to the opposite of the
            // expected outcome, so each button is seen to set both: positive and negative leave
            // showRateUs false, neutral leaves it true.
            Global.ratingTimer = -1;
            Global.showRateUs = !keepsAsking[i];
            assertTrue(Global.showRatingRequest());
            ShadowAlertDialog.getLatestAlertDialog().getButton(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, Global.ratingTimer);
            assertEquals(keepsAsking[i], Global.showRateUs);
        }
        // Of the three clicks, exactly one started an activity, a VIEW of the store page, and
        // nothing else was started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(Constants.URL_SHARE_GAME));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
