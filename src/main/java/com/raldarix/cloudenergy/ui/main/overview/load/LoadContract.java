/*
 * Pairs a load view, which receives one summary map and a list of row maps, with its abstract
 * presenter type.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import com.raldarix.baselibrary.BaseView;
import com.raldarix.cloudenergy.ui.AppBaseView;

import java.util.List;
import java.util.Map;

public interface LoadContract {
    interface LoadView extends BaseView<LoadPresenter> {
        void showData(Map map, List<Map> dataList);
    }

    abstract class LoadPresenter extends AppBaseView {

    }
}
