// Stand-in for AndroidPicker (cn.qqtheme.framework) picker.AddressPicker: a province/city/county
// picker over the areas it is given; written from this project's callers. The area beans read
// from JSON (Gson) as {areaId, areaName, cities: [{areaId, areaName, counties: [{areaId, areaName}]}]}.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private WheelView cityView;
    private WheelView countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Preselects by name; a name not found keeps the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOf(provinces, province));
        cityIndex = Math.max(0, indexOf(cities(), city));
        countyIndex = Math.max(0, indexOf(counties(), county));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    private List<City> cities() {
        if (provinceIndex >= provinces.size()) {
            return new ArrayList<>();
        }
        List<City> cities = provinces.get(provinceIndex).getCities();
        return cities == null ? new ArrayList<City>() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (cityIndex >= cities.size()) {
            return new ArrayList<>();
        }
        List<County> counties = cities.get(cityIndex).getCounties();
        return counties == null ? new ArrayList<County>() : counties;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // No setting here hides the province or county wheel, as setHideProvince and setHideCounty
        // do in AndroidPicker, so all three wheels are always built and shown.
        WheelView provinceView = newWheel(layout);
        cityView = newWheel(layout);
        countyView = newWheel(layout);
        provinceView.setItems(names(provinces), provinceIndex);
        cityView.setItems(names(cities()), cityIndex);
        countyView.setItems(names(counties()), countyIndex);
        provinceView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (index >= 0 && index != provinceIndex) {
                    provinceIndex = index;
                    cityIndex = 0;
                    countyIndex = 0;
                    cityView.setItems(names(cities()), 0);
                }
            }
        });
        cityView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (index >= 0) {
                    if (index != cityIndex) {
                        countyIndex = 0;
                    }
                    cityIndex = index;
                    countyView.setItems(names(counties()), countyIndex);
                }
            }
        });
        countyView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                countyIndex = Math.max(0, index);
            }
        });
        return layout;
    }

    private WheelView newWheel(LinearLayout layout) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Reports the picked areas; city or county is null where the data has none. */
    @Override
    protected boolean onSubmit() {
        if (onAddressPickListener != null && provinceIndex < provinces.size()) {
            List<City> cities = cities();
            List<County> counties = counties();
            onAddressPickListener.onAddressPicked(provinces.get(provinceIndex),
                    cityIndex < cities.size() ? cities.get(cityIndex) : null,
                    countyIndex < counties.size() ? counties.get(countyIndex) : null);
        }
        return true;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class Province extends Area {
        private ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        private ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }
}
