/*
 * Exercises Stutus_collection under Robolectric. This screen lists one category's shayari from the
 * database and can switch to a pager. Tests open it with an Intent whose "shayri" extra names the
 * category, tap list rows, and check the pager, its position/total counter, favourites stored
 * through DbHelper, copy and share, and the timing of the fullscreen ad. The static helpers here
 * are reused by FavrouitFragmentTest and UtilTest, which import HINDI and call open, category,
 * addRows and tap.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.RowActionChecks.assertCopied;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.RowActionChecks.assertShared;

@RunWith(RobolectricTestRunner.class)
public class StutusCollectionTest {
    static final String HINDI = "\uD83D\uDD49 Mahakal / महाकाल \uD83D\uDD49";

    @Before
    public void resetAds() {
        // Util holds its ad state in static fields, so each test starts with no ad shown, no
        // native failure and no interstitial.
        Util.ad_show = false;
        Util.fb_ads_failed = false;
        Util.interstitial = null;
    }

    @Test
    public void homeButtonsOpenTheirCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_hindi).performClick();
        Stutus_collection hindi = open(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.iv_gujrati).performClick();
        Stutus_collection gujarati = open(shadowOf(main).getNextStartedActivity());

        // The seeded data holds 5 Hindi and 4 Gujarati rows, and the counter starts at position 1,
        // for example "1/5".
        assertEquals(5, list(hindi).getCount());
        assertEquals("जय महाकाल, हर हर महादेव।", row(hindi, 0).Status_collection);
        assertEquals("1/5", counter(hindi));
        assertEquals(4, list(gujarati).getCount());
        assertEquals("જય મહાકાલ, હર હર મહાદેવ.", row(gujarati, 0).Status_collection);
        assertEquals("1/4", counter(gujarati));

        // Without the extra, the counter still reads "1/0", and an empty category name lists no
        // rows.
        Intent noExtra = new Intent(RuntimeEnvironment.getApplication(), Stutus_collection.class);
        assertEquals("1/0", counter(open(noExtra)));
        assertEquals(0, list(open(new Intent(noExtra).putExtra("shayri", ""))).getCount());
    }

    @Test
    public void listRowTogglesFavouriteCopiesAndShares() {
        Stutus_collection screen = open(category(HINDI));
        // Child 1 is the second visible row, and row(screen, 1) is the model behind it.
        View rowView = list(screen).getChildAt(1);
        ImageView favourite = rowView.findViewById(R.id.iv_favoutite);
        String shayari = row(screen, 1).Status_collection;

        // Each click flips the stored flag and the icon tint: color_transprent11 while the row is
        // a favourite, color_transprent when it is not.
        favourite.performClick();
        assertEquals("Y", storedFavourite(1));
        assertEquals(tint(R.color.color_transprent11), favourite.getColorFilter());
        assertEquals("Add to Favourite", ShadowToast.getTextOfLatestToast());
        favourite.performClick();
        assertEquals("N", storedFavourite(1));
        assertEquals(tint(R.color.color_transprent), favourite.getColorFilter());
        assertEquals("Remove from Favourite", ShadowToast.getTextOfLatestToast());

        rowView.findViewById(R.id.iv_copy).performClick();
        assertCopied(screen, shayari);
        rowView.findViewById(R.id.iv_share).performClick();
        assertShared(screen, shayari);
    }

    @Test
    public void rowTapOpensPagerOnTappedShayriWithPlaceholderPages() {
        // 55 extra rows plus the 5 seeded ones give 60 shayari, and the pager adds 2 placeholder
        // pages, for 62 in total.
        addRows(55);
        Stutus_collection screen = open(category(HINDI));

        tap(screen, 0);
        // Tapping a row hides the list and shows the pager layout in its place.
        assertEquals(View.GONE, list(screen).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LL_viewpager).getVisibility());
        assertEquals(62, screen.viewPager.getAdapter().getCount());
        assertEquals("1/62", counter(screen));

        // Back returns to the list so that another row can be tapped.
        screen.onBackPressed();
        tap(screen, 30);
        // Row 30 lands on pager index 31 because a placeholder page at index 25 comes before it.
        // The counter shows index + 1, which gives "32/62".
        assertEquals(row(screen, 30).Status_collection, currentPage(screen).Status_collection);
        assertEquals("32/62", counter(screen));

        screen.viewPager.setCurrentItem(25, false);
        // Placeholder pages carry Add_load "Ads" and hide the counter. The next real page shows it
        // again, counting placeholders too, as in "27/62".
        assertEquals("Ads", currentPage(screen).Add_load);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_number).getVisibility());
        screen.viewPager.setCurrentItem(26, false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_number).getVisibility());
        assertEquals("27/62", counter(screen));
    }

    @Test
    public void rowTapShowsFullscreenAdOncePerCooldown() {
        Stutus_collection screen = open(category(HINDI));
        // The first tap leaves a loaded interstitial in Util.interstitial.
        tap(screen, 0);
        com.google.android.gms.ads.InterstitialAd loaded = Util.interstitial;
        assertTrue(loaded.isLoaded());

        screen.onBackPressed();
        // A second tap within the cooldown does not show the ad, so the same instance stays.
        tap(screen, 1);
        assertSame(loaded, Util.interstitial);

        // After 30 seconds of looper time, the next tap shows the ad, which leaves it not loaded,
        // and a new instance replaces it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        screen.onBackPressed();
        tap(screen, 1);
        assertFalse(loaded.isLoaded());
        assertNotSame(loaded, Util.interstitial);

        loaded = Util.interstitial;
        // After the home-key close-dialogs broadcast, the next tap shows the ad without waiting
        // out the 30 seconds.
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(getMainLooper()).idle();
        screen.onBackPressed();
        tap(screen, 2);
        assertFalse(loaded.isLoaded());
    }

    @Test
    public void pageTogglesFavouriteCopiesAndShares() {
        Stutus_collection screen = open(category(HINDI));
        tap(screen, 2);
        // The pager also keeps neighbouring pages as children, so the visible page has to be
        // looked up.
        View page = currentPageView(screen);
        String shayari = row(screen, 2).Status_collection;
        assertEquals(shayari, ((TextView) page.findViewById(R.id.tv_viewpage)).getText().toString());

        page.findViewById(R.id.iv_favoutite).performClick();
        assertEquals("Y", storedFavourite(2));
        assertEquals("Add to Favourite", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_copy).performClick();
        assertCopied(screen, shayari);
        page.findViewById(R.id.iv_share).performClick();
        assertShared(screen, shayari);
    }

    @Test
    public void backKeyAndArrowReturnToListWithCurrentFavouritesThenClose() {
        Stutus_collection screen = open(category(HINDI));
        // The same round runs twice, first with the back key and then with the arrow. Row 3's
        // favourite is toggled in each round, so after two rounds it is back to "N".
        for (Runnable back : new Runnable[]{screen::onBackPressed, () -> screen.findViewById(R.id.image_back).performClick()}) {
            tap(screen, 3);
            currentPageView(screen).findViewById(R.id.iv_favoutite).performClick();
            back.run();
            assertEquals(View.VISIBLE, list(screen).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.LL_viewpager).getVisibility());
            // The list's model must match the stored flag once the screen returns from the pager.
            assertEquals(storedFavourite(3), row(screen, 3).favourite);
        }
        assertEquals("N", storedFavourite(3));

        // From the list, both the arrow and the back key finish the activity.
        screen.findViewById(R.id.image_back).performClick();
        assertTrue(screen.isFinishing());
        Stutus_collection other = open(category(HINDI));
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    static Intent category(String category) {
        return new Intent(RuntimeEnvironment.getApplication(), Stutus_collection.class).putExtra("shayri", category);
    }

    static Stutus_collection open(Intent intent) {
        return Robolectric.buildActivity(Stutus_collection.class, intent).setup().get();
    }

    /** Adds rows to the Hindi category before a screen reads it. */
    static void addRows(int count) {
        // Writes directly to the mahakal_shayri table. Each row gets a numbered name, the Hindi
        // category and favourite "N".
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("name", "shayari " + i);
            values.put("cat_id", HINDI);
            values.put("favourite", "N");
            db.insert("mahakal_shayri", null, values);
        }
    }

    static void tap(Stutus_collection screen, int position) {
        // The click is made with a null view, then 300 ms of looper time lets any work the tap
        // posts with a delay of that length run.
        list(screen).performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static ListView list(Stutus_collection screen) {
        return screen.findViewById(R.id.listview_main);
    }

    static Stutas_model row(Stutus_collection screen, int position) {
        return (Stutas_model) list(screen).getAdapter().getItem(position);
    }

    static String counter(Stutus_collection screen) {
        return ((TextView) screen.findViewById(R.id.tv_number)).getText().toString();
    }

    static Stutas_model currentPage(Stutus_collection screen) {
        // Index the adapter's CategoryLists by the pager position, which counts placeholder pages
        // as well.
        return screen.adapter_view.CategoryLists.get(screen.viewPager.getCurrentItem());
    }

    /** The page view the pager shows: the one laid out at its scroll position. */
    static View currentPageView(Stutus_collection screen) {
        ViewPager pager = screen.viewPager;
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the pager's position");
    }

    static String storedFavourite(int position) {
        // Reads the flag straight from the database by the row's position in the Hindi list.
        return new DbHelper(RuntimeEnvironment.getApplication()).getsayri_list(HINDI).get(position).favourite;
    }

    static PorterDuffColorFilter tint(int color) {
        // Builds the SRC_ATOP tint of the given colour to compare with the icon's colour filter.
        return new PorterDuffColorFilter(RuntimeEnvironment.getApplication().getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }
}
