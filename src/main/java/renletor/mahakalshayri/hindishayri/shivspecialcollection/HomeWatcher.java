/*
 * Turns the system close-dialogs broadcast into listener calls. startWatch registers a receiver
 * that compares the broadcast's "reason" extra against two literals. The listener field is read
 * only when a broadcast arrives, so setOnHomePressedListener may be called before or after
 * startWatch.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses Home or the recent-apps key, both of which close the
 * system dialogs with a "reason" extra.
 */
public class HomeWatcher {

    private Context context;
    private OnHomePressedListener listener;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                // The literal is the receiver of equals, so a missing reason is false here rather
                // than an error; any reason other than the two is ignored.
                if ("homekey".equals(reason)) {
                    listener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    listener.onHomeLongPressed();
                }
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
