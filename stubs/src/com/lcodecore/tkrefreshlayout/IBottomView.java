// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from this project's callers: the
// view shown at the bottom while more items load.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}
