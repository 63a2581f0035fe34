/*
 * Binds MainActivity's annotated view fields to views found under a layout root, and clears them
 * again. The constructor fills each field by its id, and unbind nulls them all; unbind can succeed
 * only once.
 */
package com.raldarix.cloudenergy.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.CircleImageView;
import com.raldarix.baselibrary.widgets.NoScrollViewPager;
import com.raldarix.cloudenergy.lib.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout, and the typed
    // lookups also throw on a view of another type; so the layout must carry all twelve ids.
    target.dl_home = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'dl_home'", DrawerLayout.class);
    target.leftDrawer = Utils.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // Ids and field names differ in three places: iv_people_photo fills ivCompanyLogo, ll_company
    // fills ll_company_manage, and vp fills guidViewPager.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_people_photo, "field 'ivCompanyLogo'", CircleImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_company_manage = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company_manage'", LinearLayout.class);
    target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.ll_system_setting = Utils.findRequiredViewAsType(source, R.id.ll_system_setting, "field 'll_system_setting'", LinearLayout.class);
    target.guidViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'guidViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.dl_home = null;
    target.leftDrawer = null;
    target.viewPager = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvUserName = null;
    target.ll_order = null;
    target.ll_company_manage = null;
    target.ll_contact = null;
    target.ll_person = null;
    target.ll_system_setting = null;
    target.guidViewPager = null;
  }
}
