/*
 * Drives the station overview screen: it reads the current station from DataRepository, shows its
 * title, and fetches station counts, power prices, device accounts and tree nodes through
 * EnergyApi, sending results to the view or into caches. start() must run before loadData(),
 * because only start() and setStation() fill the station field that loadData() and the price and
 * account loaders read. setStation() fires four independent requests, and their callbacks may
 * arrive in any order. The device-account callback also posts a LoginEvent on the default EventBus
 * after caching.
 */
package com.raldarix.cloudenergy.ui.main.overview;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.model.TreeNodeModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class StationOverviewPresenter implements OverviewContract.OverviewPresenter {

    private OverviewContract.OverviewView view;
    private EnergyApi repository;
    private StationModel station;

    /**
     * Private, so instances come only from create(); the API singleton is captured once here and
     * reused by every loader except loadTreeNodes, which fetches it again.
     */
    private StationOverviewPresenter(OverviewContract.OverviewView view) {
        this.view = view;
        repository = EnergyApi.getInstance();
    }

    public static OverviewContract.OverviewPresenter create(OverviewContract.OverviewView view) {
        return new StationOverviewPresenter(view);
    }

    private void loadSummary(String stationId) {
        repository.getMetricCount(stationId).subscribe(new BaseObserver<Map>() {
            @Override
            public void onNext(Map data) {
                // StringUtils.toInt is given 0 as the fallback for each of the three counts read
                // from the response map.
                view.showStationInfo(StringUtils.toInt(data.get("subStation"), 0),
                        StringUtils.toInt(data.get("transformer"), 0),
                        StringUtils.toInt(data.get("totalRatedCapacity"), 0)
                );
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void loadTreeNodes(String companyId, int nodeType) {
        EnergyApi.getInstance().queryTreeNodes(companyId, nodeType)
                .subscribe(new BaseObserver<List<TreeNodeModel>>() {
                    @Override
                    public void onNext(final List<TreeNodeModel> treeNodes) {
                        super.onNext(treeNodes);
                        // A null or empty list never reaches saveTreeNodes, so tree nodes already
                        // held by DataRepository stay in place.
                        if (treeNodes != null && treeNodes.size() > 0) {
                            DataRepository.getInstance().saveTreeNodes(treeNodes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void loadPowerPrices() {
        Observable<List<PowerPrice>> mob = repository.findPowerPriceList(station.getStationId());
        // When findPowerPriceList returns null, no request is made and the cached prices stay as they
        // are.
        if (mob != null) {
            mob.subscribe(new BaseObserver<List<PowerPrice>>() {
                @Override
                public void onNext(List<PowerPrice> prices) {
                    // On success prices go only into the cache under
                    // CacheKeys.getPowerPriceCacheKey(); the view is not updated.
                    CacheUtils.save(view.getContext(), CacheKeys.getPowerPriceCacheKey(), prices);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // This is the only hideRefreshing call in the class, so a failed price query
                    // is the one path here that stops the refresh indicator.
                    view.hideRefreshing();
                    ToastUtil.show(view.getContext(), "用电策略查询失败");
                }
            });
        }
    }

    private void loadDeviceAccounts() {
        repository.querySubstationsAndTransformers(station.getStationId()).subscribe(new BaseObserver<List>() {
            @Override
            public void onNext(List deviceAccounts) {
                /** 保存设备台账 */
                try {
                    // A failure while caching is caught and reported with a toast, so execution
                    // still reaches the LoginEvent post below.
                    CacheUtils.save(view.getContext(), CacheKeys.getDeviceAccountKey(), deviceAccounts);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(view.getContext(), "设备台账配置错误");
                }

                // Posted after every successful query, whether or not the cache save above
                // succeeded.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(view.getContext(), "设备台账查询失败");
            }
        });
    }

    @Override
    public void start() {
        // The station is stored in the field that loadData() and the price and account loaders
        // read later.
        station = DataRepository.getInstance().getStation();
        // The title uses the full station name and falls back to the short name when the full one
        // is empty.
        if (StringUtils.isNotEmpty(station.getStationName())) {
            view.showTitle(station.getStationName());
        } else {
            view.showTitle(station.getShortName());
        }

        loadSummary(station.getStationId());
    }

    @Override
    public void setStation(StationModel station) {
        // The field is set first because loadPowerPrices and loadDeviceAccounts read the station
        // from it rather than taking an argument.
        this.station = station;
        loadSummary(this.station.getStationId());
        loadPowerPrices();
        loadDeviceAccounts();
        loadTreeNodes(station.getStationId(), 27001);
    }

    @Override
    public void loadData() {
        // Refreshes only the summary counts; prices, device accounts and tree nodes are reloaded
        // only through setStation().
        loadSummary(station.getStationId());
    }

}
