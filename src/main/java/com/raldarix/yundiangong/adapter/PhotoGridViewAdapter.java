/*
 * Shows a list of Photo objects as grid cells, each with a select image and a remove image, and
 * passes taps on either image to a PhotoActionListener. getView reuses a recycled cell through the
 * ViewHolder stored in its tag, then loads the picture. In display mode 0 it loads a local file
 * through the shared ImageLoader; in any other mode it loads the path as a URL through Picasso and
 * hides the remove image. The photo list is kept by reference, so changes to it show on the next
 * redraw.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.entity.Photo;
import com.raldarix.yundiangong.lib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoGridViewAdapter extends BaseAdapter {
    private int itemLayout;
    private Context context;
    private PhotoActionListener listener;
    private ArrayList<Photo> photos;
    /**
     * Package-private and set once in the constructor: 0 selects local files with a remove button,
     * and any other value selects remote thumbnails.
     */
    int displayMode;

    public PhotoGridViewAdapter(Context context, int displayMode, int itemLayout, ArrayList<Photo> photos) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.photos = photos;
        this.displayMode = displayMode;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id matches a photo only while the list order
        // stays the same.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means nothing was recycled: the holder is built once per inflated cell and
        // stored in its tag, so later binds skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemLayout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Log.d("aaa",String.valueOf(this.photos.get(position).getPath()));
        // Mode 0 shows local files; any other mode loads a resized remote thumbnail
        if (this.displayMode==0){
            DisplayImageOptions options3 = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage("file://" + this.photos.get(position).getPath(), viewHolder.imgSelect, options3);
        }else {
            viewHolder.imgRemove.setVisibility(View.GONE);
            // Only a non-null, non-empty path starts a network load; a null or empty path goes to
            // the else branch.
            if (this.photos.size()>0&&this.photos.get(position).getPath()!=null&&!this.photos.get(position).getPath().equals("")){
                // The appended query asks the server for a resized 100 by 100 PNG thumbnail, and
                // the same drawable is used both while loading and on error.
                Picasso.with(context).load(this.photos.get(position).getPath()+ "?x-oss-process=image/resize,m_lfit,h_100,w_100/format,png").placeholder(R.drawable.loading_photo)
                        .error(R.drawable.loading_photo).into(viewHolder.imgSelect);
            } else {
                // The cell may be recycled from a row whose download is still running, so
                // cancelling stops that old image from landing in this row.
                Picasso.with(context).cancelRequest(viewHolder.imgSelect);
                viewHolder.imgSelect.setImageDrawable(null);
            }
        }

        // Both listeners are replaced on every bind, so the captured final position always matches
        // the row this cell now shows.
        viewHolder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, photos.get(position));
            }
        });
        viewHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemRemove(position, photos.get(position));
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.imgSelect)
        ImageView imgSelect;
        @BindView(R.id.imgRemove)
        ImageView imgRemove;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback gets both the index and the Photo, so the receiver can remove by index without
     * searching the list.
     */
    public interface PhotoActionListener {
        void onItemClick(int position, Photo photo);

        void onItemRemove(int position, Photo photo);
    }
}
