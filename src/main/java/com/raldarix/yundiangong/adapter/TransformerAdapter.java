package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.entity.Transformer;
import com.raldarix.yundiangong.listener.AbnormalListener;
import com.raldarix.yundiangong.lib.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shows one transformer per row with its phase readings, and flags readings out of range.
 */
public class TransformerAdapter extends DataAdapter<Transformer> {
    /**
     * Set to 1 by any abnormal row and cleared when the data changes, so the value reported covers
     * every row bound since then, not just the current one.
     */
    int abnormal = 0;
    AbnormalListener changeListener;
    ArrayList<Transformer> transformers;

    /**
     * transformers is the same list as items, so changes made through either are seen by both.
     */
    public TransformerAdapter(Context context, ArrayList<Transformer> items) {
        super(context, items);
        this.transformers = items;
    }

    @Override
    public void notifyDataSetChanged() {
        abnormal = 0;
        super.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on every call; convertView is not reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.inflate_data_item, null);
        ViewHolder holder1 = new ViewHolder(view);

        view.setTag(holder1);
        Transformer obj = transformers.get(position);
        // Picks the id that suffixes every reading key below: previous circuit first, then next
        // circuit, then the transformer itself. The choice is written back into the list item.
        if (obj.getPreviousCircuitId() != null) {
            obj.setObjectId(obj.getPreviousCircuitId());
        } else if (obj.getNextCircuitId() != null) {
            obj.setObjectId(obj.getNextCircuitId());
        } else {
            obj.setObjectId(obj.getTransformerId());
        }
        holder1.tvDevice.setText(obj.getTransformerName());

        // Without detail data the whole readings block is hidden.
        if (obj.getTransformerDetailData() != null) {

            holder1.llContainer.setVisibility(View.VISIBLE);
            // The detail data must be a Map whose reading entries are Maps too; anything else
            // throws ClassCastException.
            Map<String, Object> map = (Map<String, Object>) obj
                    .getTransformerDetailData();

            //A相电压
            if (map.get("02010100" + obj.getObjectId()) != null) {
                // Each reading is keyed by a fixed code followed by the object id, and holds
                // "fixed" for the value and "time" for when it was taken.
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02010100" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    // A value that does not parse as a number throws NumberFormatException and
                    // aborts the row.
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    // Voltage is shown truncated toward zero: 229.7 shows "229V", and -0.5 shows
                    // "0V" yet is still flagged because v is below 0.
                    int d = v.intValue();
                    holder1.tvVVA.setText(d + "V");
                    // A negative reading shows the warning image and marks the list abnormal.
                    if (v < 0) {
                        abnormal = 1;
                        holder1.imgSVA.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSVA.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    // Going through BigDecimal accepts exponent form: "1.5E9" becomes
                    // "1500000000". The time must be a whole number of seconds, or parseLong
                    // throws.
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    // Seconds to milliseconds: 1500000000 becomes 1500000000000.
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTVA.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            //B相电压
            if (map.get("02010200" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02010200" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    int d = v.intValue();
                    holder1.tvVVB.setText(d + "V");
                    if (v < 0) {
                        abnormal = 1;
                        holder1.imgSVB.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSVB.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTVB.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            //C相电压
            if (map.get("02010300" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02010300" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    int d = v.intValue();
                    holder1.vvc.setText(d + "V");
                    if (v < 0) {
                        abnormal = 1;
                        holder1.imgSVC.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSVC.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTVC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            // A相电流
            if (map.get("02020100" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02020100" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    // Current keeps two decimals: 12.5 shows "12.50", and 3.14159 shows "3.14".
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder1.tvIIA.setText(fnum.format(v) + "A");
                    if (v < 0) {
                        abnormal = 1;
                        holder1.imgSIA.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSIA.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;


                    holder1.tvTIA.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }


            //B相电流
            if (map.get("02020200" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02020200" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder1.tvVIB.setText(fnum.format(v) + "A");
                    if (v < 0) {
                        abnormal = 1;
                        holder1.imgSIB.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSIB.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTIB.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            //C相电流
            if (map.get("02020300" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02020300" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder1.tvVIC.setText(fnum.format(v) + "A");
                    if (v < 0) {
                        abnormal = 1;
                        holder1.imgSIC.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSIC.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTIC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
            //A相功率
            if (map.get("02030100" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02030100" + obj.getObjectId());
                // Power readings only set their text. Their warning images are never changed here,
                // and they never mark the list abnormal.
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");//只保留小数点后两位；
                    holder1.tvPA.setText(fnum.format(v) + "kW");

                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTPA.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
            //B相功率
            if (map.get("02030200" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02030200" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder1.tvB.setText(fnum.format(v) + "kW");
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTPB.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
            //C相功率
            if (map.get("02030300" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02030300" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder1.tvVPC.setText(fnum.format(v) + "kW");
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTPC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));

                }
            }
            //功率因数
            if (map.get("02060000" + obj.getObjectId()) != null) {
                Map<String, Object> map2 = (Map<String, Object>) map
                        .get("02060000" + obj.getObjectId());
                if (map2.get("fixed") != null) {
                    Double v = Double.valueOf(map2.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder1.tvFC.setText("" + fnum.format(v));
                    // A power factor counts as abnormal outside 0 to 1, e.g. 1.02 or -0.10.
                    if (v < 0 || v > 1) {
                        abnormal = 1;
                        holder1.imgSFC.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imgSFC.setVisibility(View.INVISIBLE);
                    }
                }
                if (map2.get("time") != null) {
                    String time = map2.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String time1 = bg.toPlainString();
                    long timeNew = Long.parseLong(time1) * 1000L;
                    holder1.tvTFC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
        } else {
            holder1.llContainer.setVisibility(View.GONE);
        }
        // Reports after every row, so the listener hears the accumulated flag once per bound row.
        if (null != changeListener) {
            changeListener.onItemClick(abnormal);
        }

        return view;
    }
}
