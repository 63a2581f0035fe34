/*
 * Abstract list adapter base that keeps the context, backing list, an inflater and an optional
 * item listener, and answers count, item and id lookups from that list so a subclass only has to
 * supply getView. When a non-zero default picture resource is given, it also builds Universal
 * Image Loader display options and takes the shared loader instance for subclasses to use.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public abstract class DataAdapter<T> extends BaseAdapter {

    protected Context context;
    protected ArrayList<T> items;
    protected OnItemViewListener listener;
    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader;
    protected LayoutInflater inflater;


    /**
     * Passes 0 for both picture and corner, so displayOptions and imageLoader stay null with this
     * constructor.
     */
    public DataAdapter(Context context, ArrayList<T> items) {
        this(context, items, 0, 0);
    }

    public DataAdapter(Context context, ArrayList<T> items, int resDefaultPic,
                       int corner) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        // With a resource of 0 no options are built, leaving displayOptions and imageLoader null
        // for subclasses.
        if (resDefaultPic != 0) {

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).considerExifParams(
                            true).bitmapConfig(Bitmap.Config.RGB_565);

            // A value of -1 keeps caching and RGB_565 decoding but sets no placeholder; any other
            // non-zero value is shown for empty, failed and loading images.
            if (resDefaultPic != 0 && resDefaultPic != -1) builder.showImageForEmptyUri(resDefaultPic).showImageOnFail(resDefaultPic).showImageOnLoading(resDefaultPic);

            // A corner of 0 or less keeps the default displayer instead of rounding.
            if (corner > 0) builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(corner));

            displayOptions = builder.build();

            imageLoader = ImageLoader.getInstance();
        }
    }

    public void setOnItemViewListener(OnItemViewListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not items.
        return position;
    }

}
