/*
 * Binds each view field of OverviewFragment to its view in the given layout by ID and wires the
 * tvRadio click to OnRadioClick. Each field name in the lookups matches a @BindView field in the
 * fragment. unbind reverses the work: it clears every bound field and detaches the click listener,
 * and it may be called only once per binding.
 */
package com.raldarix.cloudenergy.ui.main.overview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class OverviewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null in unbind, which is how a repeated unbind is detected.
   */
  private OverviewFragment target;

  /**
   * The tvRadio view kept separately so unbind can remove the click listener attached to it.
   */
  private View radioView;

  /**
   * Each required lookup throws when the ID is missing from source or the view has the wrong type;
   * the quoted text names the field for that error message.
   */
  @UiThread
  public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
    this.target = target;

    View view;
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewPager'", ViewPager.class);
    target.ll_home_energy = Utils.findRequiredViewAsType(source, R.id.ll_home_energy, "field 'll_home_energy'", LinearLayout.class);
    target.ll_home_powerload = Utils.findRequiredViewAsType(source, R.id.ll_home_load, "field 'll_home_powerload'", LinearLayout.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tvEnergy, "field 'tvEnergy'", TextView.class);
    target.tvPowerLoad = Utils.findRequiredViewAsType(source, R.id.tvPowerLoad, "field 'tvPowerLoad'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvDropDown = Utils.findRequiredViewAsType(source, R.id.tv_dropdown, "field 'tvDropDown'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tvSubStation = Utils.findRequiredViewAsType(source, R.id.tvSubStation, "field 'tvSubStation'", TextView.class);
    target.tvTransformer = Utils.findRequiredViewAsType(source, R.id.tvTransform, "field 'tvTransformer'", TextView.class);
    target.tvMonitor = Utils.findRequiredViewAsType(source, R.id.tvMonitor, "field 'tvMonitor'", TextView.class);
    target.tvSubStation2 = Utils.findRequiredViewAsType(source, R.id.tvSubStation2, "field 'tvSubStation2'", TextView.class);
    target.tvTransformer2 = Utils.findRequiredViewAsType(source, R.id.tvTransform2, "field 'tvTransformer2'", TextView.class);
    target.tvMonitor2 = Utils.findRequiredViewAsType(source, R.id.tvMonitor2, "field 'tvMonitor2'", TextView.class);
    // tvRadio is looked up once as a plain View and then cast, because the same view both fills
    // the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvRadio, "field 'tvRadio' and method 'OnRadioClick'");
    target.tvRadio = Utils.castView(view, R.id.tvRadio, "field 'tvRadio'", TextView.class);
    radioView = view;
    // The debouncing listener ignores further taps until the main thread finishes its current
    // pass, so a quick double tap runs OnRadioClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnRadioClick(clickedView);
      }
    });
    target.rlOverviewLarge = Utils.findRequiredViewAsType(source, R.id.rlOverviewLarge, "field 'rlOverviewLarge'", RelativeLayout.class);
    target.llOverviewSmall = Utils.findRequiredViewAsType(source, R.id.llOverviewSmall, "field 'llOverviewSmall'", LinearLayout.class);
    target.rlBannerContainer = Utils.findRequiredViewAsType(source, R.id.rlBannerContainer, "field 'rlBannerContainer'", RelativeLayout.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'llIndicator'", LinearLayout.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
  }

  /**
   * Clears the target reference first, so a second call fails with the exception instead of
   * nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected once the fragment's view is gone.
    target.vp_home = null;
    target.homeViewPager = null;
    target.ll_home_energy = null;
    target.ll_home_powerload = null;
    target.tvEnergy = null;
    target.tvPowerLoad = null;
    target.scrollView = null;
    target.tvDropDown = null;
    target.ll_title = null;
    target.tvSubStation = null;
    target.tvTransformer = null;
    target.tvMonitor = null;
    target.tvSubStation2 = null;
    target.tvTransformer2 = null;
    target.tvMonitor2 = null;
    target.tvRadio = null;
    target.rlOverviewLarge = null;
    target.llOverviewSmall = null;
    target.rlBannerContainer = null;
    target.llIndicator = null;
    target.gradientView = null;

    // Detaching the listener drops its hold on the fragment through the captured target.
    radioView.setOnClickListener(null);
    radioView = null;
  }
}
