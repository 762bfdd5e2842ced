// Stand-in for the ad SDK's PtgDownloadStatusController (com.torvalia.adsdk.lib, served by no registry).
package com.torvalia.adsdk.lib.interf;

public interface PtgDownloadStatusController {
    void changeDownloadStatus();

    void cancelDownload();
}
