/*
 * Shows a station's power-account details. Name, address and electricity category come from the
 * StationModel supplied by the base fragment, while the client number and contract capacity come
 * from the first item of a list fetched by station id. A MessageEvent subscriber applies an edit
 * to a clone of the station, chosen by the event's type value, swaps the clone in and redraws.
 * loadData runs from onCreateView once the base view exists.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.MessageEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.MeasurementPoint;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PowerInfoFragment extends AppBaseFragment  {


    public PowerInfoFragment() {
        super(R.layout.fragment_power_info);
    }

    public static PowerInfoFragment newInstance() {
        return new PowerInfoFragment();
    }


    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public boolean autoEventBus() {
        return false;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        // station must be non-null here, since both fillStationInfo and the id lookup dereference
        // it.
        station = this.getStationModel();
        fillStationInfo();
        // The request is asynchronous, so client code and capacity fill in later, when it emits.
        loadMeasurementPoints(station.getStationId());

    }

    private StationModel station;
    private String[] categoryNames = new String[]{"大工业用电", "居民生活用电", "农业生产用电", "一般工商业", "其它用电"};
    private String[] capacityCodes = new String[]{"100",  "200", "300", "400", "900"};
    private String[] voltageNames = new String[]{"交流220V", "交流380V", "交流10kV", "交流20kV", "交流35kV", "交流66kV", "交流110kV"};
    private String[] voltageCodes = new String[]{"AC02202", "AC03802", "AC00101", "AC00201", "AC00351", "AC00661", "AC01101"};

    @BindView(R.id.tvPowerClientName)
    TextView tvPowerClientName;
    @BindView(R.id.tvPowerClientCode)
    TextView tvPowerClientCode;
    @BindView(R.id.tvElectricCategory)
    TextView tvElectricCategory;
    @BindView(R.id.tvContractCapacity)
    TextView tvContractCapacity;
    @BindView(R.id.tvVoltageLevel)
    TextView tvVoltageLevel;
    @BindView(R.id.tvVoltageLevelArrow)
    FontTextView tvVoltageLevelArrow;
    @BindView(R.id.tvPowerClientAddress)
    TextView tvPowerClientAddress;
    @BindView(R.id.tvPowerClientAddressArrow)
    FontTextView tvPowerClientAddressArrow;



    private void loadMeasurementPoints(String stationId) {
        EnergyApi.getInstance().getPricDto(stationId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so this cast is unchecked and assumes the emission
                        // is a list of measurement points.
                        onMeasurementPoints((List<MeasurementPoint>) o);
                    }

                    public void onMeasurementPoints(List<MeasurementPoint> measurementPoints) {
                        super.onNext(measurementPoints);
                        // Only the first element is used; a null or empty list leaves both views
                        // unchanged.
                        if(measurementPoints != null && measurementPoints.size() > 0) {
                            tvPowerClientCode.setText(measurementPoints.get(0).getPowerUserNo());
                            tvContractCapacity.setText(measurementPoints.get(0).getRunCapacity());
                        }
                    }
                });


    }

    private void fillStationInfo() {
        // An empty category is skipped, so the view keeps its earlier text; otherwise
        // DataRepository maps the code to a display name.
        if(!TextUtils.isEmpty(station.getElectricCategory())) {
            tvElectricCategory.setText(DataRepository.getInstance().getPowerTypeName(station.getElectricCategory()));
        }
        tvPowerClientAddress.setText(station.getAddress());
        tvPowerClientName.setText(station.getShortName());


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onActivityResultEvent(MessageEvent event) {
        try {
            // Edits are applied to a clone, which then replaces this.station.
            StationModel station = (StationModel)this.station.clone();
            int type = event.getValue();
            Bundle extras = event.getExtras();
            // KEY_VALUE is read for every type, but type 3 uses only the address keys.
            String value = extras.getString("KEY_VALUE");
            // Type 0 sets the short name, 1 the station id and 3 the address; any other type still
            // swaps in an unchanged clone and redraws.
            if (type == 0) {
                //站名
                station.setShortName(value);
            } else if (type == 1) {
                station.setStationId(value);
            } else if (type == 3) {
                //地址
                String provinceCode = extras.getString("KEY_PROVINCE_CODE");
                String provinceName = extras.getString("KEY_PROVINCE_NAME");
                String cityCode = extras.getString("KEY_CITY_CODE");
                String cityName = extras.getString("KEY_CITY_NAME");
                String countyCode = extras.getString("KEY_COUNTY_CODE");
                String countyName = extras.getString("KEY_COUNTY_NAME");
                String address = extras.getString("KEY_ADDRESS");
                // The names are read, but only the codes and the detail address are stored on the
                // station.
                station.setProvinceCode(provinceCode);
                station.setCityCode(cityCode);
                station.setCountyCode(countyCode);
                station.setAddress(address);

            }
            // fillStationInfo redraws only name, address and category; client code and capacity
            // are not fetched again.
            this.station = station;
            fillStationInfo();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loadData runs right after the base view is created and relies on the bound view fields
        // being set by then.
        View mCtView = super.onCreateView(inflater, container, savedInstanceState);
        loadData();
        return mCtView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
