/*
 * Application entry point: on creation it registers the server API provider built from the v2 URL
 * resource and starts Sentry crash reporting.
 */
package me.welretor;

import android.app.Application;

import me.welretor.api.ServerApi;
import me.welretor.api.impl.ServiceProvider;
import me.welretor.api.impl.base.ServiceInfo;
import me.welretor.crashmanager.CrashManager;

public class WelreTorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServerApi.setProvider(new ServiceProvider(new ServiceInfo(getString(R.string.api_v2_url))));
        new CrashManager().init(this, CrashManager.CRASH_SYSTEM.SENTRY);
    }

    /**
     * Read from resources on each call; tests override it to return an empty DSN.
     */
    public String getSentryDSN() {
        return getString(R.string.sentry_dsn);
    }
}
