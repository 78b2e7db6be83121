/*
 * Only records hashes in a public static set.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ad service's settings: keeps the test devices; no ad service is contacted. */
public class AdSettings {
    public static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
