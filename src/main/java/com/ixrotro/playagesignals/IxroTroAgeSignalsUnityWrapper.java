/*
 * Bridges the Play Age Signals API to a caller that receives results as flat JSON strings through
 * a callback. The constructor picks either a real manager or a fake one, and setTestResponse
 * queues canned responses only on the fake. requestAgeSignals first asks for access through the
 * given activity. An access status of 1 leads to a second request in checkAgeSignals, while any
 * other status gets a status-only reply from respondWithStatusOnly. Failures from either request
 * go through handleFailure, and every reply uses the same keys, with -1, 0 or JSON null marking
 * absent values.
 */
package com.ixrotro.playagesignals;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.agesignals.AgeSignalsAccessRequest;
import com.google.android.play.agesignals.AgeSignalsAccessResult;
import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager;

import java.util.Date;

import org.json.JSONObject;

public class IxroTroAgeSignalsUnityWrapper {
    /**
     * Set once in the constructor, either to the real manager or to the fake. setTestResponse
     * checks its runtime type.
     */
    private AgeSignalsManager ageSignalsManager;
  
    public IxroTroAgeSignalsUnityWrapper(Context context, boolean isFake) {
        if (!isFake) {
            ageSignalsManager = AgeSignalsManagerFactory.create(context);
        } else {
            ageSignalsManager = new FakeAgeSignalsManager();
        }
    }

    /**
     * Does nothing unless the fake manager is in use. A negative int, a date of zero or less, or a
     * null or empty install id leaves that field unset. For example, ageLower = -1 leaves it
     * unset, so checkAgeSignals reads null and writes -1 back.
     */
    public void setTestResponse(int ageSignalsStatus, int ageRangeSource, int ageLower, int ageUpper, int significantChangeStatus, long approvalDate, String installId) {
        if (ageSignalsManager instanceof FakeAgeSignalsManager) {
      FakeAgeSignalsManager fakeAgeSignalsManager = 
          (FakeAgeSignalsManager) ageSignalsManager;

      AgeSignalsAccessResult.Builder accessBuilder = AgeSignalsAccessResult.builder();
      accessBuilder.setAgeSignalsStatus(ageSignalsStatus);
      AgeSignalsAccessResult accessResult = accessBuilder.build();
      // Queues the access result that the next requestAgeSignalsAccess call will return. The check
      // result is queued separately below.
      fakeAgeSignalsManager.setNextAgeSignalsAccessResult(accessResult);
      
      AgeSignalsResult.Builder resultBuilder = AgeSignalsResult.builder();
      // Add fields to the AgeSignals result object only if the field
      // has a valid value.
      if (ageRangeSource >= 0) {
        resultBuilder.setAgeRangeSource(ageRangeSource);
      }
      if (ageLower >= 0) {
        resultBuilder.setAgeLower(ageLower);
      }
      if (ageUpper >= 0) {
        resultBuilder.setAgeUpper(ageUpper);
      }
      if (significantChangeStatus >= 0) {
        resultBuilder.setSignificantChangeStatus(significantChangeStatus);
      }
      // Taken as milliseconds since the epoch. Zero means no date, matching the 0 that
      // checkAgeSignals writes when the date is absent.
      if (approvalDate > 0) {
        resultBuilder.setSignificantChangeApprovalDate(new Date(approvalDate));
      }
      if (installId != null && !installId.isEmpty()) {
        resultBuilder.setInstallId(installId);
      }
      
      AgeSignalsResult result = resultBuilder.build();
      fakeAgeSignalsManager.setNextAgeSignalsResult(result);
    }
  }

