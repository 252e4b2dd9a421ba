/*
 * Runs the game's one activity. onCreate sizes the play area from the display and starts the
 * engine. It then builds the overlay text views and, when the package name lacks the "donate"
 * suffix, an ad banner, and hands these views to a UIHandler. When loading finishes,
 * onLoadComplete loads textures and starts a GameScene. Setters on the static uiHandler store
 * score, lives, level and messages and post codes, so the views change on the handler's thread,
 * while two background threads blank stale messages and cycle the ad. The menu, back key and the
 * share and rate dialogs report usage events to an analytics tracker.
 */
package org.brivinex.ninjabeatle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.stickycoding.rokon.RokonActivity;

public class MainActivity extends RokonActivity {

    /**
     * Play-area width in pixels. The 480 default is replaced in onCreate by the display width,
     * capped at 600.
     */
    public static float GAME_WIDTH = 480f;

    /**
     * Play-area height in pixels. The 320 default is replaced in onCreate by the display height,
     * capped at 400.
     */
    public static float GAME_HEIGHT = 320f;

    private static final String HIGHSCORE = "highscore";

    /**
     * Best score so far. onCreate loads it from private preferences, and UIHandler.handleMessage
     * raises and stores it once the score passes it.
     */
    private long highscore;

    private AdView adView;

    /**
     * True unless the package name ends in "donate". It gates the ad banner, the ad-cycling thread
     * and an analytics custom variable.
     */
    public static boolean isDemo;

    /**
     * The one handler, stored at the end of onCreate. The UIHandler setters and the ad thread post
     * to it through this static field.
     */
    public static UIHandler uiHandler;

    /**
     * Null until onLoadComplete, yet UIHandler.addScore and addLives dereference it, so those
     * setters need loading to have finished.
     */
    private GameScene scene;

    private GoogleAnalyticsTracker tracker;

