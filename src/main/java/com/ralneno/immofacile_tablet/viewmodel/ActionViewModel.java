/*
 * Wraps an ActionNotification and hands its fields to the view as CharSequences. Null fields
 * become empty strings, and the date is formatted.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import com.ralneno.immofacile_tablet.model.ActionNotification;

import org.joda.time.format.DateTimeFormat;

/**
 * Texts of an ActionView; missing values show as empty.
 */
public class ActionViewModel {
    private final ActionNotification action;

    public ActionViewModel(ActionNotification action) {
        this.action = action;
    }

    public ActionNotification getAction() {
        return action;
    }

    public CharSequence title() {
        return text(action.getTitle());
    }

    public CharSequence name() {
        return text(action.getName());
    }

    public CharSequence ref() {
        return text(action.getRef());
    }

    public CharSequence date() {
        // Joda's short date-time style follows the default locale. A missing date gives an empty
        // string instead of reaching the formatter.
        return action.getDate() == null ? "" : DateTimeFormat.shortDateTime().print(action.getDate());
    }

    public CharSequence description() {
        return text(action.getDescription());
    }

    private static CharSequence text(String value) {
        return value == null ? "" : value;
    }
}
