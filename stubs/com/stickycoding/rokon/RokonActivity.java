/*
 * Stand-in for the Rokon engine's RokonActivity: builds the interface (a RelativeLayout holding the
 * game view), hands the view's touches to the scene in game coordinates, runs the frame loop on the
 * main looper about every 16 ms and passes pause and resume to the scene. No renderer.
 */
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public abstract class RokonActivity extends Activity {

    static RokonActivity activity;

    static String graphicsPath = "";

    private float gameWidth, gameHeight;

    private RelativeLayout layout;

    private Scene scene;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable frame = new Runnable() {
        public void run() {
            if (scene != null) {
                scene.onGameLoop();
                scene.update(SystemClock.uptimeMillis());
            }
            handler.postDelayed(this, 16);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        onCreate();
    }

    /** The game's start: it sets the engine up and calls createEngine. */
    public void onCreate() {
    }

    /** Called on the main looper once the engine is built. */
    public void onLoadComplete() {
    }

    public void forceFullscreen() {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void forceLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setGameSize(float width, float height) {
        gameWidth = width;
        gameHeight = height;
    }

    /** Without a renderer there is nothing to order. */
    public static void setDrawPriority(int priority) {
    }

    public void setGraphicsPath(String path) {
        graphicsPath = path;
    }

    public void createEngine(boolean loadingScreen) {
        layout = new RelativeLayout(this);
        layout.addView(new GameView(), new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setContentView(layout);
        handler.post(new Runnable() {
            public void run() {
                onLoadComplete();
            }
        });
    }

    public RelativeLayout getInterface() {
        return layout;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
        scene.onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scene != null) {
            scene.onResume();
        }
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, 16);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(frame);
        if (scene != null) {
            scene.onPause();
        }
    }

    /**
     * The game view here is a plain View that draws nothing and only passes touches on, while
     * Rokon itself renders the scene with OpenGL.
     */
    private class GameView extends View {

        GameView() {
            super(RokonActivity.this);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (scene == null) {
                return true;
            }
            float x = getWidth() > 0 ? event.getX() * gameWidth / getWidth() : event.getX();
            float y = getHeight() > 0 ? event.getY() * gameHeight / getHeight() : event.getY();
            int count = event.getPointerCount();
            int id = event.getPointerId(event.getActionIndex());
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                scene.onTouchDown(x, y, event, count, id);
                break;
            case MotionEvent.ACTION_MOVE:
                scene.onTouchMove(x, y, event, count, id);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                scene.onTouchUp(x, y, event, count, id);
                break;
            }
            return true;
        }
    }
}
