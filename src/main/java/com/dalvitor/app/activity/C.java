package com.dalvitor.app.activity;

/**
 * App-wide switches.
 */
public class C {

    /** Whether screens start an ad; no ad service is part of this app, so none does. */
    public static boolean isStartAD = false;
}
