/*
 * Describes a tab of metric charts: a tab type holding a list of MetricConfig charts. Each chart
 * holds its line series, its latest-value items and optional line groups as MetricItem and
 * LineGroup lists. MetricItem rewrites status signals into readable text when its value is set, so
 * setSignal must run before setValue. The chart flags on MetricConfig read true only when there is
 * more than one line to draw.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;
import java.util.List;

public class MetricTabModel implements Serializable {

    private List<MetricConfig> items;
    private String type;

    public List<MetricConfig> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<MetricConfig> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Names one group of lines by index and label. The index is a String, and no order among
     * groups is enforced.
     */
    public static class LineGroup implements Serializable{
        private String index;
        private String name; // 第几组
        public String getIndex() {
            return index;
        }
        public String getName() {
            return name;
        }
        public void setIndex(String index) {
            this.index = index;
        }
        public void setName(String name) {
            this.name = name;
        }
    }

    public static class MetricItem implements Serializable{

        private static final String[] StatusSignal = new String[]{"","",""};

        /**
         * Accuracy is only stored, and nothing in this class rounds the value by it.
         */
        private float accuracy;
        private String color;
        /**
         * Starts true, so a new item is enabled until setEnable(false) is called.
         */
        private boolean enable = true;
        private String limit;
        private String name;
        private String signal;
        private String unit;

        private String value;

        public float getAccuracy() {
            return accuracy;
        }

        public String getColor() {
            return color;
        }

        public String getLimit() {
            return limit;
        }

        public String getName() {
            return name;
        }

        public String getSignal() {
            return signal;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Maps null to the empty string, so callers can display or concatenate the value without a
         * null check.
         */
        public String getValue() {

            return value == null?"":value;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSignal(String signal) {
            this.signal = signal;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Reads signal, so setSignal must run first or startsWith throws NullPointerException, and
         * with a 1D signal a null value throws on equals. Any other signal stores the value
         * unchanged, and a later setSignal does not recode a value already stored.
         */
        public void setValue(String value) {
            // 1D 开头的信号为状态量："0" 表示报警，其余为正常
            if(signal.startsWith("1D")){
                if(value.equals("0")) {
                    value = "报警";
                }else{
                    value = "正常";
                }
            }

            this.value = value;
        }
    }

    public static class MetricConfig implements Serializable{
        private boolean isDoubleYAxis;
        private boolean isShowYeasterDay;
        private boolean isUseGroup;

        private List<MetricItem>  lastTimeData; // 监测指标列表
        private List<MetricItem> lineData; // 数据列表
        private List<LineGroup> lineGroup; // 数据分组列表
        private String name; // 名字

        public List<MetricItem> getLastTimeData() {
            return lastTimeData;
        }
        public List<MetricItem> getLineData() {
            return lineData;
        }
        public List<LineGroup> getLineGroup() {
            return lineGroup;
        }
        public String getName() {
            return name;
        }
        /**
         * True only when the flag is set and lineData holds at least two items. For example, a
         * true flag with one line reads false, and a null lineData also reads false.
         */
        public boolean isDoubleYAxis() {
            return isDoubleYAxis&&lineData!=null&&lineData.size()>1;
        }
        /**
         * Follows the same rule as isDoubleYAxis: the flag alone is not enough without two or more
         * lines.
         */
        public boolean isShowYeasterDay() {
            return isShowYeasterDay&&lineData!=null&&lineData.size()>1;
        }
        public boolean isUseGroup() {
            return isUseGroup&&lineData!=null&&lineData.size()>1;
        }
        /**
         * Stores the raw flag, and the getter still gates it on lineData size, so setting it
         * before setLineData is fine.
         */
        public void setDoubleYAxis(boolean isDoubleYAxis) {
            this.isDoubleYAxis = isDoubleYAxis;
        }
        public void setLastTimeData(List<MetricItem> lastTimeData) {
            this.lastTimeData = lastTimeData;
        }
        public void setLineData(List<MetricItem> lineData) {
            this.lineData = lineData;
        }
        public void setLineGroup(List<LineGroup> lineGroup) {
            this.lineGroup = lineGroup;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setShowYeasterDay(boolean isShowYeasterDay) {
            this.isShowYeasterDay = isShowYeasterDay;
        }
        public void setUseGroup(boolean isUseGroup) {
            this.isUseGroup = isUseGroup;
        }
    }
}
