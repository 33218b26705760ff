// Stand-in for Google's ad SDK (com.google.android.gms.ads), which is not served here: the
// callbacks an AdView answers a load with; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() { }

    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdOpened() { }

    public void onAdLeftApplication() { }

    public void onAdClosed() { }
}
