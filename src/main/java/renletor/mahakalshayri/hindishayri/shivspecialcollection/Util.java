package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Static ad helpers shared by every screen. Only one banner, one interstitial and one native ad
 * are held at a time for the whole process, so each load replaces the instance from the previous
 * call.
 */
public class Util {

    static AdView mAdView;
    /**
     * Written by FullScreenAdLoad and read by ShowFullscreen. Each reload swaps in a new, not yet
     * loaded object.
     */
    public static volatile InterstitialAd interstitial;
    static NativeAd mNativeBannerAd;

    public static boolean list_backPressed;
    /**
     * Set to true only when a native ad load fails. Nothing in this class sets it back to false.
     */
    public static boolean fb_ads_failed;

    public static boolean ad_show;

    public static final String TEST_DEVICE_ID = "9790b85c-4764-443e-b08f-70e60cfd8d47";


    /**
     * Returns true as soon as the active network reports connected or connecting. The HTTP probe
     * below runs on the calling thread. It sets a 3000 ms connect timeout but no read timeout.
     */
    public static Boolean isOnline(Context ctx) {
        ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connec.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        } else if (info != null && info.isConnected() && connec.getActiveNetworkInfo().isAvailable()) {
            return true;
        } else if (info != null && info.isConnected()) {
            // connected but not reported available: verify with a real request
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setConnectTimeout(3000);
                urlc.connect();
                // Only a 200 response counts as online. Any other code, or any I/O failure, gives
                // false.
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                } else {
                    return false;

                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else if (connec != null) {
            for (NetworkInfo networkInfo : connec.getAllNetworkInfo()) {
                System.out.println("get network type :::" + networkInfo.getTypeName());
                if ((networkInfo.getTypeName().equalsIgnoreCase("WIFI") || networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    return true;
                }
            }

        }
        return false;

    }

    /**
     * Loads a banner into the container. A new AdView is built on every call, and the container is
     * emptied before adding it, so repeated calls never stack banners.
     */
    public static void bannerAdLoadGoogle(final Context context, final LinearLayout linearBanner) {
        String banner_ads_id = context.getResources().getString(R.string.banner_ad);
        if (banner_ads_id.equalsIgnoreCase("") || banner_ads_id == "") {

        } else {
            mAdView = new AdView(context);
            // The listener below hides this banner, not a later screen's banner in mAdView.
            final AdView adView = mAdView;
            if (isOnline(context)) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.setEnabled(true);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(banner_ads_id);

                linearBanner.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                linearBanner.removeAllViews();
                linearBanner.addView(mAdView);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.i("Ads", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.i("Ads", "onAdFailedToLoad");
                        // On failure the whole container is hidden, so no empty banner slot stays
                        // on screen.
                        linearBanner.removeAllViews();
                        linearBanner.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        Log.i("Ads", "onAdOpened");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        Log.i("Ads", "onAdLeftApplication");
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        Log.i("Ads", "onAdClosed");
                    }
                });
            } else {
                // When offline the container is emptied, but its own visibility is left as it was.
                mAdView.setVisibility(View.GONE);
                linearBanner.removeAllViews();
            }
        }
    }

    /**
     * Whenever online, this replaces the interstitial with a fresh instance, even if the ad id is
     * empty; in that case the new instance never loads. Any exception is caught and printed, so ad
     * setup cannot crash the caller.
     */
    public static void FullScreenAdLoad(final Context context) {

        try {
            if (isOnline(context)) {

                interstitial = new InterstitialAd(context);
                String fullscreen_ads_id = context.getResources().getString(R.string.interstitial_ad);
                if (!fullscreen_ads_id.isEmpty()) {

                    interstitial.setAdUnitId(fullscreen_ads_id);

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Load ads into Interstitial Ads

                    interstitial.loadAd(adRequest);
                }

            } else {
                // The offline toast is shown on every call made without a network.
                Toast.makeText(context, context.getResources().getString(R.string.networklost), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the interstitial only if an earlier load has finished. It then always starts a new
     * load, so each call preloads the ad for the next call. The reference is replaced right after
     * show().
     */
    public static void ShowFullscreen(final Context context) {

        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();

        }

        FullScreenAdLoad(context);

    }

    /**
     * Only requests the native ad; nothing is rendered here. showNativeFB renders it on a later
     * call. When offline the container is emptied instead.
     */
    public static void loadNativeFB(final Context ctx, final LinearLayout linearBanner) {
        if (isOnline(ctx)) {
            mNativeBannerAd = new NativeAd(ctx, ctx.getResources().getString(R.string.native_banner_ad));
            // The test device is registered again before every load.
            AdSettings.addTestDevice(TEST_DEVICE_ID);

            mNativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("facebookNative", "Error");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    fb_ads_failed = true;
                    Log.e("facebookNative", "Error");
                    Log.e("facebookNative", adError + "");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });

            // Request an ad
            mNativeBannerAd.loadAd();
        } else {
            linearBanner.removeAllViews();
        }
    }

    /**
     * Starts loading a new native ad, then renders the one loaded by an earlier call at
     * HEIGHT_300, so an offline load, which empties the container, cannot remove it. The new load
     * replaces the shared instance, so a second call made before it finishes renders nothing. The
     * first call in a fresh process also renders nothing.
     */
    public static void showNativeFB(final Context ctx, final LinearLayout linearBanner) {
        NativeAd loadedAd = mNativeBannerAd;
        loadNativeFB(ctx, linearBanner);
        if (loadedAd != null && loadedAd.isAdLoaded()) {
            linearBanner.removeAllViews();
            View adView = NativeAdView.render(ctx, loadedAd, NativeAdView.Type.HEIGHT_300);
            linearBanner.addView(adView);
        }
    }


}
