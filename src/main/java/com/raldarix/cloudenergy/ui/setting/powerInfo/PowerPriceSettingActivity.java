/*
 * Hosts a PowerPriceSettingFragment, created with false, under a titled bar whose back button
 * closes the activity.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class PowerPriceSettingActivity extends AppBaseActivity {
    public PowerPriceSettingActivity() {
        super(R.layout.act_power_price_setting);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        initTitleBar("下月电价");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result.
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores it, and adding it again would stack a second copy under the same class-name
        // tag.
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(R.id.container, PowerPriceSettingFragment.newInstance(false), PowerPriceSettingFragment.class.getName())
                    .commit();
        }
    }
}
