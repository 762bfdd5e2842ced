/*
 * Callback fired when installing an APK is requested, with its package name and file.
 */
package com.download.lucky.happy.fancy.interfaces;

import java.io.File;

public interface OnInstallClickListener {

    void onInstallClicked(String packName,File apk);
}
