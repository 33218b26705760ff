/*
 * Tests Util's static ad and network helpers under Robolectric. It covers the banner in each
 * screen's linear_banner, the interstitial load-and-show cycle, the native ad failure flag and its
 * effect on the pager's placeholder pages, and isOnline. goOffline clears the shadow
 * ConnectivityManager's network state, so the online checks report false after it.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.StutusCollectionTest.HINDI;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetAds() {
        // These fields are static and shared with other test classes, so each test resets them.
        Util.ad_show = false;
        Util.fb_ads_failed = false;
        Util.interstitial = null;
        Util.mNativeBannerAd = null;
    }

    @Test
    public void bannerFillsEachScreenOnlineAndIsEmptiedOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each screen ends up with exactly one AdView in linear_banner once it is created.
        assertBanner(main);
        main.findViewById(R.id.tv_favourite).performClick();
        shadowOf(getMainLooper()).idle();
        assertBanner(main);
        assertBanner(StutusCollectionTest.open(StutusCollectionTest.category(HINDI)));

        LinearLayout banner = main.findViewById(R.id.linear_banner);
        goOffline();
        // Offline, a banner load empties the container, removing the AdView that was already
        // there.
        Util.bannerAdLoadGoogle(main, banner);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialIsShownOnlyOnceLoadedThenReloaded() {
        Util.FullScreenAdLoad(app);
        InterstitialAd first = Util.interstitial;
        // Right after the load request the ad is not ready, so ShowFullscreen does not show it but
        // still replaces Util.interstitial with a fresh load.
        assertFalse(first.isLoaded());
        Util.ShowFullscreen(app);
        assertNotSame(first, Util.interstitial);

        // Idling lets the load finish. Showing the loaded ad leaves it not loaded and starts a new
        // instance.
        shadowOf(getMainLooper()).idle();
        InterstitialAd loaded = Util.interstitial;
        assertTrue(loaded.isLoaded());
        Util.ShowFullscreen(app);
        assertFalse(loaded.isLoaded());
        assertNotSame(loaded, Util.interstitial);

        // Offline, FullScreenAdLoad keeps the old instance and toasts the networklost string.
        goOffline();
        InterstitialAd last = Util.interstitial;
        Util.FullScreenAdLoad(app);
        assertSame(last, Util.interstitial);
        assertEquals(app.getString(R.string.networklost), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedNativeLoadStopsPlaceholderPages() {
        LinearLayout slot = new LinearLayout(app);
        // The native banner adds no view while unloaded, and after 500 ms of looper time its load
        // has failed and fb_ads_failed is set.
        Util.showNativeFB(app, slot);
        assertEquals(0, slot.getChildCount());
        assertFalse(Util.mNativeBannerAd.isAdLoaded());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Util.fb_ads_failed);

        // With the flag set, 60 shayari give 60 pages, with no placeholders, unlike the 62 pages
        // in StutusCollectionTest.
        StutusCollectionTest.addRows(55);
        Stutus_collection screen = StutusCollectionTest.open(StutusCollectionTest.category(HINDI));
        StutusCollectionTest.tap(screen, 0);
        assertEquals(60, screen.viewPager.getAdapter().getCount());
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        assertTrue(Util.isOnline(app));
        goOffline();
        assertFalse(Util.isOnline(app));
    }

    private void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears both the active network info and the network list in the shadow.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).clearAllNetworks();
    }

    private static void assertBanner(android.app.Activity screen) {
        LinearLayout banner = screen.findViewById(R.id.linear_banner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
