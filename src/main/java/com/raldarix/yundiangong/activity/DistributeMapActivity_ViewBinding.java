/*
 * Binds the views of a distribute-map screen into fields of a DistributeMapActivity, wires click
 * handlers on nine of them, and undoes both on unbind. The constructor looks up each required view
 * by resource id under the given source view, casts it to the field's type and stores it on the
 * target. For the nine clickable text views it also installs a debouncing listener that forwards
 * the click to the activity's onClick, and keeps each of those views in a field of its own. The
 * constructor runs once and unbind may follow once; a second unbind throws.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * An instance is live while target is non-null; unbind clears target, and that marks the bindings
 * as gone.
 */
public class DistributeMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set in the constructor and nulled at the start of
   * unbind, so it also records whether unbind already ran.
   */
  private DistributeMapActivity target;

  /**
   * This and the next eight fields keep the clickable views apart from the activity's fields, so
   * unbind can still reach them to detach listeners after it has nulled the activity's references.
   */
  private View viewTvIgnore;

  private View viewTvDistribute;

  private View viewTvBack;

  private View viewTvReceive;

  private View viewTvSign;

  private View viewTvEnter;

  private View viewTvYqIgnore;

  private View viewTvYqDistribute;

  private View viewTvThDistribute;

  /**
   * Must run on the main thread because it reads and changes views. Each lookup takes a
   * description string such as "field 'mMapView'", which the lookup uses to name the field in the
   * error raised when the id is missing under source or the view has another type. No view is
   * bound if an earlier lookup fails, because the constructor stops there.
   */
  @UiThread
  public DistributeMapActivity_ViewBinding(final DistributeMapActivity target, View source) {
    this.target = target;

    // A scratch holder reused for each clickable view, because that view is needed twice: typed
    // for the activity's field and untyped for the listener and the retained handle.
    View view;
    // The plain lookups do not depend on each other. Their order only decides which missing view
    // is reported first.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.distribute_map_activity_mapview, "field 'mMapView'", MapView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.distribute_map_activity_edittext, "field 'edittext'", EditText.class);
    target.llElecticianInfo = Utils.findRequiredViewAsType(source, R.id.distribute_map_activity_ll1, "field 'llElecticianInfo'", LinearLayout.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", AutoLinearLayout.class);
    target.llPaifa = Utils.findRequiredViewAsType(source, R.id.llPaifa, "field 'llPaifa'", AutoLinearLayout.class);
    target.llJiedan = Utils.findRequiredViewAsType(source, R.id.llJiedan, "field 'llJiedan'", AutoLinearLayout.class);
    target.llQiandao = Utils.findRequiredViewAsType(source, R.id.llQiandao, "field 'llQiandao'", AutoLinearLayout.class);
    target.llWancheng = Utils.findRequiredViewAsType(source, R.id.llWancheng, "field 'llWancheng'", AutoLinearLayout.class);
    target.llYanqi = Utils.findRequiredViewAsType(source, R.id.llYanqi, "field 'llYanqi'", AutoLinearLayout.class);
    target.llTuihui = Utils.findRequiredViewAsType(source, R.id.llTuihui, "field 'llTuihui'", AutoLinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGride = Utils.findRequiredViewAsType(source, R.id.tvGride, "field 'tvGride'", TextView.class);
    target.tvReceiveRate = Utils.findRequiredViewAsType(source, R.id.tvReceiveRate, "field 'tvReceiveRate'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tvSpecial, "field 'tvSpecial'", TextView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tvNetwork, "field 'tvNetwork'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPowerClient = Utils.findRequiredViewAsType(source, R.id.tvPowerClient, "field 'tvPowerClient'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", FontTextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", FontTextView.class);
    target.ivAlarmTip = Utils.findRequiredViewAsType(source, R.id.iv_alarm_tip, "field 'ivAlarmTip'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDropdown = Utils.findRequiredViewAsType(source, R.id.tv_dropdown, "field 'tvDropdown'", FontTextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", AutoLinearLayout.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", AutoRelativeLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // A clickable view is found untyped first and then cast for the field. The description names
    // both the field and onClick, so a failed lookup shows that the click wiring is lost too.
    view = Utils.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore' and method 'onClick'");
    target.tvIgnore = Utils.castView(view, R.id.tvIgnore, "field 'tvIgnore'", TextView.class);
    // Stored before the listener is set, so the view that gets the listener is the same one unbind
    // later clears.
    viewTvIgnore = view;
    // The debouncing listener suppresses a rapid second click, so one tap cannot start the same
    // action twice. The anonymous class captures the final target parameter, so the view keeps a
    // reference to the activity until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along, so one onClick in the activity can tell its nine sources
        // apart by id.
        target.onClick(v);
      }
    });
    // Same wiring as tvIgnore: find, cast into the field, keep the handle, then attach a
    // forwarding debounced listener.
    view = Utils.findRequiredView(source, R.id.tvDistribute, "field 'tvDistribute' and method 'onClick'");
    target.tvDistribute = Utils.castView(view, R.id.tvDistribute, "field 'tvDistribute'", TextView.class);
    viewTvDistribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same wiring as the others; the forwarded call here passes no view.
    view = Utils.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = Utils.castView(view, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    viewTvReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYqIgnore, "field 'tvYqIgnore' and method 'onClick'");
    target.tvYqIgnore = Utils.castView(view, R.id.tvYqIgnore, "field 'tvYqIgnore'", TextView.class);
    viewTvYqIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYqDistribute, "field 'tvYqDistribute' and method 'onClick'");
    target.tvYqDistribute = Utils.castView(view, R.id.tvYqDistribute, "field 'tvYqDistribute'", TextView.class);
    viewTvYqDistribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last of the nine clickable views; each has a matching retained field that unbind must
    // clear.
    view = Utils.findRequiredView(source, R.id.tvThDistribute, "field 'tvThDistribute' and method 'onClick'");
    target.tvThDistribute = Utils.castView(view, R.id.tvThDistribute, "field 'tvThDistribute'", TextView.class);
    viewTvThDistribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining plain views are bound after the click wiring. They need no retained handle
    // because they have no listener to remove.
    target.activityDistributeMap = Utils.findRequiredViewAsType(source, R.id.activity_distribute_map, "field 'activityDistributeMap'", AutoLinearLayout.class);
    target.btBegin = Utils.findRequiredViewAsType(source, R.id.btBegin, "field 'btBegin'", Button.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTimeNeed = Utils.findRequiredViewAsType(source, R.id.tvTimeNeed, "field 'tvTimeNeed'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", AutoLinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", AutoLinearLayout.class);
    target.imgTelBook = Utils.findRequiredViewAsType(source, R.id.imgTelBook, "field 'imgTelBook'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, because it alone clears the listeners. The
   * activity's fields are cleared before the listeners are detached, and that order works only
   * because the retained view fields do not depend on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling this.target before any other step means a second call fails
    // at the check. For example, unbind, then unbind again, throws IllegalStateException, even if
    // the first call is still running its later lines.
    DistributeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. After unbind, code in the activity that
    // reads any of them gets null, so it must not run after this point.
    target.mMapView = null;
    target.edittext = null;
    target.llElecticianInfo = null;
    target.llShow = null;
    target.llPaifa = null;
    target.llJiedan = null;
    target.llQiandao = null;
    target.llWancheng = null;
    target.llYanqi = null;
    target.llTuihui = null;
    target.tvName = null;
    target.tvGride = null;
    target.tvReceiveRate = null;
    target.imgPhone = null;
    target.tvPhone = null;
    target.tvEvaluate = null;
    target.tvSpecial = null;
    target.tvNetwork = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvPowerClient = null;
    target.tvDevice = null;
    target.tvContinue = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.ivAlarmTip = null;
    target.llRight = null;
    target.tvTitle = null;
    target.tvDropdown = null;
    target.llTitle = null;
    target.rlTitlebar = null;
    target.ratingBar = null;
    target.tvIgnore = null;
    target.tvDistribute = null;
    target.tvBack = null;
    target.tvReceive = null;
    target.tvSign = null;
    target.tvEnter = null;
    target.tvYqIgnore = null;
    target.tvYqDistribute = null;
    target.tvThDistribute = null;
    target.activityDistributeMap = null;
    target.btBegin = null;
    target.tvDistance = null;
    target.tvTimeNeed = null;
    target.imgDelete = null;
    target.llSearch = null;
    target.llPhone = null;
    target.imgTelBook = null;

    // The listeners are detached through the retained handles, since the activity's fields were
    // nulled above. This drops each anonymous listener, and with it the captured activity
    // reference that the view would otherwise keep alive.
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;
    viewTvDistribute.setOnClickListener(null);
    viewTvDistribute = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvReceive.setOnClickListener(null);
    viewTvReceive = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewTvYqIgnore.setOnClickListener(null);
    viewTvYqIgnore = null;
    viewTvYqDistribute.setOnClickListener(null);
    viewTvYqDistribute = null;
    // The last clickable view; a view added to the constructor's click wiring also needs a
    // matching field and clearing pair here.
    viewTvThDistribute.setOnClickListener(null);
    viewTvThDistribute = null;
  }
}
