/*
 * Binds each Transformer in the list to a freshly inflated row that shows its name and, when
 * detail data is present, up to ten readings: three with a V suffix, three with A, three with kW
 * and one without a unit, each with a yyyy-MM-dd date. Every reading is looked up in the detail
 * map under a fixed prefix joined to the object id chosen for the row. Negative V and A readings,
 * and the unitless one outside 0 to 1, show a warning image and set a flag that is passed to the
 * listener, if one is set, after each row.
 */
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
 * Relies on DataAdapter for count and item lookups but reads the rows to bind from its own
 * transformers field.
 */
public class TransformerAdapter extends DataAdapter<Transformer> {
    /**
     * Set to 1 by any abnormal row and cleared when the data changes, so the value reported covers
     * every row bound since then, not just the current one.
     */
    int abnormal = 0;
    /**
     * Not assigned anywhere in this class; while it is null the flag is never reported.
     */
    AbnormalListener changeListener;
    /**
     * Holds the same list reference that the superclass stores as items, so getCount and getView
     * see the same contents.
     */
    ArrayList<Transformer> transformers;

    public TransformerAdapter(Context context, ArrayList<Transformer> items) {
        super(context, items);
        this.transformers = items;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the flag before the superclass notifies means the rebinding that follows starts
        // counting from zero.
        abnormal = 0;
        super.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row instead of reusing convertView, so every row starts from
        // the layout's default texts and visibilities.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.inflate_data_item, null);
        ViewHolder holder = new ViewHolder(view);

        view.setTag(holder);
        Transformer obj = transformers.get(position);
        // Picks the id used to build the detail-map keys: the previous circuit id first, then the
        // next circuit id, then the transformer's own id. For example, previous null and next "x"
        // gives objectId "x". The choice is written back into the Transformer, so it stays set
        // after binding.
        if (obj.getPreviousCircuitId() != null) {
            obj.setObjectId(obj.getPreviousCircuitId());
        } else if (obj.getNextCircuitId() != null) {
            obj.setObjectId(obj.getNextCircuitId());
        } else {
            obj.setObjectId(obj.getTransformerId());
        }
        // The name is set whether or not detail data exists.
        holder.tvDevice.setText(obj.getTransformerName());

        // Without detail data the readings area is hidden and the flag keeps whatever earlier rows
        // set it to.
        if (obj.getTransformerDetailData() != null) {

            holder.llContainer.setVisibility(View.VISIBLE);
            // The detail data is expected to be a map whose values are themselves maps; any other
            // type makes this cast throw ClassCastException.
            Map<String, Object> map = (Map<String, Object>) obj
                    .getTransformerDetailData();

            //A相电压
            if (map.get("02010100" + obj.getObjectId()) != null) {
                // Each reading map may hold a "fixed" value and a "time"; a missing reading or a
                // missing entry leaves that view at its layout default.
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02010100" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    // The value is parsed from its string form, so a number or a numeric string
                    // both work, and a non-numeric string throws NumberFormatException.
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    // Voltages are shown truncated toward zero: 229.8 shows as 229V, and -0.5
                    // shows as 0V yet still sets the flag, because the check below tests v, not d.
                    int d = v.intValue();
                    holder.tvVVA.setText(d + "V");
                    if (v < 0) {
                        abnormal = 1;
                        holder.imgSVA.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSVA.setVisibility(View.INVISIBLE);
                    }
                }
                // The date is set independently of the value, so a reading that has only a time
                // still shows its date.
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    // Going through BigDecimal turns exponent forms into plain digits, so "1.5E9"
                    // becomes "1500000000" before Long.parseLong; a fractional time such as
                    // "1500000000.5" makes parseLong throw.
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    // The seconds value is scaled by 1000, so 1500000000 becomes 1500000000000,
                    // before DateUtil.format applies the day-only pattern.
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTVA.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            //B相电压
            if (map.get("02010200" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02010200" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    int d = v.intValue();
                    holder.tvVVB.setText(d + "V");
                    if (v < 0) {
                        abnormal = 1;
                        holder.imgSVB.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSVB.setVisibility(View.INVISIBLE);
                    }
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTVB.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            //C相电压
            if (map.get("02010300" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02010300" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    int d = v.intValue();
                    holder.vvc.setText(d + "V");
                    if (v < 0) {
                        abnormal = 1;
                        holder.imgSVC.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSVC.setVisibility(View.INVISIBLE);
                    }
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTVC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            // A相电流
            if (map.get("02020100" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02020100" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    // The pattern rounds to two places, so 3.456 shows as 3.46A; DecimalFormat
                    // uses the default locale, so the decimal separator may be a comma.
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder.tvIIA.setText(fnum.format(v) + "A");
                    if (v < 0) {
                        abnormal = 1;
                        holder.imgSIA.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSIA.setVisibility(View.INVISIBLE);
                    }
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;


                    holder.tvTIA.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }


            //B相电流
            if (map.get("02020200" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02020200" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder.tvVIB.setText(fnum.format(v) + "A");
                    if (v < 0) {
                        abnormal = 1;
                        holder.imgSIB.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSIB.setVisibility(View.INVISIBLE);
                    }
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTIB.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }

            //C相电流
            if (map.get("02020300" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02020300" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder.tvVIC.setText(fnum.format(v) + "A");
                    if (v < 0) {
                        abnormal = 1;
                        holder.imgSIC.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSIC.setVisibility(View.INVISIBLE);
                    }
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTIC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
            //A相功率
            if (map.get("02030100" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02030100" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");//只保留小数点后两位；
                    holder.tvPA.setText(fnum.format(v) + "kW");

                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTPA.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
            //B相功率
            if (map.get("02030200" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02030200" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder.tvB.setText(fnum.format(v) + "kW");
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTPB.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
            //C相功率
            if (map.get("02030300" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02030300" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder.tvVPC.setText(fnum.format(v) + "kW");
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTPC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));

                }
            }
            //功率因数
            if (map.get("02060000" + obj.getObjectId()) != null) {
                Map<String, Object> reading = (Map<String, Object>) map
                        .get("02060000" + obj.getObjectId());
                if (reading.get("fixed") != null) {
                    Double v = Double.valueOf(reading.get("fixed").toString());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    holder.tvFC.setText("" + fnum.format(v));
                    // Flags values outside the closed range 0 to 1: 1.0 and 0 pass, while 1.02 or
                    // -0.1 show the warning image and set the flag.
                    if (v < 0 || v > 1) {
                        abnormal = 1;
                        holder.imgSFC.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgSFC.setVisibility(View.INVISIBLE);
                    }
                }
                if (reading.get("time") != null) {
                    String time = reading.get("time").toString();
                    BigDecimal bg = new BigDecimal(time);
                    String plainTime = bg.toPlainString();
                    long timeNew = Long.parseLong(plainTime) * 1000L;
                    holder.tvTFC.setText(DateUtil.format(timeNew, "yyyy-MM-dd"));
                }
            }
        } else {
            // GONE rather than INVISIBLE also removes the space the readings area would take.
            holder.llContainer.setVisibility(View.GONE);
        }
        // Reported after every row, including rows without detail data, so the listener sees the
        // running flag; rows bound as normal, abnormal, normal report 0, 1, 1.
        if (null != changeListener) {
            changeListener.onItemClick(abnormal);
        }

        return view;
    }
}
