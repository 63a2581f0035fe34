/*
 * Keeps one process-wide holder that stores the user and power client in fields and also writes
 * each value to CacheUtils under a fixed key. Each getter returns its field when set and otherwise
 * loads the value from the cache, so a value can still be read after the in-memory field is lost.
 */
package com.raldarix.baselibrary.data;

import android.content.Context;

import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.UserModel;

/**
 * Holds the current user and power client in memory, backed by a persistent object cache.
 */
public class SessionStore {
    /**
     * Created on the first getInstance call; the Context passed then is the one kept, and later
     * arguments are ignored.
     */
    private static SessionStore instance;
    private Context context;
    private UserModel user;
    private PowerClientModel powerClient;
    private boolean enabled = true;

    private SessionStore(Context context) {
        this.context = context;
    }

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    public void setPowerClient(PowerClientModel powerClient) {
        this.powerClient = powerClient;
        CacheUtils.put(this.context, "KEY_POWERCLIENT", powerClient);
    }

    public void setUser(UserModel user) {
        this.user = user;
        CacheUtils.put(context, "KEY_USER", user);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public UserModel getUser() {
        // A null field triggers a cache read; if that also yields null, the field stays null and
        // the next call reads the cache again.
        if (this.user == null) {
            this.user = (UserModel) CacheUtils.get(context, "KEY_USER");
        }
        return user;
    }

    public PowerClientModel getPowerClient() {
        if (this.powerClient == null) {
            this.powerClient = (PowerClientModel) CacheUtils.get(context, "KEY_POWERCLIENT");
        }
        return powerClient;
    }
}
