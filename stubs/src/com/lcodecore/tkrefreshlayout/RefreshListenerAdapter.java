// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from this project's callers: what
// the layout calls when a refresh or a load-more starts (empty bodies to override).
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public RefreshListenerAdapter() {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
