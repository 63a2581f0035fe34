/*
 * A RelativeLayout that expects exactly three children in order: header, content and footer. The
 * content must implement Pullable. dispatchTouchEvent turns finger movement into pullDownDistance,
 * which is positive, or pullUpDistance, which is negative, and at most one of these is non-zero at
 * a time. onLayout shifts all three children by their sum. A small state machine moves from pull,
 * to release, to refreshing or loading, to done. On release past a threshold it calls the
 * listener, and the host must answer with finishRefresh or finishLoad. A background Timer fires
 * every 5 ms into updateHandler, which shrinks the distance toward zero on the Handler's thread,
 * or pins it at the threshold while work is running.
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldarix.yundiangong.lib.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下拉刷新的布局
 */
public class PullToRefreshLayout extends RelativeLayout
{
	
	/**
	 * Both fields are public, but scrollSpeed is recomputed on every tick, so setting it from
	 * outside only lasts until the next tick.
	 */
	public float pullDownDistance = 0;
	public float scrollSpeed = 8;
	
	private Context context;
	private View headerView;
	private View footerView;
	private View contentView;
	private OnRefreshListener refreshListener;
	private ScrollTimer scrollTimer;
	
	private RotateAnimation reverseAnim;
	private RotateAnimation rotatingAnim;
	
	/**
	 * 0 means moves are applied. -1 is set when a second pointer goes down or up, so the next MOVE
	 * only restores 0 without adding its delta. This prevents a jump when getY starts tracking a
	 * different pointer.
	 */
	private int pointerState;
	private int state = 0;
	
