/*
 * Wraps the ServiceInfo given at construction; the application builds one at startup and registers
 * it with ServerApi.
 */
package me.welretor.api.impl;

import me.welretor.api.impl.base.ServiceInfo;

public class ServiceProvider {

    private final ServiceInfo serviceInfo;

    public ServiceProvider(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
