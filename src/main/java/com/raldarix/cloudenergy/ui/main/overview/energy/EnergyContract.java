/*
 * Pairs an energy view that shows fee and power maps or an error state with a presenter that adds
 * nothing to BasePresenter.
 */
package com.raldarix.cloudenergy.ui.main.overview.energy;

import com.raldarix.baselibrary.BasePresenter;
import com.raldarix.baselibrary.BaseView;

import java.util.Map;

public interface EnergyContract {

    interface View2 extends BaseView<Presenter> {
        void showFeeStatistics(Map fees);

        void showPowerStatistics(Map powers);

        void showEnergyError();
    }

    interface Presenter extends BasePresenter {

    }
}
