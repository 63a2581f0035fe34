/*
 * Binds capacitor records to grid cells and fills each cell asynchronously from the latest metric
 * values fetched through EnergyApi. createItemView picks one of three cell layouts from the
 * record's type code and shows any value known locally. It then calls loadCapacitanceInfo, which
 * requests a fixed metric list and writes texts and background colors into the cached
 * GridViewHolder when the response arrives. The holder is shared between the bind and the
 * callback: each bind stores its record in boundModel, and a callback whose record no longer
 * matches does nothing. This keeps a recycled cell from being overwritten by a request made for an
 * earlier row. Records with an unrecognised type get a blank cell and no request.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.base.BaseListAdapter;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.CapacitanceInfoParamModel;
import com.raldarix.cloudenergy.model.CapacitorModel;
import com.raldarix.cloudenergy.utils.NumberUtils;

import java.util.Map;

public class CapacitanceGridAdapter extends BaseListAdapter<CapacitorModel> {

    /**
     * Passes the context to the superclass; the inflater, context and getItem used below are
     * inherited rather than declared here.
     */
    public CapacitanceGridAdapter(Context context) {
        super(context);
    }

    /**
     * Reuses convertView when the list offers one, so the findViewById lookups run only once per
     * inflated cell, and the holder stored as the view's tag carries those views between binds.
     * Every call, fresh or recycled, sets the visibility of all four layouts, so a recycled cell
     * never keeps the layout of its previous row.
     */
    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_capacitance_grid_info, parent, false);
            holder = new GridViewHolder();
            holder.layout1 = (LinearLayout) convertView.findViewById(R.id.ll_item1);
            holder.layout2 = (LinearLayout) convertView.findViewById(R.id.ll_item2);
            holder.layout3 = (LinearLayout) convertView.findViewById(R.id.ll_item3);
            holder.layout4 = (RelativeLayout) convertView.findViewById(R.id.ll_item4);
            holder.positionText1 = (TextView) convertView.findViewById(R.id.tv_item1_position);
            holder.idText1 = (TextView) convertView.findViewById(R.id.tv_item1_id);
            holder.positionText2 = (TextView) convertView.findViewById(R.id.tv_item2_position);
            holder.idText2a = (TextView) convertView.findViewById(R.id.tv_item2_id1);
            holder.idText2b = (TextView) convertView.findViewById(R.id.tv_item2_id2);
            holder.positionText3 = (TextView) convertView.findViewById(R.id.tv_item3_position);
            holder.idText3a = (TextView) convertView.findViewById(R.id.tv_item3_id1);
            holder.idText3b = (TextView) convertView.findViewById(R.id.tv_item3_id2);
            holder.idText3c = (TextView) convertView.findViewById(R.id.tv_item3_id3);
            // The tag is the only link from a recycled view back to its holder, and the else
            // branch below relies on it.
            convertView.setTag(holder);
        } else {
            // A recycled view must have been inflated by this method, otherwise this cast fails.
            holder = (GridViewHolder) convertView.getTag();
        }
        CapacitorModel model = getItem(position);
        // Recorded before the request starts so the callback in loadCapacitanceInfo can compare by
        // reference and drop responses once this cell is bound to another record.
        holder.boundModel = model;
        // The type code must be non-null, since equals is called on it. "01" and "04" share
        // layout1, "02" uses layout2, "03" uses layout3, and layout4 is hidden in every branch.
        if (model.getType().equals("01")) {
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            holder.layout4.setVisibility(View.GONE);
            // The same metric list is sent for every type. Of the returned entries the callback
            // reads only 020D2600, 020D2A00 and the 1D13000x, 1D13001x and 1D13002x codes.
            loadCapacitanceInfo("01", model.getCapacitorId(), "020D2700,020D2600,020D2800,020D2900,020D2A00,1D130000,1D130001,1D130002,1D130010,1D130011,1D130012,1D130020,1D130021,1D130022,1D130030,1D130031,1D130032,1D130033,1D130034,1D130035,1D130036,1D130040,1D130041,1D130042,1D130043,1D130044,1D130045,1D130046,1D130050,1D130051,1D130052,1D130053,1D130054,1D130055,1D130056", holder, model);
        } else if (model.getType().equals("02")) {
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout1.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            holder.layout4.setVisibility(View.GONE);
            loadCapacitanceInfo("02", model.getCapacitorId(), "020D2700,020D2600,020D2800,020D2900,020D2A00,1D130000,1D130001,1D130002,1D130010,1D130011,1D130012,1D130020,1D130021,1D130022,1D130030,1D130031,1D130032,1D130033,1D130034,1D130035,1D130036,1D130040,1D130041,1D130042,1D130043,1D130044,1D130045,1D130046,1D130050,1D130051,1D130052,1D130053,1D130054,1D130055,1D130056", holder, model);
        } else if (model.getType().equals("03")) {
            holder.layout3.setVisibility(View.VISIBLE);
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout4.setVisibility(View.GONE);
            loadCapacitanceInfo("03", model.getCapacitorId(), "020D2700,020D2600,020D2800,020D2900,020D2A00,1D130000,1D130001,1D130002,1D130010,1D130011,1D130012,1D130020,1D130021,1D130022,1D130030,1D130031,1D130032,1D130033,1D130034,1D130035,1D130036,1D130040,1D130041,1D130042,1D130043,1D130044,1D130045,1D130046,1D130050,1D130051,1D130052,1D130053,1D130054,1D130055,1D130056", holder, model);
        } else if (model.getType().equals("04")) {
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            holder.layout4.setVisibility(View.GONE);
            // For type "04" the main text is the record's rated capacity rather than a fetched
            // value. It is shown at once and set to empty when missing, so a recycled cell does
            // not show the previous row's number.
            if (!TextUtils.isEmpty(model.getRatedCapacity())) {
                holder.idText1.setText(model.getRatedCapacity());
            } else {
                holder.idText1.setText("");
            }
            loadCapacitanceInfo("04", model.getCapacitorId(), "020D2700,020D2600,020D2800,020D2900,020D2A00,1D130000,1D130001,1D130002,1D130010,1D130011,1D130012,1D130020,1D130021,1D130022,1D130030,1D130031,1D130032,1D130033,1D130034,1D130035,1D130036,1D130040,1D130041,1D130042,1D130043,1D130044,1D130045,1D130046,1D130050,1D130051,1D130052,1D130053,1D130054,1D130055,1D130056", holder, model);
        } else {
            // Any other type code gets layout1 with both texts blanked and the color_6ba2cb
            // background. No request is made, so nothing changes this cell again until it is
            // rebound.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            holder.layout4.setVisibility(View.GONE);
            holder.positionText1.setText("");
            holder.idText1.setText("");
            holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
        }
        return convertView;
    }

    /**
     * Each call issues one request for the given capacitor id and comma-separated metric codes.
     * The callback captures type, holder and model, so holder must be the one for the cell being
     * bound and model the record just stored in its boundModel; type decides which views get
     * written.
     */
    private void loadCapacitanceInfo(final String type, String id, String metrics, final GridViewHolder holder, final CapacitorModel model) {
        EnergyApi.getInstance().getCapacitanceLastData(id, metrics)
                .subscribe(new BaseObserver() {
                    // Errors go only to BaseObserver; the cell keeps whatever the bind step left
                    // in it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // This is a reference check, not equals: if the list recycled this holder
                        // for another row after the request started, boundModel points to a
                        // different record and this late response is dropped. Example: row 3
                        // starts a request, the user scrolls, and the same cell is bound to row
                        // 12; when row 3's answer arrives it returns here.
                        if (holder.boundModel != model) {
                            return;
                        }
                        // The response is treated as a map of CapacitanceInfoParamModel values.
                        // The loop matches on each value's getMetric(), not on the map key, and an
                        // empty map leaves the cell as the bind step left it.
                        Map<String, CapacitanceInfoParamModel> map = (Map<String, CapacitanceInfoParamModel>) o;
                        // Each flag keeps the first status color applied to its view
                        boolean isSet04 = false;
                        // One flag per colored view. They start false for every response, so
                        // colors are chosen afresh each time data arrives.
                        boolean isSet01 = false;
                        boolean isSet02a = false;
                        boolean isSet02b = false;
                        boolean isSet03a = false;
                        boolean isSet03b = false;
                        boolean isSet03c = false;
                        // Entries are visited in the map's iteration order, and that order alone
                        // decides which status metric colors a view. Each entry carries one
                        // metric, so at most one branch of a chain can match it, and the first
                        // matching entry locks the flag. Example for type "01": if 1D130000 giving
                        // "0" is visited before 1D130002 giving "1", idText1 gets color_6ba2cb and
                        // the later entry is ignored.
                        for (Map.Entry<String, CapacitanceInfoParamModel> entry : map.entrySet()) {
                            CapacitanceInfoParamModel paramModel = entry.getValue();
                            // Type "01" writes positionText1 from 020D2600 and idText1 from
                            // 020D2A00, and colors idText1 from the 1D13000x codes.
                            if (type.equals("01")) {
                                if (paramModel.getMetric().equals("020D2600")) {
                                    holder.positionText1.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                // A view is written only when its metric is in the response;
                                // otherwise it keeps what it showed before.
                                if (paramModel.getMetric().equals("020D2A00")) {
                                    holder.idText1.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                if (!isSet01) {
                                    // Values are compared as the strings
                                    // NumberUtils.toRoundedString makes from getFixed(), so only
                                    // results equal to "1" or "0" match. Any other result, such as
                                    // 1D130002 giving "0", sets no color and leaves the flag open
                                    // for a later entry. 1D130002 is checked only for "1" and maps
                                    // to color_edc948. The other two codes map "1" to color_ee7c6d
                                    // and "0" to color_6ba2cb.
                                    if (paramModel.getMetric().equals("1D130002") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                        isSet01 = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet01 = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet01 = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet01 = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet01 = true;
                                    }
                                }
                            } else if (type.equals("02")) {
                                // Type "02" puts the same 020D2A00 value in both idText2a and
                                // idText2b. The two views differ only in color: idText2a follows
                                // the 1D13000x codes and idText2b the 1D13001x codes, with the
                                // same value-to-color mapping as type "01".
                                if (paramModel.getMetric().equals("020D2600")) {
                                    holder.positionText2.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                if (paramModel.getMetric().equals("020D2A00")) {
                                    holder.idText2a.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                    holder.idText2b.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                if (!isSet02a) {
                                    if (paramModel.getMetric().equals("1D130002") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText2a.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                        isSet02a = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText2a.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet02a = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText2a.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet02a = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText2a.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet02a = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText2a.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet02a = true;
                                    }
                                }
                                // This flag is separate from isSet02a, so one response can color
                                // both views, each from the first matching entry among its own
                                // codes.
                                if (!isSet02b) {
                                    if (paramModel.getMetric().equals("1D130012") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText2b.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                        isSet02b = true;
                                    } else if (paramModel.getMetric().equals("1D130011") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText2b.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet02b = true;
                                    } else if (paramModel.getMetric().equals("1D130011") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText2b.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet02b = true;
                                    } else if (paramModel.getMetric().equals("1D130010") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText2b.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet02b = true;
                                    } else if (paramModel.getMetric().equals("1D130010") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText2b.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet02b = true;
                                    }
                                }
                            } else if (type.equals("03")) {
                                // Type "03" follows the same pattern with three views. All three
                                // get the 020D2A00 value, and idText3a, idText3b and idText3c take
                                // their colors from the 1D13000x, 1D13001x and 1D13002x codes
                                // respectively.
                                if (paramModel.getMetric().equals("020D2600")) {
                                    holder.positionText3.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                if (paramModel.getMetric().equals("020D2A00")) {
                                    holder.idText3a.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                    holder.idText3b.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                    holder.idText3c.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                if (!isSet03a) {
                                    if (paramModel.getMetric().equals("1D130002") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText3a.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                        isSet03a = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText3a.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet03a = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText3a.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet03a = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText3a.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet03a = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText3a.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet03a = true;
                                    }
                                }
                                if (!isSet03b) {
                                if (paramModel.getMetric().equals("1D130012") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                    holder.idText3b.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                    isSet03b = true;
                                } else if (paramModel.getMetric().equals("1D130011") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                    holder.idText3b.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                    isSet03b = true;
                                } else if (paramModel.getMetric().equals("1D130011") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                    holder.idText3b.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                    isSet03b = true;
                                } else if (paramModel.getMetric().equals("1D130010") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                    holder.idText3b.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                    isSet03b = true;
                                } else if (paramModel.getMetric().equals("1D130010") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                    holder.idText3b.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                    isSet03b = true;
                                }
                                }
                                // idText3c listens only to the 1D13002x codes, so an entry that
                                // colors idText3a or idText3b can never lock this flag.
                                if (!isSet03c) {
                                    if (paramModel.getMetric().equals("1D130022") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText3c.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                        isSet03c = true;
                                    } else if (paramModel.getMetric().equals("1D130021") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText3c.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet03c = true;
                                    } else if (paramModel.getMetric().equals("1D130021") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText3c.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet03c = true;
                                    } else if (paramModel.getMetric().equals("1D130020") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText3c.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet03c = true;
                                    } else if (paramModel.getMetric().equals("1D130020") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText3c.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet03c = true;
                                    }
                                }
                            } else if (type.equals("04")) {
                                // Type "04" reads 020D2600 for positionText1 and colors idText1
                                // from the 1D13000x codes; 020D2A00 is not read in this branch.
                                if (paramModel.getMetric().equals("020D2600")) {
                                    holder.positionText1.setText(NumberUtils.toRoundedString(paramModel.getFixed()));
                                }
                                // Rewrites the rated capacity for every entry of the map, giving
                                // the same text as the bind step; with an empty map this never
                                // runs.
                                if (!TextUtils.isEmpty(model.getRatedCapacity())) {
                                    holder.idText1.setText(model.getRatedCapacity());
                                } else {
                                    holder.idText1.setText("");
                                }
                                // Uses the same color rules as type "01", tracked by its own flag.
                                if (!isSet04) {
                                    if (paramModel.getMetric().equals("1D130002") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_edc948));
                                        isSet04 = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet04 = true;
                                    } else if (paramModel.getMetric().equals("1D130001") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet04 = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("1")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_ee7c6d));
                                        isSet04 = true;
                                    } else if (paramModel.getMetric().equals("1D130000") && NumberUtils.toRoundedString(paramModel.getFixed()).equals("0")) {
                                        holder.idText1.setBackgroundColor(context.getResources().getColor(R.color.color_6ba2cb));
                                        isSet04 = true;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Caches the views of one inflated cell and the record it currently shows. One is created per
     * inflated view and stored as that view's tag.
     */
    private static class GridViewHolder {
        private LinearLayout layout1;
        private LinearLayout layout2;
        private LinearLayout layout3;
        /**
         * Looked up and hidden in every branch, but never given content here.
         */
        private RelativeLayout layout4;
        private TextView positionText1;
        private TextView idText1;
        private TextView positionText2;
        private TextView idText2a;
        private TextView idText2b;
        private TextView positionText3;
        private TextView idText3a;
        private TextView idText3b;
        private TextView idText3c;
        /**
         * Written by createItemView on every bind and read by the response callback to detect
         * recycling; compared by reference.
         */
        private CapacitorModel boundModel;
    }
}
