/*
 * Shows one substation as a pager of device cards, transformers first and then generators, with
 * previous and next buttons. setData turns the transformer and generator maps into flat device
 * maps, registers each device under every id it will be queried by, and sends all ids in one
 * getTransformData request. The response is written back into the device maps through that id
 * index. Only then is the device pager adapter installed and the buttons shown, so nothing is
 * paged until the request succeeds. Each constructor inflates the layout, binds views and wires
 * the buttons, in that order.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubStationInfoView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.load_viewPager)
    ViewPager viewPager;

    /**
     * Device maps in display order. Transformers use lowercase key_ names and DEVICE_TYPE 0;
     * generators use uppercase KEY_ names and DEVICE_TYPE 1. DevicePagerAdapter reads the matching
     * set.
     */
    private List<Map> deviceItems = new ArrayList<Map>();

    /**
     * Query id → the device maps that id updates. A transformer can be listed under its own id and
     * under a circuit id, both pointing to the same map, so either response entry writes into it.
     */
    private Map<String,List<Map>> devicesByCircuitId = new HashMap<>();

    @BindView(R.id.ivLast)
    TextView ivLast;

    @BindView(R.id.ivNext)
    TextView ivNext;



    public SubStationInfoView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.fragment_home_load_substation, this, true);

        // Binding must come before init, which attaches listeners to the bound buttons.
        ButterKnife.bind(this);

        init();
    }

    public SubStationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.fragment_home_load_substation, this, true);

        ButterKnife.bind(this);

        init();

    }

    public SubStationInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.fragment_home_load_substation, this, true);

        ButterKnife.bind(this);

        init();

    }

    /**
     * Appends the device to the list for the id, creating the list on first use, so several
     * devices sharing one id all receive that id's data.
     */
    private void addToCircuit(String id,Map map){
        List<Map> deviceList = devicesByCircuitId.get(id);

        if(deviceList == null){
            deviceList = new ArrayList<>();
            devicesByCircuitId.put(id,deviceList);
        }

        deviceList.add(map);
    }

    private void showPrevious() {
        // ViewPager clamps the index, so pressing past either end keeps the current page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

    }

    private void showNext() {

        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Wires both buttons to onClick and lays this view out vertically, filling its parent in both
     * directions.
     */
    protected void init() {

        ivLast.setOnClickListener(this);

        ivNext.setOnClickListener(this);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.ivLast) {
            showPrevious();
        } else if (id == R.id.ivNext) {
            showNext();
        }
    }

    /**
     * Builds the comma-joined query ids: transformer ids first, then circuit and generator ids.
     * For example, transformer T1 with previous circuit C1 plus generator G1 gives deviceIds "T1"
     * and previousMetricIds ",C1,G1". That trims to "C1,G1" and joins as "T1,C1,G1". No request is
     * sent when both lists are null or empty.
     */
    public void setData(List<Map> transformerList, List<Map> generatorList) {
        String deviceIds = "";
        //上网电量插入测点Id
        String previousMetricIds = "";
        if (transformerList != null) {
            for (int i = 0; i < transformerList.size(); i++) {
                Map transformerMap = transformerList.get(i);
                //把数据压缩map
                Map deviceMap = new HashMap();
                deviceMap.put("DEVICE_TYPE", 0);

                deviceMap.put("key_name", transformerMap.get("transformerName"));
                deviceMap.put("key_capacity", StringUtils.formatNumber(transformerMap.get("ratedCapacity"),0));
                //变压器增加首端编号和尾端编号

                deviceIds += "," + transformerMap.get("transformerId");

                // Registered under its own id; the string concatenation turns a null id into the
                // text "null".
                addToCircuit(transformerMap.get("transformerId")+"",deviceMap);
                // A null or missing circuit id is skipped. The previous circuit takes precedence.
                if(transformerMap.get("previousCircuitId") != null && !TextUtils.isEmpty(transformerMap.get("previousCircuitId").toString())) {
                    //增加上网计量点id
                    addToCircuit(transformerMap.get("previousCircuitId").toString(), deviceMap);
                    previousMetricIds += "," + transformerMap.get("previousCircuitId");
                }
                else if(transformerMap.get("nextCircuitId") != null && !TextUtils.isEmpty(transformerMap.get("nextCircuitId").toString())){
                    //当上网计量点id为空的时候，查询线路计量点的数据
                    addToCircuit(transformerMap.get("nextCircuitId").toString(), deviceMap);
                    previousMetricIds += "," + transformerMap.get("nextCircuitId");
                }
                deviceItems.add(deviceMap);

            }
        }
        if (deviceIds.length() > 0) {
            // Each id was added with a leading comma, so dropping the first character leaves a
            // plain list.
            deviceIds = deviceIds.substring(1);
        }
        if (generatorList != null) {
            for (int i = 0; i < generatorList.size(); i++) {
                Map generatorMap = generatorList.get(i);
                //把数据压缩map
                Map deviceMap = new HashMap();
                deviceMap.put("DEVICE_TYPE", 1);

                deviceMap.put("KEY_NAME", generatorMap.get("generatorName"));
                deviceMap.put("KEY_RATED_POWER", generatorMap.get("ratedPower"));
                String deviceId = generatorMap.get("generatorId").toString();

                addToCircuit(deviceId,deviceMap);

                previousMetricIds += "," + deviceId;
                deviceItems.add(deviceMap);


            }
        }
        // A length above 1 means at least one id follows the leading comma. When only generators
        // exist, deviceIds is empty and the circuit and generator ids stand alone.
        if (previousMetricIds.length() > 1) {
            previousMetricIds = previousMetricIds.substring(1);
            deviceIds = TextUtils.isEmpty(deviceIds) ? previousMetricIds : deviceIds + "," + previousMetricIds;
        }
        //查询最新的电力数据

        if (!TextUtils.isEmpty(deviceIds)) {
            // Response keys are the query ids; each entry is applied to every device registered
            // under that id.
            EnergyApi.getInstance().getTransformData(deviceIds)
                    .subscribe(new BaseObserver<Map>() {
                        @Override
                        public void onNext(Map value) {
                            //根据循环赋值给本地变量
                            for (Object key : value.keySet()) {
                                Map subMap = (Map) value.get(key);
                                Double activePower = StringUtils.toDouble("" + subMap.get("yggl"));
                                Double reactivePower = StringUtils.toDouble("" + subMap.get("wggl"));
                                Object statusString = subMap.get("yxzt");
                                // An entry carrying "fzl" sets only the transformer load rate. Any
                                // other entry sets powers, status, maximum demand and its time on
                                // the registered devices.
                                if(subMap.get("fzl")!=null){
                                    //变压器的负载率

                                    List<Map> map = devicesByCircuitId.get(key);

                                    for (Map item : map) {
                                        item.put("key_fzl",subMap.get("fzl"));
                                    }

                                }
                                else {
                                    List<Map> map = devicesByCircuitId.get(key);

                                    for (Map item : map) {
                                        item.put("KEY_ACTIVE_POWER", activePower);
                                        item.put("KEY_REACTIVE_POWER", reactivePower);
                                        item.put("KEY_STATUS", statusString);
                                        item.put("key_demand", subMap.get("maxDemand"));
                                        item.put("key_time", subMap.get("maxDemandTime"));
                                    }
                                }



                            }
                            // The adapter is built only after all values are written, because each
                            // page reads its map when it is created.
                            DevicePagerAdapter adapter = new DevicePagerAdapter(deviceItems);
                            viewPager.setAdapter(adapter);
                            // With several devices only next is shown at first, since page 0 is
                            // selected below. A single device hides next, and ivLast is not
                            // changed here.
                            if (deviceItems.size() > 1) {
                                ivNext.setVisibility(View.VISIBLE);
                                ivLast.setVisibility(View.INVISIBLE);
                            } else {
                                ivNext.setVisibility(View.INVISIBLE);
                            }
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    AnalyticsUtils.onEvent(getContext(), "overview_load_substation_transform");


                                    // Previous is hidden on the first page and next on the last;
                                    // each is shown otherwise.
                                    if (position == 0) {
                                        ivLast.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivLast.setVisibility(View.VISIBLE);
                                    }
                                    if (position == deviceItems.size() - 1) {
                                        ivNext.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivNext.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            viewPager.setCurrentItem(0);

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });


        }
    }

    /**
     * Creates each page on demand from the device map at that position, choosing the transformer
     * or generator card by DEVICE_TYPE.
     */
    public class DevicePagerAdapter extends PagerAdapter {

        private List<Map> devices;

        /**
         * Pages by position, so destroyItem removes the same view that instantiateItem added.
         */
        private View[] views;

        public DevicePagerAdapter(List<Map> devices) {
            this.devices = devices;

            views = new View[devices.size()];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position]);
        }


        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Map item = devices.get(position);
            LinearLayout view;
            // equals(0) compares against the boxed Integer stored by setData, so type 0 gets a
            // transformer card and any other value a generator card.
            if (item.get("DEVICE_TYPE").equals(0)) {
                TransformInfoView transformInfoView = new TransformInfoView(getContext());
                view = transformInfoView;
                views[position] = view;
                container.addView(view);
                // Applies the autolayout library's size adaptation to the card just attached.
                com.zhy.autolayout.utils.AutoUtils.auto(view);
                // Every value passes through StringUtils.asString before reaching the card.
                transformInfoView.setData(StringUtils.asString(item.get("key_name")),
                        StringUtils.asString(item.get("key_capacity")),
                        StringUtils.asString(item.get("key_fzl")),
                        StringUtils.asString(item.get("key_demand")),
                        StringUtils.asString(item.get("key_time")),
                        StringUtils.asString(item.get("key_params")));

            } else {
                GeneratorInfoView generatorInfoView = new GeneratorInfoView(getContext());
                view = generatorInfoView;
                views[position] = view;
                container.addView(view);
                com.zhy.autolayout.utils.AutoUtils.auto(view);
                generatorInfoView.setData(StringUtils.asString(item.get("KEY_NAME")),
                        StringUtils.asString(item.get("KEY_STATUS")),
                        StringUtils.asString(item.get("KEY_RATED_POWER")),
                        StringUtils.asString(item.get("KEY_ACTIVE_POWER")),
                        StringUtils.asString(item.get("KEY_REACTIVE_POWER"))
                );
            }
            return view;
        }

    }
}
