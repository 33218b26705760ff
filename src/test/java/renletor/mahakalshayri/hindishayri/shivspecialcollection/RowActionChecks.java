/*
 * Assertions shared by the favourites and category tests, used after a row's copy or share button
 * is clicked. assertCopied reads the first clip item and the latest toast. assertShared takes the
 * next started activity and unwraps the send intent from the chooser's EXTRA_INTENT.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What copy and share must leave behind, on every screen that offers them. */
final class RowActionChecks {

    static void assertCopied(Context context, String shayari) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shayari, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Shayri copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    static void assertShared(Activity activity, String shayari) {
        // getNextStartedActivity consumes the intent, so checking a second share needs a second
        // click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(shayari, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
