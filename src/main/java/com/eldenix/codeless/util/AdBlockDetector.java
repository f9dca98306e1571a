/*
 * Resolves the owner's two host names and sets the static ServiceHosts.adBlockerEnabled flag when
 * either resolves to a loopback or wildcard address, logging a notice if so. It runs as a
 * Runnable, and any lookup failure leaves the flag untouched.
 */
package com.eldenix.codeless.util;

import java.net.InetAddress;

class AdBlockDetector implements Runnable {
    final ServiceHosts owner;

    AdBlockDetector(ServiceHosts owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            InetAddress firstAddress = InetAddress.getByName(owner.firstHost);
            InetAddress secondAddress = InetAddress.getByName(owner.secondHost);
            ServiceHosts.adBlockerEnabled = firstAddress.isLoopbackAddress() || firstAddress.isAnyLocalAddress() || secondAddress.isLoopbackAddress() || secondAddress.isAnyLocalAddress();
            if(ServiceHosts.adBlockerEnabled) {
                SPLog.v("SpecterAPI.Message", "AdBlocker is enabled. Won\'t be able to use Specter services.");
            }
        } catch (Exception e) {
        }

    }
}
