// Stand-in for the ad SDK's Callback (com.torvalia.adsdk.lib, served by no registry): the answer of one ad request.
package com.torvalia.adsdk.lib.model;

public interface Callback<T> {
    void onSuccess(T object);

    void onError(AdError error);
}
