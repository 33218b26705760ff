/*
 * Launches MainActivity under Robolectric and checks what each tab shows. The home tab shows the
 * two category buttons and hides both img_menu1 and the action_settings item. The favourites tab
 * lists the marked rows and shows both. start also renders the window to target/screen.png and
 * prints every visible text to standard output. preparedMenu repeats the window's
 * create-then-prepare sequence, because item visibility is set only in the prepare step.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** Starts the app as a launcher would, draws its window to target/screen.png and prints its texts. */
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.iv_hindi).isShown());
        assertTrue(activity.findViewById(R.id.iv_gujrati).isShown());
        assertEquals(View.GONE, MainActivity.img_menu1.getVisibility());
        assertFalse(preparedMenu(activity).findItem(R.id.action_settings).isVisible());

        View decor = activity.getWindow().getDecorView();
        // The decor has a nonzero size because setup() carried the activity through layout;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target directory must
        // already exist there or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(decor);
    }

    @Test
    public void switchesBetweenHomeAndFavourites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Marking id 2 before the tab switch is what makes exactly one row appear, since the new
        // FavrouitFragment reads favourites when it is created.
        new DbHelper(activity).update_fovroite("2", "Y");

        activity.findViewById(R.id.tv_favourite).performClick();
        // The fragment replacement is committed asynchronously, so the looper is idled before the
        // new tab's views are looked up.
        shadowOf(getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listview_favrouite);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2", ((Stutas_model) list.getAdapter().getItem(0)).Status_id);
        assertEquals(View.VISIBLE, MainActivity.img_menu1.getVisibility());
        assertTrue(preparedMenu(activity).findItem(R.id.action_settings).isVisible());

        activity.findViewById(R.id.tv_home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.iv_hindi).isShown());
        assertEquals(View.GONE, MainActivity.img_menu1.getVisibility());
        assertFalse(preparedMenu(activity).findItem(R.id.action_settings).isVisible());
    }

    /** The options menu as the window prepares it: the activity creates it, the fragments prepare it. */
    private static Menu preparedMenu(MainActivity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor's visibility, so a hidden subtree is skipped whole
        // and only text a user could see is printed.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are left out, so the output has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
