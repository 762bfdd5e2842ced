package com.download.lucky.happy.fancy.network;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler, delivers on the main thread and ends it with the given
 * lifecycle. Raw types, so that a raw Observable<BaseResponse> (ProductApi.draw) takes a
 * typed BaseObserver.
 */
public class SchedulerUtil {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer compose(final LifecycleTransformer lifecycle) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle);
            }
        };
    }
}
