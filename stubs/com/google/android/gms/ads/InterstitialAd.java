// Stand-in for Google's ads SDK, which no registry here serves: it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void show() {
    }
}
