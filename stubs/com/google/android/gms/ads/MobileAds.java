// Stand-in for the ad SDK's entry point, written for this app's callers: no ad network is reached
// here, so initialising only hands the listener its status at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus initializationStatus);
    }

    /** Says that no ad network was started. */
    public static final class InitializationStatus {
        @Override
        public String toString() {
            return "No ad network: this is the stand-in ad SDK";
        }
    }

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
