/*
 * Keeps the current electrician in a lazily created singleton, both in memory and in CacheUtils
 * under KEY_ELECTRICIAN. saveElectrician writes to both. getElectrician prefers the in-memory copy
 * and falls back to the cache. User details come fresh from SessionStore on each getUserModel
 * call.
 */
package com.raldarix.yundiangong.manager;

import android.content.Context;

import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.yundiangong.MyApplication;
import com.raldarix.yundiangong.entity.Electrician;

public class ElectricianSession {
    private static ElectricianSession instance;
    private Context context;
    private Electrician electrician;

    private ElectricianSession(Context context) {
        this.context = context;
    }

    public static synchronized ElectricianSession getInstance() {
        if (instance == null) {
            instance = new ElectricianSession(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * Whichever getInstance call runs first fixes the context. Later calls ignore their argument,
     * and the no-argument form uses MyApplication.getInstance().
     */
    public static synchronized ElectricianSession getInstance(Context context) {
        if (instance == null) {
            instance = new ElectricianSession(context);
        }
        return instance;
    }


    public void saveElectrician(Electrician electrician) {
        this.electrician = electrician;

        CacheUtils.saveObject(context, "KEY_ELECTRICIAN", electrician);
    }

    public Electrician getElectrician() {

        // system administrators get an empty electrician
        if (getUserModel().getPosition().equals("系统管理岗")) {
            electrician = new Electrician();
        }

        if (electrician == null) {
            electrician = (Electrician) CacheUtils.readObject(context, "KEY_ELECTRICIAN");
        }

        return electrician;
    }

    public UserModel getUserModel() {

        SessionStore sessionStore = SessionStore.getInstance(context);

        return sessionStore.getUser();
    }
}
