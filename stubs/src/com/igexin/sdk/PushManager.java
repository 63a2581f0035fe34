// Stand-in for the Getui push SDK (com.igexin.sdk): the push client; it keeps what it is handed
// (context, push and intent services, alias) and delivers nothing. Written from this project's callers.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private String clientId;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the client: from now on it has a client id (made here, for this process). */
    public synchronized void initialize(Context context, Class<? extends Service> pushService) {
        this.context = context;
        this.pushService = pushService;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.intentService = intentService;
    }

    /** Null until initialize. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /** Unbinds the alias if it is the bound one. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        return true;
    }

    /** The bound alias, or null. */
    public synchronized String getAlias() {
        return alias;
    }
}
