/*
 * Lists sign-in entries, one row per SignInInfoEntity, showing the name, phone, a photo thumbnail,
 * the sign-in time and the address. getView reuses rows through a ViewHolder kept in the view tag
 * and rebinds every field on each call. A photo tap is reported by row position to the
 * AbnormalListener given to setClickListener.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.listener.AbnormalListener;
import com.raldarix.yundiangong.entity.SignInInfoEntity;
import com.raldarix.yundiangong.lib.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SignInInfoAdapter extends DataAdapter<SignInInfoEntity> {
    /**
     * Called without a null check when a photo is tapped, so it must be set before any row can be
     * tapped.
     */
    AbnormalListener clickListener;
    public void setClickListener(AbnormalListener listener){
        clickListener = listener;
    }
    public SignInInfoAdapter(Context context, ArrayList<SignInInfoEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_sign_in_info_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignInInfoEntity signInInfo = (SignInInfoEntity) getItem(position);
        holder.tvName.setText(signInInfo.getName());
        holder.tvTel.setText(signInInfo.getPhone());
        // Only a distance value equal to 1 shows the distance label, and any other value hides it.
        if (signInInfo.getDistance() == 1){
            holder.tvDistance.setVisibility(View.VISIBLE);
        }else {
            holder.tvDistance.setVisibility(View.GONE);
        }
        // A fixed resize query is appended to the photo URL. loading_photo is shown while the
        // image loads and when the load fails.
        Picasso.with(context)
                .load(signInInfo.getPhoto() + "?x-oss-process=image/resize,m_lfit,h_40,w_40/format,png")
                .placeholder(R.drawable.loading_photo)
                .error(R.drawable.loading_photo)
                .into(holder.iv);
        // Set again on each call so that a reused row reports the position it now shows.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });
        // The sign-in time is shown as year-month-day hour:minute:second.
        holder.tvTime.setText(DateUtil.format(signInInfo.getSignInTime(),"yyyy-MM-dd HH:mm:ss"));
        holder.tvAddress.setText(signInInfo.getSignInAddress());
        return convertView;
    }

    /**
     * Bound once when the row is inflated, then reused with that row.
     */
    class ViewHolder {
        @BindView(R.id.sign_in_info_item_name_textview)
        TextView tvName;
        @BindView(R.id.sign_in_info_item_tel_textview)
        TextView tvTel;
        @BindView(R.id.sign_in_info_item_imageview)
        ImageView iv;
        @BindView(R.id.sign_in_info_item_time_textview)
        TextView tvTime;
        @BindView(R.id.sign_in_info_item_address_textview)
        TextView tvAddress;
        @BindView(R.id.sign_in_info_item_distance_textview)
        TextView tvDistance;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
