// Stand-in for Google's ad SDK (com.google.android.gms.ads), which is not served here: a plain
// FrameLayout that shows no ad. No ad server exists, so loadAd answers on the main looper, to the
// listener set by then: loaded when an ad unit id and a size were set, failed otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean valid = adSize != null && adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }
}
