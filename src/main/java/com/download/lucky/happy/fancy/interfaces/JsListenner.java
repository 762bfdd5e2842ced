/*
 * Callbacks for text returned from JavaScript and for a refresh request keyed by id.
 */
package com.download.lucky.happy.fancy.interfaces;

public interface JsListenner {

    void onjsreturn(String text);
    void onNeedRefresh(int id);
}
