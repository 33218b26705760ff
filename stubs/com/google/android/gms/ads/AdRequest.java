// Stand-in for Google's ad SDK (com.google.android.gms.ads), which is not served here: a request
// carries nothing, since no ad server exists.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
