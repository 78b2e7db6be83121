package com.facebook.ads;

/** Stand-in for the ad service: why an ad failed to load. */
public class AdError {
}
