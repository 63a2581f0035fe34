/*
 * Shows a list of photo groups; each row has a title, an add button and a nested grid of that
 * group's photos. For every bound row, getView builds a new PhotoGridViewAdapter over the group's
 * photo list and turns its per-photo callbacks into PhotoGroupActionListener calls that also carry
 * the row index and the group. The same mode value goes to every grid, so one setting controls
 * both the add button and how grid images load. The click handlers call the listener directly, so
 * setListener has to come before any tap.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.entity.Photo;
import com.raldarix.yundiangong.entity.PhotoGroupEntity;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.MGridView;

import java.util.ArrayList;

public class PhotoListViewAdapter extends BaseAdapter {
    private int itemLayout;
    private Context context;
    private PhotoGroupActionListener listener;
    private ArrayList<PhotoGroupEntity> groups;
    /**
     * Passed unchanged to each row's grid: 0 means local files, and any other value means remote
     * images; only 1 also hides the add button.
     */
    private int viewMode = 0;

    public PhotoListViewAdapter(Context context, int displayMode, int layout, ArrayList<PhotoGroupEntity> groups) {
        this.context = context;
        this.itemLayout = layout;
        this.groups = groups;
        this.viewMode = displayMode;
    }

    public void setListener(PhotoGroupActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemLayout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvTrans.setText(groups.get(position).getSubstationName());
        // A new grid adapter is made on each bind because a recycled row may have shown another
        // group; reusing the old one would show that group's photos.
        viewHolder.gridAdapter = new PhotoGridViewAdapter(context, viewMode, R.layout.inflate_grid_photo_item, groups.get(position).getPhotos());
        viewHolder.gridAdapter.setListener(new PhotoGridViewAdapter.PhotoActionListener() {
            @Override
            public void onItemClick(int positionItem, Photo photo) {
                // Adds the outer row to the inner callback: tapping photo 5 in row 2 calls
                // onPhotoClick(2, 5, groups.get(2), photo).
                listener.onPhotoClick(position, positionItem, groups.get(position), photo);
            }

            @Override
            public void onItemRemove(int positionItem, Photo photo) {
                listener.onPhotoRemove(position, positionItem, groups.get(position), photo);
            }
        });
        viewHolder.gvPhoto.setAdapter(viewHolder.gridAdapter);
        // Mode 1 is read-only: no adding of photos
        if (viewMode == 1){
            viewHolder.imgAdd.setVisibility(View.GONE);
        }
        viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick(position,groups.get(position));
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvTrans)
        TextView tvTrans;
        @BindView(R.id.imgAdd)
        ImageView imgAdd;
        @BindView(R.id.gvPhoto)
        MGridView gvPhoto;
        /**
         * Not bound by ButterKnife; getView sets it to the adapter of the grid this row currently
         * shows.
         */
        PhotoGridViewAdapter gridAdapter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * position is the group's row index and positionP is the photo's index within that group's
     * photo list.
     */
    public interface PhotoGroupActionListener {
        void onPhotoClick(int position, int positionP, PhotoGroupEntity group, Photo photo);
        void onPhotoRemove(int position, int positionP, PhotoGroupEntity group, Photo photo);
        void onAddClick(int position, PhotoGroupEntity group);
    }
}
