package com.dalvitor.app.net;

/**
 * Server settings.
 */
public class Constant {

    /** Base URL of the course server, ending in a slash; set it before a screen opens. */
    public static String PS_URL = "http://localhost:8080/";
}
