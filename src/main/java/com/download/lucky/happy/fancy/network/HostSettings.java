package com.download.lucky.happy.fancy.network;

/**
 * Hosts the app calls. Each is read from a system property, with the given host as default, so
 * runs here can point it at the stub servers on 127.0.0.1.
 */
public class HostSettings {

    /** Base URL of the app's backend (the /rich/v1/... endpoints). */
    public static String backendUrl = System.getProperty("fancy.backend.url", "http://api.example/");
}
