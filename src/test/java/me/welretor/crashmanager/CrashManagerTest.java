/*
 * Robolectric tests of crash reporting: each test runs with a freshly started application, calls
 * CrashManager.logException, and reads the event that the Sentry stub writes to the log under tag
 * Sentry. The checks cover the level, release, tags and user fields of that event, the CoreAPI tag
 * depending on ServerApi's provider, and the error logged at startup when the DSN is empty.
 */
package me.welretor.crashmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

import me.welretor.StateManager;
import me.welretor.WelreTorApplication;
import me.welretor.api.ServerApi;
import me.welretor.util.DDLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashManagerTest {

    public static class EmptyDsnApplication extends WelreTorApplication {
        @Override
        public String getSentryDSN() {
            return "";
        }
    }

    /**
     * Clears captured logs first so an earlier report in the same test is not counted, then
     * expects exactly one WARN event and returns its text, the stub's map printed as {key=value,
     * ...}.
     */
    private static String report() {
        ShadowLog.clear();
        CrashManager.logException(new IllegalStateException("boom"));
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Sentry");
        assertEquals(1, events.size());
        assertEquals(Log.WARN, events.get(0).type);
        return events.get(0).msg;
    }

    @Test
    public void startSetsUpSentryAndReportsException() {
        assertEquals(CrashManager.CRASH_SYSTEM.SENTRY, CrashManager.getCurrentCrashSystem());
        // Set after the application started, so the expected Device-model tag shows the model is
        // read when the exception is captured, not at init.
        ShadowBuild.setModel("Pixel 8");
        String event = report();
        for (String part : new String[] {"level=WARNING", "exception=java.lang.IllegalStateException: boom",
                "release=7.5.1.0", "Build-Version=7.5.1.0", "Device-model=Pixel 8",
                "OS-version=" + Build.VERSION.RELEASE, "Platform=Android", "Environment=Production",
                "BundleIdentifier=me.welretor.barclaysdemoapp", "CoreAPI=http://localhost:8080/api/v2/"}) {
            assertTrue(part, event.contains(part));
        }
        assertFalse(event.contains("user="));
        // commit writes synchronously, so the next report already finds user id 42 and the event
        // carries user={id=42}.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(StateManager.USER_ID, "42").commit();
        assertTrue(report().contains("user={id=42}"));
    }

    @Test
    public void reportHasNoCoreApiWithoutProvider() {
        // Cleared after startup, so the missing CoreAPI tag shows the provider is looked up when
        // each event is built.
        ServerApi.setProvider(null);
        assertFalse(report().contains("CoreAPI"));
    }

    @Test
    @Config(application = EmptyDsnApplication.class)
    public void emptyDsnLogsError() {
        // No exception is reported here, so the error must come from application startup; get(0)
        // throws if nothing was logged under DDLog.
        assertEquals("DSN not found for Sentry Logging", ShadowLog.getLogsForTag(DDLog.TAG).get(0).msg);
    }
}
