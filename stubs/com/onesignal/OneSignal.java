package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK (its 3.x line needs the pre-AndroidX support library, Play
 * services and OneSignal's own server). It keeps only the members the app calls: the push id of
 * this install is a random UUID made once and kept in the app's SharedPreferences, handed to
 * idsAvailable handlers (with no registration id) once init() has run.
 */
public class OneSignal {

    private static Context appContext;
    private static final List<IdsAvailableHandler> pending = new ArrayList<>();

    public enum OSInFocusDisplayOption { Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        // No notification is ever shown here, so how one would show does not matter.
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            List<IdsAvailableHandler> waiting = new ArrayList<>(pending);
            pending.clear();
            for (IdsAvailableHandler handler : waiting) {
                idsAvailable(handler);
            }
        }
    }

    /**
     * Hands the handler this install's push id, at once when init() has run, else when it runs.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (appContext == null) {
            pending.add(handler);
            return;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal_stand_in", Context.MODE_PRIVATE);
        String pushId = prefs.getString("push_id", null);
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
            prefs.edit().putString("push_id", pushId).commit();
        }
        handler.idsAvailable(pushId, null);
    }
}
