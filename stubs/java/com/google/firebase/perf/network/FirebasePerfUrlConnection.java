// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance
// Monitoring, not served by Maven Central). The real instrument() wraps a URLConnection to time it;
// here no timing is recorded and the connection given is handed back unchanged.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
