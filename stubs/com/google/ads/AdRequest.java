/*
 * Stand-in for the ad SDK's AdRequest: holds the request's settings. Fetches nothing.
 */
package com.google.ads;

public class AdRequest {

    private boolean testing;

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public boolean isTesting() {
        return testing;
    }
}
