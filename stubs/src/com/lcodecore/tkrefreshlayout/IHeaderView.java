// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from this project's callers: the
// view shown at the top while a refresh runs.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();
}
