// Stands in for Google Play's Age Signals library, which no reachable registry serves.
package com.google.android.play.agesignals;

import java.util.Date;

/** Each field is null when never set. */
public final class AgeSignalsResult {
    private Integer ageRangeSource;
    private Integer ageLower;
    private Integer ageUpper;
    private Integer significantChangeStatus;
    private Date significantChangeApprovalDate;
    private String installId;

    public static Builder builder() {
        return new Builder();
    }

    public Integer ageRangeSource() {
        return ageRangeSource;
    }

    public Integer ageLower() {
        return ageLower;
    }

    public Integer ageUpper() {
        return ageUpper;
    }

    public Integer significantChangeStatus() {
        return significantChangeStatus;
    }

    public Date significantChangeApprovalDate() {
        return significantChangeApprovalDate;
    }

    public String installId() {
        return installId;
    }

    public static final class Builder {
        private final AgeSignalsResult result = new AgeSignalsResult();

        public Builder setAgeRangeSource(int ageRangeSource) {
            result.ageRangeSource = ageRangeSource;
            return this;
        }

        public Builder setAgeLower(int ageLower) {
            result.ageLower = ageLower;
            return this;
        }

        public Builder setAgeUpper(int ageUpper) {
            result.ageUpper = ageUpper;
            return this;
        }

        public Builder setSignificantChangeStatus(int significantChangeStatus) {
            result.significantChangeStatus = significantChangeStatus;
            return this;
        }

        public Builder setSignificantChangeApprovalDate(Date significantChangeApprovalDate) {
            result.significantChangeApprovalDate = significantChangeApprovalDate;
            return this;
        }

        public Builder setInstallId(String installId) {
            result.installId = installId;
            return this;
        }

        public AgeSignalsResult build() {
            return result;
        }
    }
}