	private float pullUpDistance = 0;
	/**
	 * Both thresholds start at 200 and are replaced by the header and footer content heights on
	 * the first layout.
	 */
	private float pullDownThreshold = 200;
	private float pullUpThreshold = 200;
	private float downY, lastY;
	private boolean initialized = false;
	/**
	 * While true, the tick below skips pinning at the threshold, so the scroll keeps going toward
	 * zero. It is set when the user drags during REFRESHING or LOADING and is cleared only on a
	 * release past the threshold.
	 */
	private boolean holdPosition = false; // 维持现状，不执行复位操作
	private float damping = 2;
	private final static int RELEASE_TO_REFRESH = 1;
	private final static int PULL_TO_REFRESH = 0;
	private final static int REFRESHING = 2;
	private final static int RELEASE_TO_LOAD = 3;
	private final static int LOADING = 4;
	private final static int DONE = 5;
	
	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the view, and the
	 * Timer thread only posts messages to it. The speed is 8 + 5·tan(π/2 · d/H), where d is the
	 * total pull and H is the layout height. That gives 8 at rest and 13 at half height, and it
	 * grows steeply near full height.
	 */
	Handler updateHandler = new Handler() 
	{
	    @Override
	    public void handleMessage(Message msg) 
	    {
	    	// 回弹的动画效果，速度随拉动距离变化
	    	scrollSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullDownDistance + Math.abs(pullUpDistance))));
	    	if(!holdPosition)
	    	{
		    	// If work is in progress and the header has scrolled back to or below its own
		    	// height, it is pinned there so the spinner stays visible, and the ticks stop.
		    	if (state == REFRESHING && pullDownDistance <= pullDownThreshold) 
				{
					pullDownDistance = pullDownThreshold;
					scrollTimer.cancel();
				}else if (state == LOADING && -pullUpDistance <= pullUpThreshold) {
					pullUpDistance = -pullUpThreshold;
					scrollTimer.cancel();
				}
	    	}
	    	if (pullDownDistance > 0) 
			{
				pullDownDistance -= scrollSpeed;
			}else if (pullUpDistance < 0) 
			{
				pullUpDistance += scrollSpeed;
			}
	    	// Overshooting past zero clamps the distance, stops the arrow animation and ends the
	    	// ticks. A finished DONE state also returns to PULL_TO_REFRESH here, ready for the
	    	// next pull.
	    	if (pullDownDistance < 0) 
	    	{
				pullDownDistance = 0;
				pullIcon.clearAnimation();
				if (state != REFRESHING && state != LOADING) 
				{
					setState(PULL_TO_REFRESH);
				}
				scrollTimer.cancel();
				requestLayout();
			}
	    	
	    	if (pullUpDistance > 0) 
	    	{
	    		pullUpDistance = 0;
	    		pullupIcon.clearAnimation();
				if (state != REFRESHING && state != LOADING) 
				{
					setState(PULL_TO_REFRESH);
				}
				scrollTimer.cancel();
				requestLayout();
			}
	    	
	    	requestLayout();
			// Stops the timer once both distances are exactly zero, so ticks don't run forever.
			if((pullDownDistance + Math.abs(pullUpDistance)) == 0)
				scrollTimer.cancel();
	    }
	};

	// 顶部刷新布局
	private View pullIcon;
	private TextView stateText;
	private View refreshingIcon;
	private View stateIcon;
	
	// 底部加载布局
	private View pullupIcon;
	private TextView loadstateText;
	private View loadingIcon;
	private View loadstateIcon;
		
	private boolean canPullDown = true;
	private boolean canPullUp = true;

	public PullToRefreshLayout(Context context)
	{
		super(context);
		this.init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		this.init(context);
	}
	
	private void startScroll() {
		// Starts ticking immediately and repeats every 5 ms until a tick or a new touch cancels
		// it.
		scrollTimer.schedule(5);
	}

	/**
	 * Wraps a java.util.Timer whose task only posts an empty message to the handler, so every view
	 * change happens on the handler's thread.
	 */
	class ScrollTimer
	{
		class ScrollTask extends TimerTask 
		{
			private Handler handler;
			public ScrollTask(Handler handler) 
			{
				this.handler = handler;
			}

			@Override
			public void run()
			{
				handler.obtainMessage().sendToTarget();
			}
		}
		
		private Timer timer;
		private ScrollTask timerTask;
		private Handler handler;

		public ScrollTimer(Handler handler) 
		{
			this.handler = handler;
		}
		
		/**
		 * Also discards the Timer, because a cancelled Timer can no longer schedule tasks. The
		 * next schedule call then builds a new one.
		 */
		public void cancel() 
		{
			if (timerTask != null) 
			{
				timerTask.cancel();
				timerTask = null;
			}
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
		}

		public void schedule(long delay) 
		{
			// Replaces any running task so only one ticker posts at a time, and reuses the Timer
			// thread if it still exists.
			if (timerTask != null)
				timerTask.cancel();
			if (timer == null)
				timer = new Timer();
			timerTask = new ScrollTask(handler);
			timer.schedule(timerTask, 0, delay);
		}
	}

	private void init(Context context)
	{
		this.context = context;
		scrollTimer = new ScrollTimer(updateHandler);
		reverseAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
		rotatingAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
		LinearInterpolator interpolator = new LinearInterpolator();
		// A linear interpolator keeps the arrow flip and the spinner turning at a constant rate.
		reverseAnim.setInterpolator(interpolator);
		rotatingAnim.setInterpolator(interpolator);
	}

	private void resetPullFlags() 
	{
		canPullDown = true;
		canPullUp = true;
	}

	/**
	 * 获取头部和底部布局中的子View
	 */
	private void initViews() 
	{
		// The header and footer layouts must contain these ids. Otherwise the fields stay null,
		// and setState and the finish methods will fail.
		pullIcon = headerView.findViewById(R.id.pull_icon);
		stateText = (TextView) headerView.findViewById(R.id.state_tv);
		refreshingIcon = headerView.findViewById(R.id.refreshing_icon);
		stateIcon = headerView.findViewById(R.id.state_iv);	
		pullupIcon = footerView.findViewById(R.id.pullup_icon);
		loadstateText =  (TextView) footerView.findViewById(R.id.loadstate_tv);
		loadingIcon = footerView.findViewById(R.id.loading_icon);
		loadstateIcon = footerView.findViewById(R.id.loadstate_iv);
	}
	
	/**
	 * 切换状态并更新头部和底部的显示
	 * @param state 新状态
	 */
	private void setState(int state) 
	{
		this.state = state;
		// DONE matches no case, so it only records the state, and the header keeps showing the
		// result icon until the scroll-back resets it.
		switch (this.state) {
		 // 初始状态
		case PULL_TO_REFRESH:
			stateIcon.setVisibility(View.GONE); 
			stateText.setText(R.string.pull_to_refresh); //下拉刷新
			pullIcon.clearAnimation(); //清除动画
			pullIcon.setVisibility(View.VISIBLE); //向下箭头可见
			loadstateIcon.setVisibility(View.GONE); //加载结果图标不可见
			loadstateText.setText(R.string.pullup_to_load); //上拉加载
			pullupIcon.clearAnimation(); //清除动画
			pullupIcon.setVisibility(View.VISIBLE); //向上的箭头可见
			break;
		case RELEASE_TO_REFRESH: // 释放刷新状态
			stateText.setText(R.string.release_to_refresh); //释放立即刷新文字
			pullIcon.startAnimation(reverseAnim); //开始动画
			break;
		case REFRESHING: // 正在刷新
			pullIcon.clearAnimation(); //移除动画
			refreshingIcon.setVisibility(View.VISIBLE); //正在刷新的图标
			pullIcon.setVisibility(View.INVISIBLE); //隐藏原来的下拉图标
			refreshingIcon.startAnimation(rotatingAnim); //开始刷新动画
			stateText.setText(R.string.refreshing); //正在刷新
			break;
		case RELEASE_TO_LOAD: // 释放加载状态
			loadstateText.setText(R.string.release_to_load);
			pullupIcon.startAnimation(reverseAnim); 
			break;
		case LOADING: // 正在加载
			pullupIcon.clearAnimation(); //清除动画
			loadingIcon.setVisibility(View.VISIBLE); //正在加载的图标可见
			pullupIcon.setVisibility(View.INVISIBLE); //上拉图标不可见
			loadingIcon.startAnimation(rotatingAnim); //开始正在加载图标动画
			loadstateText.setText(R.string.loading); //正在加载
			break;
		default:
		}
	}

	/**
	 * 结束刷新
	 */
	public void finishRefresh(int result) 
	{
		// Must run on the UI thread, since it touches views and creates a Handler on the calling
		// thread. A result of 0 shows success and any other value shows failure. Exceptions are
		// printed and not rethrown.
		try{
			refreshingIcon.clearAnimation(); //清除刷新图标动画
			refreshingIcon.setVisibility(View.GONE); //刷新图标不可见
			switch (result) 
			{
			case 0:
				stateIcon.setVisibility(View.VISIBLE); //显示正确图标
				stateText.setText(R.string.refresh_succeed); //显示刷新成功
				stateIcon.setBackgroundResource(R.drawable.refresh_succeed); //显示刷新成功
	
				break;
			case 1:
			default:
				
				stateIcon.setVisibility(View.VISIBLE);
				stateText.setText(R.string.refresh_fail);
				stateIcon.setBackgroundResource(R.drawable.refresh_failed);
				break;
			}
			
			// 刷新结果停留1秒
			if (pullDownDistance > 0) {
				// Only when the header is still visible is the result held on screen for a second
				// before scrolling back. Otherwise the state moves to DONE at once.
				new Handler() {
					@Override
					public void handleMessage(Message msg) 
					{
						setState(DONE);
						startScroll();
					}
				}.sendEmptyMessageDelayed(0, 1000);
			} else {
				setState(DONE);
				startScroll();
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 结束加载
	 */
	public void finishLoad(int result) 
	{
		// Mirrors finishRefresh for the footer. It checks for a visible footer, which means a
		// negative pullUpDistance.
		try{
			loadingIcon.clearAnimation();
			loadingIcon.setVisibility(View.GONE);
			switch (result) 
			{
			case 0:
				loadstateIcon.setVisibility(View.VISIBLE);
				loadstateText.setText(R.string.load_succeed);
				loadstateIcon.setBackgroundResource(R.drawable.load_succeed);
				break;
			case 1:
			default:

				loadstateIcon.setVisibility(View.VISIBLE);
				loadstateText.setText(R.string.load_fail);
				loadstateIcon.setBackgroundResource(R.drawable.load_failed);
				break;
			}
			if (pullUpDistance < 0) {
				new Handler() {
					@Override
					public void handleMessage(Message msg)
					{
						setState(DONE);
						startScroll();
					}
				}.sendEmptyMessageDelayed(0, 1000);
			} else {
				setState(DONE);
				startScroll();
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		// Every touch is still passed to the children through super afterwards, and the method
		// always returns true. That way this layout keeps receiving the whole gesture even if no
		// child consumes it.
		switch (event.getActionMasked()) 
		{
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			// A new finger-down stops any spring-back in progress so the user can grab the header
			// or footer mid-animation.
			scrollTimer.cancel();
			pointerState = 0;
			resetPullFlags();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// 多点触控时忽略下一次移动事件
			pointerState = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pointerState == 0) 
			{
				// Pull-down applies when a pull is already showing, or when the content reports it
				// is at its top, this gesture hasn't pushed back past zero, and no load is
				// running.
				if (pullDownDistance > 0 || (((Pullable) contentView).canPullDown() && canPullDown && state != LOADING)) {
					// The finger delta is divided by damping, so with damping 2 a 40 px finger
					// move adds 20 px. Pushing back below zero switches the same gesture over to
					// pull-up.
					pullDownDistance += (event.getY() - lastY) / damping; // 计算下拉距离
					if (pullDownDistance < 0) //已推回到顶部
					{
						pullDownDistance = 0;
						canPullDown = false;
						canPullUp = true;
					}
					if (pullDownDistance > getMeasuredHeight()) //下拉距离超过布局高度，那么取得布局高度
						pullDownDistance = getMeasuredHeight();

					if (state == REFRESHING) //正在刷新时保持位置，不复位
					{
						holdPosition = true;
					}
				}  else if (pullUpDistance < 0 || (((Pullable) contentView)
						.canPullUp() && canPullUp
						&&( state != REFRESHING))) {
					pullUpDistance += (event.getY() - lastY) / damping; // 计算上拉距离
					if (pullUpDistance > 0) {
						pullUpDistance = 0;
						canPullDown = true;
						canPullUp = false;
					}
					if (pullUpDistance < -getMeasuredHeight())
						pullUpDistance = -getMeasuredHeight();

					if (state == LOADING) {
						holdPosition = true;
					}
				}else
					resetPullFlags();
			} else
				pointerState = 0;
			// Damping is then set to 2 + 2·tan(π/2 · d/H), so resistance rises from 2 at rest to 4
			// at half height and climbs sharply as the pull nears the full layout height.
			lastY = event.getY();
			// 根据拉动距离改变阻尼
			damping = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullDownDistance + Math.abs(pullUpDistance))));
			if (pullDownDistance > 0 || pullUpDistance < 0)
				requestLayout();
			 //下拉显示
			if (pullDownDistance > 0) {
				if (pullDownDistance <= pullDownThreshold
						&& (state == RELEASE_TO_REFRESH || state == DONE)) 
					setState(PULL_TO_REFRESH);
				if (pullDownDistance >= pullDownThreshold && state == PULL_TO_REFRESH)
					setState(RELEASE_TO_REFRESH);

			} else if (pullUpDistance < 0) {  //上拉显示
				// 上拉操作
				if (-pullUpDistance <= pullUpThreshold && (state == RELEASE_TO_LOAD || state == DONE)) 
					setState(PULL_TO_REFRESH);
				if (-pullUpDistance >= pullUpThreshold && state == PULL_TO_REFRESH) 
					setState(RELEASE_TO_LOAD);
			}

			// pullDownDistance和pullUpDistance不会同时不为0，用两者之和判断是否正在拉动
			if (pullDownDistance + Math.abs(pullUpDistance) > 8) {
				// 防止下拉过程中误触发长按事件和点击事件
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
			// 拉动距离超过阈值时取消保持，回弹到阈值位置
			if (pullDownDistance > pullDownThreshold || -pullUpDistance > pullUpThreshold)
				holdPosition = false;
			// Only a release while in a RELEASE state starts work and calls the listener. Any
			// other release simply springs back.
			if (state == RELEASE_TO_REFRESH)//释放刷新，进入正在刷新状态
			{
				setState(REFRESHING);
				if (refreshListener != null)
				{
					refreshListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD)//释放加载，进入正在加载状态
			{
				setState(LOADING);
				if (refreshListener != null)
				{
					refreshListener.onLoadMore(this);
				}
			}
			// Always starts ticking. While REFRESHING or LOADING, the ticks stop at the threshold,
			// and otherwise they return to zero.
			startScroll();
			break;
		default:
			break;
		}

		super.dispatchTouchEvent(event);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		if (!initialized) 
		{
			// Children are taken by index on the first layout only, so they must be added in
			// header, content, footer order and never reordered afterwards.
			headerView = getChildAt(0);
			contentView = getChildAt(1);
			footerView = getChildAt(2);
			initialized = true;
			initViews();
			// The header and footer must be ViewGroups. The height of each one's first child
			// becomes the distance needed to trigger release.
			pullDownThreshold = ((ViewGroup) headerView).getChildAt(0)
					.getMeasuredHeight();
			pullUpThreshold = ((ViewGroup) footerView).getChildAt(0)
					.getMeasuredHeight(); //设置上拉加载刷新布局高度
		}
		// 按拉动距离移动子控件的布局位置，子控件的实际大小不变
		headerView.layout(0, (int)(pullDownDistance + pullUpDistance) - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), (int)(pullDownDistance + pullUpDistance));
		// All three children are stacked at x 0 and offset by the pull. For example, with a pull
		// of 120 and a header 200 tall, the header spans -80 to 120 and the content starts at 120.
		contentView.layout(0,  (int) (pullDownDistance + pullUpDistance), contentView.getMeasuredWidth(), (int)(pullDownDistance + pullUpDistance) + contentView.getMeasuredHeight());
		footerView.layout(0, (int)(pullDownDistance + pullUpDistance) + contentView.getMeasuredHeight(), footerView.getMeasuredWidth(), (int)(pullDownDistance + pullUpDistance)
						+ contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
	}
	
	/**
	 * onRefresh fires on release past the header threshold and onLoadMore on release past the
	 * footer threshold. The host then calls finishRefresh or finishLoad to end the spinner.
	 */
	public interface OnRefreshListener 
	{
		void onRefresh(PullToRefreshLayout pullRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullRefreshLayout);
	}

	public void setOnRefreshListener(OnRefreshListener listener) 
	{
		refreshListener = listener;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Stops the ticker when the view leaves the window.
		scrollTimer.cancel();
	}
}
