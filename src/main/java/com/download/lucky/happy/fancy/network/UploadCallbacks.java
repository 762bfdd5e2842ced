/*
 * Callback contract for an upload: progress as a percentage, an error signal and a completion
 * signal.
 */
package com.download.lucky.happy.fancy.network;

public interface UploadCallbacks {
    void onProgressUpdate(int percentage);

    void onError();

    void onFinish();
}
