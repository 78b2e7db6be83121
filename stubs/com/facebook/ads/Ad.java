package com.facebook.ads;

/** Stand-in for the ad service: any loaded ad. */
public interface Ad {
}
