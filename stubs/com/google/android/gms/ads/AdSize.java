// Stand-in for Google's ad SDK (com.google.android.gms.ads), which is not served here: only the
// banner size that Util asks for, with nothing to measure since no ad is drawn.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
