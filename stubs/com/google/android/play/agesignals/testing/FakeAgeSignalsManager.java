// Stands in for Google Play's Age Signals library, which no reachable registry serves.
package com.google.android.play.agesignals.testing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.agesignals.AgeSignalsAccessRequest;
import com.google.android.play.agesignals.AgeSignalsAccessResult;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;

/** Answers each call with the result last set for it, from then on. */
public class FakeAgeSignalsManager implements AgeSignalsManager {
    private AgeSignalsAccessResult nextAccessResult;
    private AgeSignalsResult nextResult;

    public void setNextAgeSignalsAccessResult(AgeSignalsAccessResult result) {
        nextAccessResult = result;
    }

    public void setNextAgeSignalsResult(AgeSignalsResult result) {
        nextResult = result;
    }

    @Override
    public Task<AgeSignalsAccessResult> requestAgeSignalsAccess(AgeSignalsAccessRequest request) {
        return answer(nextAccessResult, "access result");
    }

    @Override
    public Task<AgeSignalsResult> checkAgeSignals(AgeSignalsRequest request) {
        return answer(nextResult, "age signals result");
    }

    private static <T> Task<T> answer(T held, String what) {
        if (held == null) {
            return Tasks.forException(new IllegalStateException("No " + what + " has been set"));
        }
        return Tasks.forResult(held);
    }
}
