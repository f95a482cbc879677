// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
// served by Maven Central). It holds no values and fetches none: fetchAndActivate() completes with
// false (nothing new was activated), every key reads as the empty string, and no config update ever
// arrives for a registered listener. The Task is the real one from play-services-tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
