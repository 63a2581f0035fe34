/*
 * Lets the user edit an address made of a province, city and county chosen from a picker, plus a
 * free-text detail line. initViews reads the picker data from the bundled city.json asset, builds
 * the picker, and seeds both the selection and the text from intent extras. The picker listener
 * replaces the whole selection, and submit posts a MessageEvent on the default EventBus carrying
 * the request-code value and the address extras. The back key and the title-bar back button both
 * set RESULT_CANCELED. The picker is built only once provinces has data; until then pickerPending
 * records that a show was asked for.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.ScreenUtils;

import com.raldarix.baselibrary.util.JsonUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.event.MessageEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PowerInfoAddressActivity extends AppBaseActivity {

    @BindView(R.id.tvAddressPicker)
    TextView tvAddressPicker;
    @BindView(R.id.tvAddressPickerArrow)
    FontTextView tvAddressPickerArrow;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;

    /**
     * The current selection is replaced as a unit by the picker listener and read on submit for
     * both codes and names.
     */
    private AddressPicker.Province selectedProvince;
    private AddressPicker.City selectedCity;
    private AddressPicker.County selectedCounty;
    /**
     * Read from the KEY_REQUEST_CODE extra in onStart, defaulting to -1, and copied into the
     * posted event's value so the receiver can tell which edit this is.
     */
    private int type;

    private AddressPicker addressPicker;

    public PowerInfoAddressActivity() {
        super(R.layout.act_power_info_address);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        // Order matters: provinces must be filled before ensurePicker runs, or the picker is not
        // built and pickerPending is set instead.
        loadCityData();
        ensurePicker();

        Intent intent = getIntent();
        String provinceCode = intent.getStringExtra("KEY_PROVINCE_CODE");
        String provinceName = intent.getStringExtra("KEY_PROVINCE_NAME");
        String cityName = intent.getStringExtra("KEY_CITY_NAME");
        String cityCode = intent.getStringExtra("KEY_CITY_CODE");
        String countyName = intent.getStringExtra("KEY_COUNTY_NAME");
        String countyCode = intent.getStringExtra("KEY_COUNTY_CODE");
        String address = intent.getStringExtra("KEY_ADDRESS");

        // This only moves the picker's highlighted items; the selection fields change only through
        // addressPickListener.
        addressPicker.setSelectedItem(provinceName, cityName, countyName);
        // Any field still null is seeded from the incoming extras, so a submit without a new pick
        // sends back the codes and names it received.
        if(selectedProvince == null) {
            selectedProvince = new AddressPicker.Province();
            selectedProvince.setAreaId(provinceCode);
            selectedProvince.setAreaName(provinceName);
        }
        if(selectedCounty == null) {
            selectedCounty = new AddressPicker.County();
            selectedCounty.setAreaId(countyCode);
            selectedCounty.setAreaName(countyName);
        }
        if(selectedCity == null) {
            selectedCity = new AddressPicker.City();
            selectedCity.setAreaName(cityName);
            selectedCity.setAreaId(cityCode);
        }


        // Names are joined with no separator, so the picker row shows province, city and county as
        // one run of text.
        tvAddressPicker.setText(provinceName + cityName + countyName);
        etAddressDetail.setText(address);
        // Puts the cursor at the end of the prefilled detail text.
        etAddressDetail.setSelection(address.length());
    }

    @OnClick(R.id.tvAddressPicker)
    public void onAddressPickerClick(View view) {
        // Builds the picker if it is still missing, then shows it.
        fixFontScale();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default handling then finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so type and the title bar are set again
        // each time.
        type = getIntent().getIntExtra("KEY_REQUEST_CODE", -1);
        initTitleBar("编辑地址");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmitClick(View view) {
        // The emptiness check runs on the trimmed text, so whitespace-only input is rejected.
        if (!StringUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
            // The trimmed text is sent, so leading and trailing spaces never reach the receiver.
            String address = etAddressDetail.getText().toString().trim();
            Bundle extras = new Bundle();
            extras.putString("KEY_ADDRESS", address);
            // The selection fields are non-null here because initViews seeded them.
            extras.putString("KEY_PROVINCE_CODE", selectedProvince.getAreaId());
            extras.putString("KEY_PROVINCE_NAME", selectedProvince.getAreaName());
            extras.putString("KEY_CITY_CODE", selectedCity.getAreaId());
            extras.putString("KEY_CITY_NAME", selectedCity.getAreaName());
            extras.putString("KEY_COUNTY_CODE", selectedCounty.getAreaId());
            extras.putString("KEY_COUNTY_NAME", selectedCounty.getAreaName());
            hideKeyboard();
            MessageEvent event = new MessageEvent();
            event.setValue(type);
            event.setExtras(extras);
            event.setListener(new MessageEvent.Listener() {
            });
            // Delivery depends only on subscribers of the default bus; this method calls neither
            // setResult nor finish.
            EventBus.getDefault().post(event);
        } else {
            ToastUtil.show(this, "请输入详细地址");
        }
    }

    /**
     * Filled from city.json by loadCityData. It stays empty if reading or parsing fails, and then
     * the picker is never built.
     */
    private ArrayList<AddressPicker.Province> provinces = new ArrayList<>();
    /**
     * Set by ensurePicker when a show is asked for before provinces has data; loadCityData checks
     * it after filling.
     */
    private boolean pickerPending = false;
    private AddressPicker.OnAddressPickListener addressPickListener = new AddressPicker.OnAddressPickListener() {
        @Override
        public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
            selectedProvince = province;
            selectedCity = city;
            selectedCounty = county;
            tvAddressPicker.setText(selectedProvince.getAreaName() + selectedCity.getAreaName() + selectedCounty.getAreaName());
        }
    };

    private void fixFontScale() {
        ensurePicker();
        if (addressPicker != null) {
            addressPicker.show();
        }
    }

    /**
     * 城市数据尚未加载时只记下待显示，加载完成后再弹出
     */
    private void ensurePicker() {
        // The picker is built at most once; after addressPicker is set, later calls do nothing.
        if (addressPicker == null) {
            if (provinces.size() > 0) {
                pickerPending = false;
                addressPicker = new AddressPicker(this, provinces);
                // The button text size is given in pixels, converted from 4 dp for this screen.
                addressPicker.setButtonTextSize((int) ScreenUtils.dp2px(this, 4.0F));
                addressPicker.setOnAddressPickListener(addressPickListener);
            } else {
                pickerPending = true;
            }
        }
    }

    private void loadCityData() {
        try {
            // Reads the whole asset into a string. Any failure here or in parsing is caught and
            // logged, and provinces keeps whatever it already held.
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            provinces.addAll(JsonUtil.parseArray(json, AddressPicker.Province.class));
            // Fires only if a show was requested earlier while there was no data; on the first
            // call from initViews this flag is still false.
            if (pickerPending) {
                fixFontScale();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
