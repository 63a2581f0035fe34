/*
 * Connects the activity's sixteen bound views to its fields by looking each id up in the given
 * root view, and sets every one back to null on unbind. Field and id names differ in two places:
 * ll_company_manage takes the view with id ll_company, and ivCompanyLogo takes the one with id
 * iv_people_photo. The activity's click handling and presenter callbacks rely on these fields
 * being set before initViews uses them.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.CircleImageView;
import com.raldarix.cloudenergy.lib.R;

public class CapacitanceMonitorActivity_ViewBinding implements Unbinder {
  private CapacitanceMonitorActivity target;

  @UiThread
  public CapacitanceMonitorActivity_ViewBinding(CapacitanceMonitorActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from source or the view
    // has another type; leftDrawer alone is taken as a plain View.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dl_home = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'dl_home'", DrawerLayout.class);
    target.leftDrawer = Utils.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_people_photo, "field 'ivCompanyLogo'", CircleImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    // onClick compares against id ll_company to open PowerInfoActivity, even though the field is
    // named ll_company_manage.
    target.ll_company_manage = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company_manage'", LinearLayout.class);
    target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.ll_system_setting = Utils.findRequiredViewAsType(source, R.id.ll_system_setting, "field 'll_system_setting'", LinearLayout.class);
    target.mCompanyLine = Utils.findRequiredViewAsType(source, R.id.tv_ll_company_line, "field 'mCompanyLine'", TextView.class);
    target.mOrderLine = Utils.findRequiredViewAsType(source, R.id.tv_ll_order_line, "field 'mOrderLine'", TextView.class);
    target.tvDropDown = Utils.findRequiredViewAsType(source, R.id.tv_dropdown, "field 'tvDropDown'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapacitanceMonitorActivity target = this.target;
    // Unbind works once: target is cleared before the fields, so a repeated call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, methods that use these fields, such as showUserName or showLogo, would
    // dereference null.
    target.mTabLayout = null;
    target.viewPager = null;
    target.dl_home = null;
    target.leftDrawer = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvUserName = null;
    target.ll_order = null;
    target.ll_company_manage = null;
    target.ll_contact = null;
    target.ll_person = null;
    target.ll_system_setting = null;
    target.mCompanyLine = null;
    target.mOrderLine = null;
    target.tvDropDown = null;
    target.ll_title = null;
  }
}
