// Stands in for Google Play's Age Signals library, which no reachable registry serves.
package com.google.android.play.agesignals;

import android.app.Activity;

public final class AgeSignalsAccessRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setActivity(Activity activity) {
            return this;
        }

        public AgeSignalsAccessRequest build() {
            return new AgeSignalsAccessRequest();
        }
    }
}
