// Stand-in for the ad SDK's interstitial ad, written for this app's callers: there is no ad network
// here, so every load fails through the callback and no ad is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad network: the stand-in ad SDK loads no ad for " + adUnitId));
    }

    /** Never reached: no ad loads, so there is nothing to show. */
    public void show(Activity activity) {
    }
}
