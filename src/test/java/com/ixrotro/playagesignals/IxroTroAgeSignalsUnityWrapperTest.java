/*
 * Drives the Unity wrapper under Robolectric and checks the single callback each request produces.
 * Each test builds the wrapper in test mode (true) or live mode (false), may queue values with
 * setTestResponse, then calls request, which runs the main looper and insists on exactly one call.
 * assertReply expects exactly seven JSON keys, with -1, 0 and JSON null standing for absent
 * values.
 */
package com.ixrotro.playagesignals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.agesignals.AgeSignalsManagerFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxroTroAgeSignalsUnityWrapperTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records every call, so that each test can check that exactly one came. */
    private static class Recorder implements IxroTroAgeSignalsUnityWrapper.AgeSignalsCallback {
        /**
         * Counts success and error alike, so a missing or doubled callback of either kind fails
         * request; the other fields keep only the last values seen.
         */
        int calls;
        String json;
        int errorCode;
        String errorMessage;

        @Override
        public void onSuccess(String jsonResponse) {
            calls++;
            json = jsonResponse;
        }

        @Override
        public void onError(int code, String message) {
            calls++;
            errorCode = code;
            errorMessage = message;
        }
    }

    private Recorder request(IxroTroAgeSignalsUnityWrapper wrapper) {
        Recorder recorder = new Recorder();
        wrapper.requestAgeSignals(activity, recorder);
        // Runs what is queued on the main looper, so a callback posted there has arrived before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.calls);
        return recorder;
    }

    private static void assertReply(String json, int status, int source, int lower, int upper,
            int change, long date, Object installId) throws Exception {
        JSONObject reply = new JSONObject(json);
        assertEquals(7, reply.length());
        assertEquals(status, reply.getInt("ageSignalsStatus"));
        assertEquals(source, reply.getInt("ageRangeSource"));
        assertEquals(lower, reply.getInt("ageLower"));
        assertEquals(upper, reply.getInt("ageUpper"));
        assertEquals(change, reply.getInt("significantChangeStatus"));
        assertEquals(date, reply.getLong("significantChangeApprovalDate"));
        // Compared as Object so a test can expect JSONObject.NULL, which is what an empty install
        // id turns into.
        assertEquals(installId, reply.get("installId"));
    }

    @Test
    public void testModeAnswersTheQueuedValues() throws Exception {
        IxroTroAgeSignalsUnityWrapper wrapper = new IxroTroAgeSignalsUnityWrapper(activity, true);
        wrapper.setTestResponse(1, 2, 13, 15, 3, 1700000000123L, "install-7");

        assertReply(request(wrapper).json, 1, 2, 13, 15, 3, 1700000000123L, "install-7");
    }

    @Test
    public void unsetValuesComeBackAsPlaceholders() throws Exception {
        IxroTroAgeSignalsUnityWrapper wrapper = new IxroTroAgeSignalsUnityWrapper(activity, true);
        wrapper.setTestResponse(1, -1, -1, -1, -1, 0, "");

        assertReply(request(wrapper).json, 1, -1, -1, -1, -1, 0, JSONObject.NULL);
    }

    @Test
    public void statusOtherThanOneGetsTheStatusOnlyReply() throws Exception {
        IxroTroAgeSignalsUnityWrapper wrapper = new IxroTroAgeSignalsUnityWrapper(activity, true);
        wrapper.setTestResponse(2, 2, 13, 15, 3, 1700000000123L, "install-7");

        // Status 2 discards the queued source, ages, change status, date and id, leaving the same
        // placeholders as unset values.
        assertReply(request(wrapper).json, 2, -1, -1, -1, -1, 0, JSONObject.NULL);
    }

    @Test
    public void liveModeReportsThePlayServiceErrorAndIgnoresTestResponses() {
        IxroTroAgeSignalsUnityWrapper wrapper = new IxroTroAgeSignalsUnityWrapper(activity, false);
        wrapper.setTestResponse(1, 2, 13, 15, 3, 1700000000123L, "install-7");

        Recorder recorder = request(wrapper);
        // This -1 comes from the stub factory's manager, which shows the queued test values were
        // not used.
        assertEquals(AgeSignalsManagerFactory.SERVICE_UNAVAILABLE, recorder.errorCode);
        assertTrue(recorder.errorMessage.contains("not available"));
    }

    @Test
    public void testModeWithNothingQueuedReportsMinus100() {
        IxroTroAgeSignalsUnityWrapper wrapper = new IxroTroAgeSignalsUnityWrapper(activity, true);

        // -100 is the wrapper's own code, kept apart from the stub's -1.
        assertEquals(-100, request(wrapper).errorCode);
    }
}
