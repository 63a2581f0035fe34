/*
 * Process-wide singleton through which the app reads and writes its session. User and power client
 * pass straight to SessionStore; the station is held in a field backed by the cache so it outlives
 * the process, while tree nodes live only in memory and are null until saved. loadPowerPrices
 * chains a cache write into the API stream, and two lookups turn category and assessment codes
 * into display text.
 */
package com.raldarix.cloudenergy.data;

import android.content.Context;

import com.raldarix.baselibrary.BaseApplication;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.model.TreeNodeModel;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The app's session data: the user and power client live in SessionStore (so a logout there
 * clears them here too), the current station in the cache, the station's tree nodes in memory.
 */
public class DataRepository {
    private static DataRepository instance;
    private StationModel station;
    private List<TreeNodeModel> treeNodes;

    public static synchronized DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository();
        }
        return instance;
    }

    /**
     * The application object is used, so the singleton holds no activity.
     */
    private Context getContext() {
        return BaseApplication.getInstance();
    }

    private SessionStore getSession() {
        return SessionStore.getInstance(getContext());
    }

    public UserModel getUser() {
        return getSession().getUser();
    }

    /**
     * Also keeps the user's token under the token key, which the splash screen reads to decide
     * whether a session is stored.
     */
    public void saveUser(UserModel user) {
        getSession().setUser(user);
        // A null user stores an empty string rather than skipping the write, so the previous token
        // does not linger.
        CacheUtils.saveString(getContext(), CacheKeys.getTokenKey(), user == null ? "" : user.getToken());
    }

    public PowerClientModel getPowerClient() {
        return getSession().getPowerClient();
    }

    public void savePowerClient(PowerClientModel powerClient) {
        getSession().setPowerClient(powerClient);
    }

    public StationModel getStation() {
        // The cache is read only while the field is null, so once loaded every later call returns
        // the in-memory object; a cache miss leaves it null and is tried again on the next call.
        if (station == null) {
            station = (StationModel) CacheUtils.readObject(getContext(), "KEY_STATION");
        }
        return station;
    }

    public void saveStation(StationModel station) {
        this.station = station;
        // Field and cache are written together so getStation agrees with what a later process will
        // read.
        CacheUtils.saveObject(getContext(), "KEY_STATION", station);
    }

    public List<TreeNodeModel> getTreeNodes() {
        return treeNodes;
    }

    public void saveTreeNodes(List<TreeNodeModel> treeNodes) {
        // Kept by reference and only in memory; nothing reloads it after the process restarts.
        this.treeNodes = treeNodes;
    }

    /**
     * Fetches the station's tariffs, caches them under the power-price key, then hands them on.
     */
    public void loadPowerPrices(String stationId, BaseObserver observer) {
        // doOnNext runs before the observer's onNext for each emitted list, so the cache already
        // holds the prices when the observer sees them.
        EnergyApi.getInstance().findPowerPriceList(stationId)
                .doOnNext(new Consumer<List<PowerPrice>>() {
                    @Override
                    public void accept(List<PowerPrice> prices) {
                        CacheUtils.saveObject(getContext(), CacheKeys.getPowerPriceCacheKey(), prices);
                    }
                })
                .subscribe(observer);
    }

    public String getPowerTypeName(String electricCategory) {
        String[] codes = {"100", "200", "300", "400", "900"};
        String[] names = {"大工业用电", "居民生活用电", "农业生产用电", "一般工商业", "其它用电"};
        // Codes and names are matched by index, e.g. "300" gives 农业生产用电; an unknown or null code
        // gives "".
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(electricCategory)) {
                return names[i];
            }
        }
        return "";
    }

    public String getAssessmentText(String powerFactorAssess) {
        String[] values = {"0", "1", "2", "3"};
        String[] labels = {"不考核", "0.80", "0.85", "0.90"};
        // Same index match: "0" gives 不考核, "2" gives 0.85, anything else gives "".
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(powerFactorAssess)) {
                return labels[i];
            }
        }
        return "";
    }
}
