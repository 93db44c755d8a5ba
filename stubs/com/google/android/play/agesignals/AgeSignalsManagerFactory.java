// Stands in for Google Play's Age Signals library, which no reachable registry serves.
// The real factory binds to the Play Store's service on a phone; this machine has none, so the
// manager it returns is a plain stand-in for that service that fails every call.
package com.google.android.play.agesignals;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AgeSignalsManagerFactory {
    /** The code of the stand-in's failure: negative, and apart from the wrapper's own -100. */
    public static final int SERVICE_UNAVAILABLE = -1;

    private AgeSignalsManagerFactory() {
    }

    public static AgeSignalsManager create(Context context) {
        return new AgeSignalsManager() {
            @Override
            public Task<AgeSignalsAccessResult> requestAgeSignalsAccess(AgeSignalsAccessRequest request) {
                return Tasks.forException(unavailable());
            }

            @Override
            public Task<AgeSignalsResult> checkAgeSignals(AgeSignalsRequest request) {
                return Tasks.forException(unavailable());
            }
        };
    }

    private static AgeSignalsException unavailable() {
        return new AgeSignalsException(SERVICE_UNAVAILABLE,
                "The Play Store's age signals service is not available here");
    }
}
