// Stands in for Google Play's Age Signals library, which no reachable registry serves.
package com.google.android.play.agesignals;

public final class AgeSignalsAccessResult {
    private Integer ageSignalsStatus;

    public static Builder builder() {
        return new Builder();
    }

    /** Null when never set. */
    public Integer ageSignalsStatus() {
        return ageSignalsStatus;
    }

    public static final class Builder {
        private final AgeSignalsAccessResult result = new AgeSignalsAccessResult();

        public Builder setAgeSignalsStatus(int ageSignalsStatus) {
            result.ageSignalsStatus = ageSignalsStatus;
            return this;
        }

        public AgeSignalsAccessResult build() {
            return result;
        }
    }
}
