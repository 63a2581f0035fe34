/*
 * An ImageView that reports it can always be pulled both down and up. Placed as the content of
 * PullToRefreshLayout, any vertical drag starts a refresh or load pull.
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PullableImageView extends ImageView implements Pullable {

	public PullableImageView(Context context) 
	{
		super(context);
	}
	
	public PullableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown()
	{
		return true;
	}

	@Override
	public boolean canPullUp()
	{
		return true;
	}

}
