/*
 * Reports throwables to Sentry and sets up the Sentry client for the app. init stores the chosen
 * crash system in a static field that logException also reads, then for SENTRY runs the setup
 * inside a Tasker task. The setup reads the DSN from the application object and, when one is
 * present, initialises Sentry. It also installs a capture listener that, before each event,
 * attaches build, device, environment, package and API-URL tags, the release name and, when a user
 * is logged in, the user id.
 */
package me.welretor.crashmanager;

import android.content.Context;
import android.os.Build;

import com.joshdholtz.sentry.Sentry;
import com.mastertechsoftware.tasker.DefaultTask;
import com.mastertechsoftware.tasker.Tasker;

import java.util.HashMap;
import java.util.Map;

import me.welretor.BuildConfig;
import me.welretor.WelreTorApplication;
import me.welretor.StateManager;
import me.welretor.api.ServerApi;
import me.welretor.api.impl.ServiceProvider;
import me.welretor.api.impl.base.ServiceInfo;
import me.welretor.util.DDLog;

import org.apache.commons.lang3.StringUtils;

public class CrashManager {

    public static final String BUILD_VERSION = "Build-Version";
    public static final String DEVICE_MODEL = "Device-model";
    public static final String OS_VERSION = "OS-version";
    public static final String PLATFORM = "Platform";
    public static final String BUNDLE_IDENTIFIER = "BundleIdentifier";
    public static final String COREAPI = "CoreAPI";
    public static final String PRODUCTION = "Production";
    public static final String DEBUG = "Debug";
    public static final String ENVIRONMENT = "Environment";
    public static final String ANDROID = "Android";

    /**
     * Static and shared by all instances; it defaults to SENTRY, so logException reports even when
     * init has not been called.
     */
    private static CRASH_SYSTEM currentCrashSystem = CRASH_SYSTEM.SENTRY;

    public enum CRASH_SYSTEM {
        SENTRY
    }

    public static CRASH_SYSTEM getCurrentCrashSystem() {
        return currentCrashSystem;
    }

    /**
     * Each throwable is sent at WARNING level, and any Exception thrown while reporting is
     * swallowed, so a failed report does not reach the caller.
     */
    public static void logException(Throwable throwable) {
        switch (currentCrashSystem) {
            case SENTRY:
                try {
                    Sentry.captureException(throwable, Sentry.SentryEventBuilder.SentryEventLevel.WARNING);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Overwrites the shared static crash system, which changes where every later logException call
     * reports, not just those made through this instance.
     */
    public void init(Context context, CRASH_SYSTEM crashSystem) {
        currentCrashSystem = crashSystem;

        switch (currentCrashSystem) {
            case SENTRY:
                setupSentry(context);
                break;
        }
    }

    private void setupSentry(final Context context) {
        Tasker.create()
                .addTask(new DefaultTask() {
                    @Override
                    public Object run() {
                        String DSN;
                        // The context, or else its application context, must be a
                        // WelreTorApplication; any other type makes the cast throw.
                        if (context instanceof WelreTorApplication) {
                            DSN = ((WelreTorApplication) context).getSentryDSN();
                        } else {
                            DSN = ((WelreTorApplication) context.getApplicationContext()).getSentryDSN();
                        }

                        // isNotEmpty is false for both null and "", so a missing DSN leaves Sentry
                        // uninitialised, installs no listener, and only logs an error.
                        if (StringUtils.isNotEmpty(DSN)) {
                            Sentry.init(context, DSN);
                            Sentry.setCaptureListener(new Sentry.SentryEventCaptureListener() {
                                @Override
                                public Sentry.SentryEventBuilder beforeCapture(Sentry.SentryEventBuilder builder) {
                                    Map<String, String> tags = new HashMap<String, String>();

                                    tags.put(BUILD_VERSION, BuildConfig.VERSION_NAME);
                                    tags.put(DEVICE_MODEL, Build.MODEL);
                                    tags.put(OS_VERSION, Build.VERSION.RELEASE);
                                    tags.put(PLATFORM, ANDROID);
                                    // Environment is tagged Debug in a debug build, else Production.
                                    tags.put(ENVIRONMENT, BuildConfig.DEBUG ? DEBUG : PRODUCTION);
                                    tags.put(BUNDLE_IDENTIFIER, context.getPackageName());

                                    // The CoreAPI tag is added only when both a provider and its
                                    // service info exist; otherwise it is left out of the event.
                                    ServiceProvider provider = ServerApi.getProvider();
                                    if (provider != null) {
                                        ServiceInfo serviceInfo = provider.getServiceInfo();
                                        if (serviceInfo != null) {
                                            tags.put(COREAPI, serviceInfo.getApiV2Url());
                                        }
                                    }
                                    builder.setTags(tags);
                                    builder.setRelease(BuildConfig.VERSION_NAME);

                                    // Only the id key is set in the user map, and only while a
                                    // user is logged in, so events from logged-out sessions carry
                                    // no user.
                                    if (StateManager.isLoggedIn(context)) {
                                        Map<String, String> userMap = new HashMap<String, String>();
                                        userMap.put("id", StateManager.getUserId(context));
                                        builder.setUser(userMap);
                                    }

                                    return builder;
                                }
                            });


                        } else {
                            DDLog.e("DSN not found for Sentry Logging");
                        }
                        return null;
                    }
                }).run();
    }
}
