/*
 * Supplies ViewPager pages built on demand: instantiateItem makes a new stretched ImageView for
 * the position's drawable, adds it to the container and returns the view itself as the page key,
 * and destroyItem removes that same view. Taps go to whichever listener is set at the moment of
 * the tap.
 */
package com.raldarix.cloudenergy.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pager of full-size images, one page per drawable id; a tap on a page is reported with its
 * position.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public interface OnPageItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private Context context;
    private int[] drawableIds;
    private OnPageItemClickListener onItemClickListener;

    public ImagePagerAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    public void setOnItemClickListener(OnPageItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY fills the page and does not keep the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawableIds[position]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after pages exist still gets
                // taps; with none set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
