/*
 * Draws pointCount indicator marks spread evenly across the view width and highlights the one at
 * position. It uses the two bitmaps when both are set and plain grey and white circles otherwise.
 * Settings come from the count constructor or the SelectPointView attributes, and the setters
 * store a value and invalidate. A touch maps to the slot under its x coordinate and is reported to
 * the listener on release. The highlighted mark changes only through setPosition.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.raldarix.yundiangong.lib.R;

public class IndicatorView extends View{
	/**
	 * 4 marks unless the count constructor or the pointcount attribute says otherwise.
	 */
	private int pointCount = 4;
	private float viewWidth;
	private float viewHeight;
	private float pointSpacing;
	private Bitmap selectPic;
	private float picLeft;
	private float picTop;
	private Bitmap unselectPic;
	private int position = 0;
	private Paint paint = new Paint();
	private OnPointSelectListener listener;
	private float radius = 0;
	/**
	 * onDraw sets this to true whenever either bitmap is missing; only the bitmap setters turn it
	 * off again.
	 */
	private boolean useCircle = false;
	
	/**
	 * 不使用xml使用java代码创建IndicatorView;
	 * @param context
	 * @param count
	 */
	public IndicatorView(Context context, int count) {
		super(context);
		this.pointCount = count;
	}
	/**
	 * 使用xml创建IndicatorView;
	 * @param context
	 * @param attrs
	 */
	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only attributes actually written in XML are iterated, so missing ones keep the field
		// defaults: 4 marks and no bitmaps.
		TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.SelectPointView);
		int count=ta.getIndexCount();
		for(int i=0;i<count;i++){
			int arrayId=ta.getIndex(i);
			if(arrayId == R.styleable.SelectPointView_pointcount){
				pointCount=ta.getInteger(arrayId, 0);
			}else if(arrayId == R.styleable.SelectPointView_selectpic){
				// The resource is decoded into a bitmap once, here in the constructor.
				selectPic=BitmapFactory.decodeResource(getResources(), ta.getResourceId(arrayId, 0));
			}else if(arrayId == R.styleable.SelectPointView_unselectpic){
				unselectPic=BitmapFactory.decodeResource(getResources(), ta.getResourceId(arrayId, 0));
			}
		}
		ta.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		// The size is read on every draw, so resizing needs no extra handling.
		viewWidth=getWidth();
		viewHeight=getHeight();
		// 如果没有设置点击图片，使用Circle绘制图形。
		if(selectPic==null || unselectPic==null){
			this.useCircle=true;
			// 设置半径
			if(viewWidth/pointCount>=viewHeight){
				// The radius is two thirds of half the smaller of slot width and view height. For
				// example, 400 px wide, 4 marks and 40 px tall gives 13.3. For 120 px wide, 4
				// marks and 60 px tall, the 30 px slot wins, giving 10.
				this.radius=viewHeight/2.0F*2/3;
			}else{
				this.radius=viewWidth/pointCount/2.0F*2/3;
			}
		}else{
			// 如果设置了选中和未选中图片的话，计算图片上边距离最小值
			this.picTop=(getHeight()/2-selectPic.getHeight()/2);
		}
		Log.i("IndicatorView", "radius==="+radius);
		// With no marks nothing is drawn.
		if(pointCount==0) return;
		// Each mark is centred in a slot of equal width. For 400 px and 4 marks, the centres are
		// at 50, 150, 250 and 350.
		pointSpacing=(viewWidth)/pointCount;
			for(int i=0;i<pointCount;i++){
				if(!useCircle){
					// Centres selectPic horizontally within slot i.
					picLeft=(i+1)*pointSpacing-pointSpacing/2-selectPic.getWidth()/2;
				}
				if(useCircle){
					if(i==position){
						paint.setColor(Color.WHITE);
						canvas.drawCircle((i+1)*pointSpacing-pointSpacing/2, viewHeight/2, radius,paint);
					}else{
						paint.setColor(Color.GRAY);
						canvas.drawCircle((i+1)*pointSpacing-pointSpacing/2, viewHeight/2, radius,paint);
					}
				}else{
					// 使用图片绘制
					if(i==position){
						canvas.drawBitmap(selectPic, picLeft, picTop, paint);
					}else{
						canvas.drawBitmap(unselectPic, picLeft, picTop, paint);
					}
				}
			}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 根据触摸的横坐标计算对应点的序号
		int position= (int) (event.getX()/getWidth()*pointCount);
		// For example, in a 400 px view with 4 marks, x of 250 maps to 2. Touches beyond either
		// edge clamp to 0 or to pointCount − 1.
		position=Math.max(0, Math.min(position, pointCount-1));
		if(event.getAction()==MotionEvent.ACTION_UP){
			listener.onPointSelected(position);
		}
		// Returning true for every event, including ACTION_DOWN, keeps the gesture coming to this
		// view so that ACTION_UP arrives. A listener must be set before the first release.
		return true;
	}
	
	// 监听选中了哪个点的回调接口。
	public interface OnPointSelectListener{
		public void onPointSelected(int position);
	}
	
	public void setCount(int count){
		this.pointCount=count;
		invalidate();
	}
	
	public void setOnPointSelectListener(OnPointSelectListener listener){
		this.listener=listener;
	}
	
	public void setPosition(int pos){
		position=pos;
		invalidate();
	}
	
	/**
	 * Bitmap mode resumes only once both bitmaps are non-null. Passing null makes the next draw
	 * fall back to circles.
	 */
	public void setSelectPic(Bitmap pic){
		selectPic=pic;
		if(selectPic!=null && unselectPic!=null){
			useCircle=false;
		}
		invalidate();
	}
	
	public void setUnSelectPic(Bitmap pic){
		unselectPic=pic;
		if(unselectPic!=null && selectPic!=null){
			useCircle=false;
		}
		invalidate();
	}
}
