/*
 * Hosts the analysis screen. On each onCreate it adds a new AnalysisFragment into the window's
 * content view, tagged with the fragment's class name, and it builds no views of its own.
 */
package com.raldarix.cloudenergy.ui.main.analysis;

import android.os.Bundle;

import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class AnalysisActivity extends AppBaseActivity {
    @Override
    public void initViews() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                AnalysisFragment.getInstance(), AnalysisFragment.class.getName()).commit();
    }

    public AnalysisActivity() {
        super(-1);
    }
}
