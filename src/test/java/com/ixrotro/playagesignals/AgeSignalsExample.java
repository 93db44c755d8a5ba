package com.ixrotro.playagesignals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: hands the wrapper the current activity and prints what the callback gets.
 * -Dresponse=status,source,lower,upper,change,approvalDateMillis,installId runs in test mode with
 * those values queued; without it the wrapper runs in live mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeSignalsExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String response = System.getProperty("response");
        IxroTroAgeSignalsUnityWrapper wrapper = new IxroTroAgeSignalsUnityWrapper(activity, response != null);
        if (response != null) {
            String[] v = response.split(",", -1);
            wrapper.setTestResponse(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]),
                    Integer.parseInt(v[3]), Integer.parseInt(v[4]), Long.parseLong(v[5]), v[6]);
        }
        wrapper.requestAgeSignals(activity, new IxroTroAgeSignalsUnityWrapper.AgeSignalsCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                System.out.println("onSuccess: " + jsonResponse);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                System.out.println("onError: " + errorCode + " " + errorMessage);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
