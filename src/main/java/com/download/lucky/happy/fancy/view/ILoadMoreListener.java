/*
 * Single-method callback interface; implementers supply the onLoadMore action.
 */
package com.download.lucky.happy.fancy.view;

public interface ILoadMoreListener {
    void onLoadMore();
}