    @Override
    public void onCreate() {
        tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start("UA-00000000-0", this);

        // Version code and name come from the package manager. If the lookup fails, the error is
        // only logged and startup goes on without a product version.
        try {
            tracker.setProductVersion("" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("edz", "version", e);
        }

        isDemo = !getPackageName().endsWith("donate");

        // Custom variables 1 to 3 record demo status, play-area size and stored high score, all
        // with scope 1.
        tracker.setCustomVar(1, "isDemo", "" + isDemo, 1);

        forceFullscreen();
        forceLandscape();

        // screen dimension
        Display display = getWindowManager().getDefaultDisplay();
        GAME_WIDTH = display.getWidth();
        GAME_HEIGHT = display.getHeight();

        // Each side is capped on its own: an 800x480 screen gives a 600x400 play area, while
        // 480x320 passes through unchanged.
        GAME_WIDTH = GAME_WIDTH >= 600 ? 600 : GAME_WIDTH;
        GAME_HEIGHT = GAME_HEIGHT >= 400 ? 400 : GAME_HEIGHT;

        Log.i("edz", "Device dimension: " + GAME_WIDTH + "x" + GAME_HEIGHT);
        tracker.setCustomVar(2, "Device dimension", GAME_WIDTH + "x" + GAME_HEIGHT, 1);

        // Game size, draw priority and texture folder are all set before createEngine is called.
        setGameSize(GAME_WIDTH, GAME_HEIGHT);

        RokonActivity.setDrawPriority(1);
        setGraphicsPath("textures/");
        createEngine(true);

        // A missing key yields 0, so a first run shows High Score: 0.
        highscore = getPreferences(Context.MODE_PRIVATE).getLong(HIGHSCORE, 0);
        tracker.setCustomVar(3, "highscore", "" + highscore, 1);

        // The four stat views form a 2x2 block at the top right. High score (id 123) sits at the
        // right edge, score (321) below it, level (102) left of high score, and lives (100) left
        // of score. Later layout rules refer to these ids, so changing an id means changing the
        // rule that uses it.
        RelativeLayout.LayoutParams hiscoreViewParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hiscoreViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        MyTextView highScoreView = new MyTextView(this);
        getInterface().addView(highScoreView, hiscoreViewParam);
        highScoreView.setWidth(250);
        highScoreView.setTextColor(Color.YELLOW);
        highScoreView.setBackgroundColor(Color.argb(100, 0, 50, 200));
        highScoreView.setTextSize(17f);
        highScoreView.setText("High Score: " + highscore);
        highScoreView.setId(123);

        RelativeLayout.LayoutParams scoreViewParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreViewParam.addRule(RelativeLayout.BELOW, 123);
        scoreViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        MyTextView scoreView = new MyTextView(this);
        getInterface().addView(scoreView, scoreViewParam);
        scoreView.setWidth(250);
        scoreView.setBackgroundColor(Color.argb(100, 0, 50, 200));
        scoreView.setTextColor(Color.YELLOW);
        scoreView.setTextSize(17f);
        scoreView.setText("Score: 0");
        scoreView.setId(321);

        RelativeLayout.LayoutParams levelViewParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        levelViewParam.addRule(RelativeLayout.LEFT_OF, 123);

        MyTextView levelView = new MyTextView(this);
        getInterface().addView(levelView, levelViewParam);
        levelView.setWidth(150);
        levelView.setBackgroundColor(Color.argb(100, 0, 50, 200));
        levelView.setTextColor(Color.YELLOW);
        levelView.setTextSize(17f);
        levelView.setText("Level: 1");
        levelView.setId(102);

        RelativeLayout.LayoutParams livesViewParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        livesViewParam.addRule(RelativeLayout.LEFT_OF, 321);
        livesViewParam.addRule(RelativeLayout.BELOW, 123);

        MyTextView livesView = new MyTextView(this);
        getInterface().addView(livesView, livesViewParam);
        livesView.setWidth(150);
        livesView.setBackgroundColor(Color.argb(100, 0, 50, 200));
        livesView.setTextColor(Color.YELLOW);
        livesView.setTextSize(17f);
        livesView.setText("Lives: 12");
        livesView.setId(100);

        RelativeLayout.LayoutParams messageViewParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The message view (id 101) is centred and has no fixed width, so it sizes to whatever
        // text the handler sets.
        messageViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageViewParam.addRule(RelativeLayout.CENTER_VERTICAL);

        MyTextView messageView = new MyTextView(this);
        getInterface().addView(messageView, messageViewParam);
        messageView.setBackgroundColor(Color.argb(100, 0, 50, 200));
        messageView.setTextColor(Color.YELLOW);
        messageView.setTextSize(30f);
        messageView.setId(101);

        // The banner exists only when isDemo, so adView stays null otherwise. Handler codes 30 and
        // 31, which touch it, are posted only by the ad thread, which UIHandler also starts only
        // when isDemo.
        if (isDemo) {
            RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(
 LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            adViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
            getInterface().addView(adView, adViewParam);
            AdRequest req = new AdRequest();
            req.setTesting(true);
            adView.loadAd(req);
            adView.setVisibility(View.VISIBLE);
        }

        // The handler is built on the main thread here, so its messages run there. Its constructor
        // starts the cleanup thread, whose first post comes after 2 s, and the five views are
        // assigned right after construction, well before that.
        uiHandler = new UIHandler();
        uiHandler.scoreView = scoreView;
        uiHandler.highScoreView = highScoreView;
        uiHandler.livesView = livesView;
        uiHandler.levelView = levelView;
        uiHandler.messageView = messageView;

        tracker.trackPageView("/mainGame");
        tracker.dispatch();
    }

    @Override
    public void onBackPressed() {
        // While GameScene.pause is set, the back key does nothing. Otherwise a dialog asks for
        // confirmation, and Cancel only closes it.
        if (!GameScene.pause) {
            AlertDialog.Builder b = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exit")
                    .setMessage(
                            "Are you sure you want to quit?")
                    .setNegativeButton(android.R.string.cancel, null);

            b.setPositiveButton("Just Quit", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // MainActivity.super names the activity's superclass; inside the anonymous
                    // listener, a bare super would mean the listener's own superclass.
                    MainActivity.super.finish();

                }
            }).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items use group and id 2, 3 and 4. Each click handler returns true, so the menu treats
        // the click as handled.
        MenuItem shareOption = menu.add(2, 2, 0, R.string.shareGame);
        shareOption.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                shareNow();
                return true;
            }
        });

        getPreferences(Context.MODE_PRIVATE).getInt("visitCount", 1);

        MenuItem rateOption = menu.add(3, 3, 0, R.string.rateUs);
        rateOption.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                rateOption();
                return true;
            }
        });

        MenuItem exitOption = menu.add(4, 4, 0, R.string.quit);
        exitOption.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Quit reuses the back-key path, so it shows the same confirmation and does
                // nothing while the game is paused.
                MainActivity.this.onBackPressed();
                return true;
            }
        });

        return true;
    }

    /**
     * Yes logs a rateGame event and opens the share URL. Later only logs. Apart from their labels,
     * the two events differ in value, 0 and 1.
     */
    private void rateOption() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_menu_more)
                .setTitle(R.string.rateUs)
                .setMessage(R.string.rateUsText)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tracker.trackEvent("rateGame", "Yes", "Yes", 0);
                        rateNow();
                    }
                })

                .setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tracker.trackEvent("rateGame", "MaybeLater", "Maybe Later", 1);
                    }
                })
                .show();
    }

    private void rateNow() {
        // The URL comes from the string resource shareUrl, the same text shareNow sends as the
        // message body.
        Uri marketUri = Uri.parse(getString(R.string.shareUrl));
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        startActivity(marketIntent);
    }

    /**
     * Builds a plain-text ACTION_SEND intent with a single empty recipient, the share subject, and
     * the share URL as body. It then opens a chooser with request code 1, the code
     * onActivityResult checks.
     */
    private void shareNow() {
        tracker.trackEvent("shareGame", "Yes", "Yes", 0);

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        String[] recipients = new String[]{""};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

        String title = getString(R.string.shareGameSubject);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);

        String body = getString(R.string.shareUrl);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        emailIntent.setType("text/plain");
        this.startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.shareGame)),
                1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share chooser uses request code 1, so returning from it keeps the game open; a
        // result for any other code closes the activity.
        if (requestCode != 1)
            finish();
    }

    @Override
    public void onLoadComplete() {
        // Textures are loaded before the GameScene is built, and the scene is set on the engine
        // before start is called.
        Textures.load();

        scene = new GameScene();
        setScene(scene);

        uiHandler.sendEmptyMessage(70);
        scene.start();

        Log.i("MyGame", "MainActivity.onLoadComplete called");
    }

    @Override
    public void onDestroy() {
        // Queued tracking hits are dispatched before the tracker stops. System.exit then ends the
        // process, so static state such as isDemo, uiHandler and GAME_WIDTH is rebuilt on the next
        // launch.
        tracker.dispatch();
        super.onDestroy();
        tracker.stop();

        Log.i("MyGame", "MainActivity.onDestroy called");
        System.exit(0);
    }

    /**
     * Message codes: 0 = score (also updates the high score), 1 = lives, 2 = message text, 3 =
     * level, 30 = show the ad, 31 = hide the ad. The setters change the fields first and then post
     * a code, so the views are only touched on the handler's thread.
     */
    public class UIHandler extends Handler {

        /**
         * These five views are filled in by onCreate right after construction, and handleMessage
         * assumes all of them are set.
         */
        protected TextView highScoreView;

        protected TextView scoreView;

        protected TextView livesView;

        protected TextView levelView;

        protected TextView messageView;

        /**
         * Setters write these values on the caller's thread and then post a code. A view shows
         * whatever the field holds when the message runs, so several quick posts can all show the
         * same final value.
         */
        private int level;

        private long score;

        /**
         * Time of the last high-score write. Starting at 0 means the first new record always gets
         * stored.
         */
        private long lastSave = 0;

        /**
         * Starts at 12 to match the first Lives text; game over resets it to 5.
         */
        private int lives = 12;

        private String message = "";

        /**
         * Set both when a message is posted and when it is shown; CleanupThread compares it with
         * the clock.
         */
        private long messageDisplayedAt;

        /**
         * Polls every 2 s and blanks the message once 3.2 s have passed since it was last posted or
         * shown. A message therefore stays up for about 3.2 to 5.2 s. The blank is itself a code 2
         * post, which resets the timestamp. The check and the blank are locked with
         * setStringMessage, so a message posted meanwhile is not blanked.
         */
        public class CleanupThread extends Thread {
            public void run() {
                Log.i("MyGame", "CleanupThread started");
                while (true) {
                    try {
                        // An interrupt is only logged, so the loop checks early and keeps running.
                        // The thread is a daemon and has no exit path.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        Log.e("MyGame", "CleanupThread", e);
                    }

                    synchronized (UIHandler.this) {
                        // Example: a message posted at 0 ms is still recent at a poll at 2000 ms
                        // and is blanked at the poll at 4000 ms, which is past 3200.
                        if (messageDisplayedAt < System.currentTimeMillis() - 3200) {
                            setStringMessage("");
                        }
                    }
                }
            }
        }

        public UIHandler() {
            CleanupThread t = new CleanupThread();
            // As a daemon, the cleanup thread does not keep the JVM alive.
            t.setDaemon(true);
            t.start();

            if (isDemo) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The first ad shows after 20 s. By then onCreate has stored this
                            // handler in the static uiHandler field the loop posts to.
                            Thread.sleep(20000);
                        } catch (InterruptedException e) {
                            Log.e("edz", "ad thread", e);
                        }

                        // Each round shows the banner for 8 s, then hides it for 45 s. Pause is
                        // checked only between rounds, so once it is set the loop ends after the
                        // current 53 s round, with the banner hidden.
                        while (!GameScene.pause) {
                            try {
                                MainActivity.uiHandler
                                        .sendEmptyMessage(30);
                                Thread.sleep(8000);
                                MainActivity.uiHandler
                                        .sendEmptyMessage(31);
                                Thread.sleep(45000);
                            } catch (InterruptedException e) {
                                Log.e("edz", "ad thread", e);
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 0 refreshes the score. While the score beats the stored best, it raises
            // highscore and writes it to preferences at most once per 5 s. Example: records at 0 s
            // and 3 s store only the first, and one at 6 s stores again.
            if (msg.what == 0) {
                scoreView.setText("Score: " + score);

                if (score > highscore) {
                    highscore = score;
                    highScoreView.setText("High Score: " + score);

                    long now = System.currentTimeMillis();
                    long someTimeAgo = now - 5000;
                    if (lastSave < someTimeAgo) {
                        lastSave = now;
                        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                        settings.edit().putLong(HIGHSCORE, score).commit();
                    }
                }
            } else if (msg.what == 1) {
                livesView.setText("Lives: " + lives);
            } else if (msg.what == 2) {
                messageView.setText(message);
                messageDisplayedAt = System.currentTimeMillis();
            } else if (msg.what == 3) {
                levelView.setText("Level: " + level);
            } else if (msg.what == 30) {
                adView.setVisibility(View.VISIBLE);
            } else if (msg.what == 31) {
                adView.setVisibility(View.GONE);
            }
        }

        public void setLevel(int level) {
            this.level = level;
            // Code 3 makes the handler redraw the level text.
            uiHandler.sendEmptyMessage(3);
        }

        /**
         * Adds a signed delta, and a total of exactly 0 is game over. That shows GAME OVER, plays
         * its sound, clears the score, refreshes it with addScore(0) (which cannot trigger First
         * Kill), resets lives to 5 and reinitialises the scene objects. Otherwise a negative delta
         * shows Ouch!!! and any other delta shows Extra Life!!!.
         */
        public void addLives(int lives) {
            this.lives += lives;
            if (this.lives == 0) {
                setStringMessage("GAME OVER");
                GameSounds.gameover.play();
                score = 0;
                addScore(0);
                this.lives = 5;
                scene.initializeGameObjects();
            } else if (lives < 0) {
                setStringMessage("Ouch!!!");
            } else {
                setStringMessage("Extra Life!!!");
            }

            // Code 1 is posted on every branch, so after game over the view shows the reset value
            // 5.
            uiHandler.sendEmptyMessage(1);
        }

        /**
         * First Kill appears only when the total was 0 and the added amount is nonzero, e.g. 0
         * plus 10. The new total also goes to the scene's background choice.
         */
        public void addScore(long score) {
            if (this.score == 0 && score != 0) {
                setStringMessage("First Kill!");
            }
            this.score += score;
            uiHandler.sendEmptyMessage(0);
            scene.levelData.setGameBackground(this.score);
        }

        public synchronized void setStringMessage(String message) {
            // Once either completion text is showing, every later message, including the cleanup
            // blank, is dropped, so it stays on screen.
            if (!this.message.equals(LevelData.donateMessage)
                    && !this.message.equals(LevelData.demoMessage)) {
                this.message = message;
                messageDisplayedAt = System.currentTimeMillis();
                sendEmptyMessage(2);
            }
        }
    }
}
