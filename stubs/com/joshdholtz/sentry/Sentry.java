// Stand-in for the Sentry-Android client: logs each event under the tag Sentry instead of sending it to the DSN's server.
package com.joshdholtz.sentry;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Sentry {

    private static String dsn;
    private static SentryEventCaptureListener captureListener;

    /**
     * The context is ignored in this stub, while the real client keeps it for its own use when
     * capturing and sending events.
     */
    public static void init(Context context, String dsn) {
        Sentry.dsn = dsn;
    }

    public static void setCaptureListener(SentryEventCaptureListener captureListener) {
        Sentry.captureListener = captureListener;
    }

    public static void captureException(Throwable t, SentryEventBuilder.SentryEventLevel level) {
        if (dsn == null) {
            return;
        }
        SentryEventBuilder builder = new SentryEventBuilder();
        builder.event.put("level", level);
        builder.event.put("exception", t);
        if (captureListener != null) {
            builder = captureListener.beforeCapture(builder);
        }
        Log.println(level.priority, "Sentry", builder.event.toString());
    }

    public interface SentryEventCaptureListener {
        SentryEventBuilder beforeCapture(SentryEventBuilder builder);
    }

    public static class SentryEventBuilder {

        final Map<String, Object> event = new LinkedHashMap<String, Object>();

        public enum SentryEventLevel {
            WARNING(Log.WARN);

            final int priority;

            SentryEventLevel(int priority) {
                this.priority = priority;
            }
        }

        public void setTags(Map<String, String> tags) {
            event.put("tags", tags);
        }

        public void setRelease(String release) {
            event.put("release", release);
        }

        public void setUser(Map<String, String> user) {
            event.put("user", user);
        }
    }
}
