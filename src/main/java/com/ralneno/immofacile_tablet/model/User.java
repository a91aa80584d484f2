package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The signed-in user as the server describes it; the avatar is a path under the web app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    private String firstName;
    private String lastName;
    private String siteCode;
    private String avatar;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getAvatar() {
        return avatar;
    }
}
