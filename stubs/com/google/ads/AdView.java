/*
 * Stand-in for the ad SDK's AdView: a plain banner-sized view that keeps the request it was given.
 * Loads and shows no ads.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private final AdSize size;

    private AdRequest request;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
        setBackgroundColor(Color.DKGRAY);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
    }
}
