/* Stand-in for Firebase Remote Config (a server): a key's value is the system property of its name, false by default. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty(key));
    }
}
