/*
 * Keeps one process-wide ServiceProvider in a static field, null until setProvider is called;
 * passing null clears it.
 */
package me.welretor.api;

import me.welretor.api.impl.ServiceProvider;

public class ServerApi {

    private static ServiceProvider provider;

    public static ServiceProvider getProvider() {
        return provider;
    }

    public static void setProvider(ServiceProvider provider) {
        ServerApi.provider = provider;
    }
}
