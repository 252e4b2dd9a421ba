/*
 * Robolectric checks of MainActivity around the game itself: what a start shows and starts, the
 * options menu, the back-key dialog, and which activity result finishes the activity. Each test
 * begins from GameTest's launch. Dialogs are read back through ShadowAlertDialog and started
 * intents through ShadowActivity, with idle(0) after a click so that posted work runs before the
 * check.
 */
package org.brivinex.ninjabeatle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.stickycoding.rokon.audio.RokonMusic;

import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

public class ActivityTest extends GameTest {

    @Test
    public void startBuildsTheHudTheBannerAndTheGame() throws InterruptedException {
        assertEquals("High Score: 0", text(123));
        // Pausing the first activity and launching a second one makes the new instance read the
        // stored 777 at start; the second instance is the one @After pauses.
        controller.pause();
        activity.getPreferences(0).edit().putLong("highscore", 777).commit();
        launch();
        assertEquals("High Score: 777", text(123));
        assertEquals("Score: 0", text(321));
        assertEquals("Level: 1", text(102));
        assertEquals("Lives: 12", text(100));
        assertEquals("Flick your weapons at creatures!", message());
        assertEquals("audio/l1.mp3", RokonMusic.getPlaying());
        assertTrue(GameSounds.levelUp.isLoaded());
        assertEquals(scene.levelData.backgrounds[0], scene.getBackground());

        AdView ad = null;
        // The banner is found by type among the interface's children, so its position among them
        // does not matter.
        for (int i = 0; i < activity.getInterface().getChildCount(); i++) {
            View child = activity.getInterface().getChildAt(i);
            if (child instanceof AdView) {
                ad = (AdView) child;
            }
        }
        assertNotNull(ad);
        assertTrue(ad.getRequest().isTesting());
        assertTrue(GoogleAnalyticsTracker.getInstance().getHits().contains("/mainGame"));

        assertNotNull(readyWeapon());
        // readyWeapon has already waited in real time; 200 ms more lets the spawn timer turn on at
        // least one target, and the |= makes any single one enough.
        Thread.sleep(200);
        boolean creatureIn = false;
        for (BasicTarget target : scene.getTargets()) {
            creatureIn |= target.isOn();
        }
        assertTrue(creatureIn);
    }

    @Test
    public void optionsMenuSharesRatesAndQuits() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ShadowActivity shadow = shadowOf(activity);

        ((RoboMenuItem) menu.findItem(2)).click();
        // Share opens a chooser for result with request code 1, the code that
        // onlyTheShareChoosersResultKeepsTheActivity shows keeps the activity alive.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps the plain-text send intent in EXTRA_INTENT, so the subject and text
        // are read from that inner intent.
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.shareGameSubject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.shareUrl), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(GoogleAnalyticsTracker.getInstance().getHits().contains("shareGame/Yes"));

        ((RoboMenuItem) menu.findItem(3)).click();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rateUsText), shadowOf(rate).getMessage());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the messages the positive button posts, so the view intent has been started
        // before it is read.
        idle(0);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.shareUrl), view.getDataString());

        ((RoboMenuItem) menu.findItem(4)).click();
        // Only the quit confirmation's message is checked here.
        assertEquals("Are you sure you want to quit?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheShareChoosersResultKeepsTheActivity() {
        // Both calls pass resultCode 0 and no data, so only the request code decides: 1 keeps the
        // activity, 2 finishes it.
        activity.onActivityResult(1, 0, null);
        assertFalse(activity.isFinishing());
        activity.onActivityResult(2, 0, null);
        assertTrue(activity.isFinishing());
    }
}
