/*
 * Lists contacts, one row per ElectricianService, with a name, phone, avatar, busy label and role
 * label. getView reuses rows through a ViewHolder tag and reads every value from this adapter's
 * own reference to the list passed in. A null name, phone, icon or type falls back to fixed text,
 * an empty string or the gray avatar.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.lib.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TelBookAdapter extends DataAdapter<ElectricianService> {
    public TelBookAdapter(Context context, ArrayList<ElectricianService> list) {
        super(context, list);
        // The list is kept here as well, so that getView can index it directly without going
        // through getItem.
        electricianServices = list;
    }

    ArrayList<ElectricianService> electricianServices;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_tel_book, null);
            holder = new ViewHolder(convertView,position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (electricianServices.get(position).getName() != null){
            holder.tvName.setText(electricianServices.get(position).getName());
        }else {
            // A null name is shown as a fixed placeholder label.
            holder.tvName.setText("此人已被删除");
        }
        if (electricianServices.get(position).getCellphone() != null){
            holder.tvPhone.setText(electricianServices.get(position).getCellphone());
        }else {
            holder.tvPhone.setText("");
        }
        // When there is no icon URL, the gray avatar resource itself is loaded, so a reused row
        // does not keep the previous row's picture.
        if (electricianServices.get(position).getIcon() != null){
            Picasso.with(context)
                    .load(electricianServices.get(position).getIcon())
                    .resize(40, 40)
                    .placeholder(R.drawable.avatar_gray)
                    .error(R.drawable.avatar_gray)
                    .into(holder.imgIcon);
        }else {
            Picasso.with(context)
                    .load(R.drawable.avatar_gray)
                    .resize(40, 40)
                    .placeholder(R.drawable.avatar_gray)
                    .error(R.drawable.avatar_gray)
                    .into(holder.imgIcon);
        }
        if (electricianServices.get(position).getIsBusy() != null){
            // Only the string "1" shows the busy label, and other non-null values hide it.
            if (electricianServices.get(position).getIsBusy().equals("1")){
                holder.tvBusy.setVisibility(View.VISIBLE);
            }else {
                holder.tvBusy.setVisibility(View.GONE);
            }
        }
        // Starts empty, so a type matched by no case leaves the label blank. For example, "sender"
        // gets its label but "other" gets an empty string.
        String s = "";
        if (electricianServices.get(position).getType() != null) {
            // String switch matching is exact and case-sensitive, so "Sender" matches no case.
            switch (electricianServices.get(position).getType()){
                case "cooperator":
                    s = "抢修配合人";
                    break;
                case "sender":
                    s = "工单派发人";
                    break;
                case "inputter":
                    s = "工单受理人";
                    break;
                case "responser":
                    s = "抢修负责人";
                    break;
                case "manager":
                    s = "用户负责人";
                    break;
            }
        }else {
            s = "";
        }
        holder.tvPosition.setText(s);
        return convertView;
    }

    /**
     * Bound once per inflated row and reused with it.
     */
    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvBusy)
        TextView tvBusy;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        int position = 0;
        ViewHolder(View view,final int pos) {
            ButterKnife.bind(this, view);
            position = pos;
        }

    }

}
