/*
 * Stand-in for the analytics SDK's tracker: takes the game's calls and keeps the pages and events
 * tracked while started. Sends nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

    private final List<String> hits = new ArrayList<String>();

    private boolean started;

    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }

    public synchronized void start(String accountId, Context context) {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    public void setProductVersion(String version, String versionName) {
    }

    public boolean setCustomVar(int slot, String name, String value, int scope) {
        return slot >= 1 && slot <= 5;
    }

    public synchronized void trackPageView(String page) {
        if (started) {
            hits.add(page);
        }
    }

    public synchronized void trackEvent(String category, String action, String label, int value) {
        if (started) {
            hits.add(category + "/" + action);
        }
    }

    /** There is nowhere to send the hits to. */
    public boolean dispatch() {
        return true;
    }

    public synchronized List<String> getHits() {
        return new ArrayList<String>(hits);
    }
}
