/*
 * A shared static counter and threshold with no logic of their own; callers read and change both
 * fields directly.
 */
package com.cydaZa.guidefor.lati.ads;

/**
 * Row taps of the categories and articles lists, counted together: an interstitial is tried when
 * count reaches interval.
 */
public class AdCounter {

    public static int count = 0;
    public static int interval = 3;
}
