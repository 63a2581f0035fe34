/*
 * Shows repair records in a list, one row per Resultt, and each row has a details section that can
 * be folded and a grid of thumbnail images. getView reuses rows through a ViewHolder kept as the
 * view tag, and each holder owns an ImageAdapter attached to the row's GridView. The expand state
 * lives in checkedStates, keyed by list position; tapping a row's spread bar flips that entry and
 * redraws the list. An image tap passes from the inner adapter's AbnormalListener to the outer
 * ImageClickListener with both the row position and the image index.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.listener.AbnormalListener;
import com.raldarix.yundiangong.entity.Resultt;
import com.raldarix.yundiangong.lib.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RepairRecordAdapter extends DataAdapter<Resultt> {
 
    /**
     * Maps a row position to its expanded flag. A position never put reads as false, so every row
     * starts folded.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
 
    /**
     * Returns the live map rather than a copy, so changes made by callers show after the next
     * notifyDataSetChanged.
     */
    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }
    ImageClickListener imageClickListener;
    public interface ImageClickListener {
        /**
         * position is the row in this adapter, and index is the image's place in that row's
         * comma-split URL list.
         */
        void onImageClick(int position,int index);
    }
    public void setImageClickListener(ImageClickListener listener){
        imageClickListener = listener;
    }
    /**
     * Overwritten on every getView call and then copied into the row's ImageAdapter by setImages,
     * so it only carries URLs between those two steps.
     */
    List<String> imageUrls = null;
    public RepairRecordAdapter(Context context, ArrayList<Resultt> list) {
        super(context, list);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_repair_record_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Resultt repaientJobResult = (Resultt) getItem(position);
        // The creation time is shown with the pattern year-month-day hour:minute:second.
        holder.tvTime.setText(DateUtil.format(repaientJobResult.getSysCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        holder.tvResult.setText(repaientJobResult.getFaultReason());
        // A comma-separated list is shown separated by spaces, so "A,B" becomes "A B".
        // getFaultDevice and getDeviceChange must be non-null, because replace is called on them.
        holder.tvTrouble.setText(repaientJobResult.getFaultDevice().replace(",", " "));
        holder.tvRepairRecord.setText(repaientJobResult.getRecord());
        holder.tvPartReplace.setText(repaientJobResult.getDeviceChange().replace(",", " "));
        // Only the exact string "0" picks the first label, and any other value picks the second.
        // getIsRestorePower must be non-null.
        if (repaientJobResult.getIsRestorePower().equals("0")){
            holder.tvElectricStatus.setText("不恢复");
        }else {
            holder.tvElectricStatus.setText("已恢复");
        }
        // imgUrl is split on commas, so "a.png,b.png" gives two thumbnails. When there is no URL,
        // the grid gets an empty list and shows no cells.
        if (repaientJobResult.getImgUrl() != null) {
            imageUrls = Arrays.asList(repaientJobResult.getImgUrl().split(","));
        } else {
            imageUrls = new ArrayList<>();
        }
        final boolean checked = checkedStates.get(position);
        //要显示的资源图片
        final int resId = checked ? R.drawable.arrow_up_gray : R.drawable.arrow_down_gray;
        // Visibility follows the chosen icon, which matches checked: the down arrow hides the
        // details and the up arrow shows them.
        if (resId == R.drawable.arrow_down_gray) {
            holder.llSpreadInfo.setVisibility(View.GONE);
        } else {
            holder.llSpreadInfo.setVisibility(View.VISIBLE);
        }
        holder.ivSpread.setImageResource(resId);
        // A new listener is attached on every bind, because a reused row may now stand for another
        // position. It captures this call's position and checked value.
        holder.llSpread.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View v) {
                // Stores the opposite of the state seen at bind time. notifyDataSetChanged then
                // rebinds the visible rows so the arrow and the details show the new value.
                checkedStates.put(position, !checked);
                notifyDataSetChanged();
            }
        });
        // Passing clear as true replaces the images left from the row's previous position instead
        // of appending to them.
        holder.imageAdapter.setImages(imageUrls, true);
        holder.imageAdapter.setItemClickListener(new AbnormalListener() {
            @Override
            public void onItemClick(int index) {
                // Forwards the tap with the outer row position. imageClickListener is called
                // without a null check, so it must be set before any image is tapped.
                imageClickListener.onImageClick(position,index);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.repair_record_item_time_textview)
        TextView tvTime;
        @BindView(R.id.repair_record_item_result_textview)
        TextView tvResult;
        @BindView(R.id.repair_record_item_trouble_textview)
        TextView tvTrouble;
        @BindView(R.id.repair_record_item_repair_record_textview)
        TextView tvRepairRecord;
        @BindView(R.id.repair_record_item_part_replace_textview)
        TextView tvPartReplace;
        @BindView(R.id.repair_record_item_electric_status_textview)
        TextView tvElectricStatus;
        @BindView(R.id.repair_record_item_gridview)
        GridView gridview;
        @BindView(R.id.repair_record_item_spread_ll)
        LinearLayout llSpread;
        @BindView(R.id.repair_record_item_spread_imageview)
        ImageView ivSpread;
        @BindView(R.id.repair_record_item_spread_info_ll)
        LinearLayout llSpreadInfo;
        ImageAdapter imageAdapter;
 
        public ViewHolder(View view) {
            // Binding must come first, because gridview stays null until ButterKnife fills it.
            ButterKnife.bind(this, view);
            // Each row gets its own ImageAdapter, so a reused row keeps and replaces only its own
            // image list.
            imageAdapter = new ImageAdapter(context);
            gridview.setAdapter(imageAdapter);
        }

    }

    /**
     * Adapter for one row's thumbnail grid. It holds a private list of URLs filled by setImages
     * and reports taps by cell index through itemClickListener.
     */
    class ImageAdapter extends BaseAdapter {
        private AbnormalListener itemClickListener;
        public void setItemClickListener(AbnormalListener listener) {
            itemClickListener = listener;
        }
        private ArrayList<String> imageUrls = new ArrayList<String>();
        private Context context;
        public ImageAdapter (Context context){
            this.context = context;
        }
        /**
         * When clear is false the new URLs are appended to the current ones. notifyDataSetChanged
         * makes the GridView redraw in both cases.
         */
        public void setImages(List<String> list, boolean clear) {
            if (clear)
                imageUrls.clear();
            imageUrls.addAll(list);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int i) {
            return imageUrls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.inflate_image_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Set again on each bind so that a reused cell reports its current index.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
            // A fixed query suffix asking for a resized PNG is appended to each URL. loading_photo
            // is shown while the image loads and when the load fails.
            Picasso.with(context).load(imageUrls.get(position) + "?x-oss-process=image/resize,m_lfit,h_40,w_40/format,png")
                    .placeholder(R.drawable.loading_photo)
                    .error(R.drawable.loading_photo)
                    .into(holder.iv);
            return view;
        }

        class ViewHolder {
            @BindView(R.id.image_item_iv)
            ImageView iv;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