    /**
     * Starts the two-step flow. Both the access step's success and its failure end up at the
     * callback.
     */
    public void requestAgeSignals(Activity activity, final AgeSignalsCallback callback) {
        AgeSignalsAccessRequest accessRequest = AgeSignalsAccessRequest.builder().setActivity(activity).build();

        ageSignalsManager.requestAgeSignalsAccess(accessRequest)
                .addOnSuccessListener(new OnSuccessListener<AgeSignalsAccessResult>() {
                    @Override
                    public void onSuccess(AgeSignalsAccessResult accessResult) {
                        Integer status = accessResult.ageSignalsStatus();
                        // A null status is treated as 0, so it takes the status-only path.
                        int ageSignalsStatus = status == null ? 0 : status;

                        // Only status 1 goes on to fetch age details. For example, status 0 or 2
                        // yields JSON holding just that status and the absent-value markers.
                        if (ageSignalsStatus == 1) {
                            checkAgeSignals(ageSignalsStatus, callback);
                        } else {
                            respondWithStatusOnly(ageSignalsStatus, callback);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleFailure(e, callback);
                    }
                });
    }

    private void checkAgeSignals(final int initialStatus, final AgeSignalsCallback callback) {
        AgeSignalsRequest request = AgeSignalsRequest.builder().build();

        ageSignalsManager.checkAgeSignals(request)
                .addOnSuccessListener(new OnSuccessListener<AgeSignalsResult>() {
                    @Override
                    public void onSuccess(AgeSignalsResult result) {
                        try {
                            JSONObject json = new JSONObject();
                            // Reports the status from the access step, since the check result
                            // carries no status of its own.
                            json.put("ageSignalsStatus", initialStatus);

                            Integer ageRangeSource = result.ageRangeSource();
                            json.put("ageRangeSource", ageRangeSource == null ? -1 : ageRangeSource);

                            Integer ageLower = result.ageLower();
                            json.put("ageLower", ageLower == null ? -1 : ageLower);

                            Integer ageUpper = result.ageUpper();
                            json.put("ageUpper", ageUpper == null ? -1 : ageUpper);

                            Integer significantChangeStatus = result.significantChangeStatus();
                            json.put("significantChangeStatus", significantChangeStatus == null ? -1 : significantChangeStatus);

                            Date approvalDate = result.significantChangeApprovalDate();
                            // Sent as epoch milliseconds, with 0 when there is no date.
                            json.put("significantChangeApprovalDate", approvalDate == null ? 0 : approvalDate.getTime());

                            String installId = result.installId();
                            // JSONObject.NULL keeps the key present with a JSON null, because
                            // org.json drops a key when it is given a Java null.
                            json.put("installId", installId == null ? JSONObject.NULL : installId);

                            callback.onSuccess(json.toString());
                        } catch (Exception e) {
                            // Uses -100, the same code handleFailure uses for exceptions that are
                            // not AgeSignalsException.
                            callback.onError(-100, "JSON serialization failed: " + e.getMessage());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleFailure(e, callback);
                    }
                });
    }

    /**
     * Writes the same keys and absent-value markers as checkAgeSignals, so the caller parses a
     * single shape either way.
     */
    private void respondWithStatusOnly(int status, AgeSignalsCallback callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("ageSignalsStatus", status);
            json.put("ageRangeSource", -1);
            json.put("ageLower", -1);
            json.put("ageUpper", -1);
            json.put("significantChangeStatus", -1);
            json.put("significantChangeApprovalDate", 0);
            json.put("installId", JSONObject.NULL);
            callback.onSuccess(json.toString());
        } catch (Exception e) {
            callback.onError(-100, "JSON serialization failed: " + e.getMessage());
        }
    }

    private void handleFailure(Exception e, AgeSignalsCallback callback) {
        // -100 is the default for exceptions that carry no Age Signals error code.
        int errorCode = -100;

        if (e instanceof AgeSignalsException) {
            errorCode = ((AgeSignalsException) e).getErrorCode();
        }
        // getMessage may return null, so errorMessage can be null.
        callback.onError(errorCode, e.getMessage());
    }

    /**
     * Receives either the JSON string of status and age fields, or an error code with a message.
     */
    public interface AgeSignalsCallback {
        void onSuccess(String jsonResponse);
        void onError(int errorCode, String errorMessage);
    }
}
