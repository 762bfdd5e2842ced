package com.download.lucky.happy.fancy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtil {


    File apkFile;
    private Activity mAct;
    private String mPath;
    public static int UNKNOWN_CODE = 2018;
    public static String  AUTHORITY = "com.download.lucky.happy.fancy.fileProvider";

    public InstallUtil(Activity mAct, String path,File file) {
        this.mAct = mAct;
        this.mPath = path;
        this.apkFile=file;
    }

    public void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startInstallO();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startInstallN();
        } else {
            startInstall();
        }
    }

    private void startInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + mPath), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAct.startActivity(intent);
    }



    private void startInstallN() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it has to come before addFlags or the read grant would
        // be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUriFromFile(mAct, apkFile), "application/vnd.android.package-archive");
        mAct.startActivity(intent);
    }

    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.download.lucky.happy.fancy.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallO() {
        mAct.getPackageManager().canRequestPackageInstalls();
        startInstallN();
    }
}
