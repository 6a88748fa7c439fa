// Stand-in for the ad SDK's mediation adapter, written for this app's callers: no ad network is
// reached here. AdRequest.Builder takes this class as the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
