/*
 * Drives MainActivity's favourites tab under Robolectric. Each test marks rows as favourites in
 * the database through DbHelper, clicks the favourites tab, and checks the list, the empty text,
 * the row actions and the category picker. The helpers idle the main looper after each click so
 * posted work finishes before the list is read. list() idles again on every call, so any read
 * after a click sees the refreshed adapter.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.RowActionChecks.assertCopied;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.RowActionChecks.assertShared;
import static renletor.mahakalshayri.hindishayri.shivspecialcollection.StutusCollectionTest.HINDI;

@RunWith(RobolectricTestRunner.class)
public class FavrouitFragmentTest {
    static final String GUJARATI = "\uD83D\uDD31 Mahakal / મહાકાલ \uD83D\uDD31";

    MainActivity main;

    @Before
    public void startOnHome() {
        // Util keeps this flag in a static field that outlives a single test and that UtilTest
        // sets to true, so it is cleared before each screen is built.
        Util.fb_ads_failed = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listsEveryFavouriteElseNoEventsText() {
        // With no ids marked, the checks expect the database to hold no favourites, so the list is
        // empty and no_events is shown.
        showFavourites();
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_events).getVisibility());

        // Clicking the tab again builds a fresh fragment, which picks up the two new favourites in
        // the order "2" then "7".
        showFavourites("2", "7");
        assertEquals("2", row(0).Status_id);
        assertEquals("7", row(1).Status_id);
        assertEquals(2, list().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.no_events).getVisibility());
    }

    @Test
    public void unfavouriteDropsRowAndCopyAndShareWork() {
        showFavourites("1", "6");
        View rowView = list().getChildAt(0);
        String shayari = row(0).Status_collection;

        rowView.findViewById(R.id.iv_copy1).performClick();
        assertCopied(main, shayari);
        rowView.findViewById(R.id.iv_share1).performClick();
        assertShared(main, shayari);

        rowView.findViewById(R.id.iv_favoutite1).performClick();
        // The first Hindi row's stored flag is read back to confirm that the unfavourite reached
        // the database, not just the list.
        assertEquals("N", new DbHelper(main).getsayri_list(HINDI).get(0).favourite);
        assertEquals("Remove from Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list().getCount());
        assertEquals("6", row(0).Status_id);
    }

    @Test
    public void categoryPickerFiltersAndAllRestores() {
        showFavourites("1", "6", "7");

        MainActivity.img_menu1.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.list_popup);
        // Favourites 1, 6 and 7 span two categories, so the picker offers two entries, and entry 1
        // is the Gujarati one.
        assertEquals(2, categories.getCount());
        View categoryRow = categories.getAdapter().getView(1, null, categories);
        assertEquals(GUJARATI, ((TextView) categoryRow.findViewById(R.id.tv_11)).getText().toString());
        // Picking Gujarati dismisses the dialog and keeps only that category's favourites, "6"
        // then "7".
        categories.performItemClick(categoryRow, 1, 0);
        assertFalse(dialog.isShowing());
        assertEquals(2, list().getCount());
        assertEquals("6", row(0).Status_id);

        // Unfavouriting inside the filtered view keeps the filter in place, so only "7" remains.
        list().getChildAt(0).findViewById(R.id.iv_favoutite1).performClick();
        assertEquals(1, list().getCount());
        assertEquals("7", row(0).Status_id);

        // The menu item reopens the picker, and its All entry restores every favourite that is
        // left: "1" and "7".
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_All).performClick();
        assertEquals(2, list().getCount());
        assertEquals("1", row(0).Status_id);
    }

    private void showFavourites(String... ids) {
        for (String id : ids) {
            // Each flag is written before the tab click, so the new fragment reads it when it
            // loads.
            new DbHelper(main).update_fovroite(id, "Y");
        }
        main.findViewById(R.id.tv_favourite).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ListView list() {
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.listview_favrouite);
    }

    private Stutas_model row(int position) {
        return (Stutas_model) list().getAdapter().getItem(position);
    }
}
