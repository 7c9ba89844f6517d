// Stand-in for the ad service's AdListener (no ad service runs here).
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
