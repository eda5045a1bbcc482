/*
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore:tkrefreshlayout), which no
 * registry serves. The listener that TwinklingRefreshLayout calls when the user pulls to refresh or to
 * load more; both do nothing unless overridden. Only the members the app uses.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
