package com.download.lucky.happy.fancy.network.download.DownLoadListener;

/**
 * Told, on the main thread, how a download goes: started, bytes read so far, paused, failed or
 * complete. Progress comes on the download's own thread.
 */
public abstract class HttpDownOnNextListener<T> {

    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    public void onPuase() {
    }
}
