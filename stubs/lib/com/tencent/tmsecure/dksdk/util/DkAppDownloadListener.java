// Stand-in for the Tencent DK ad SDK's DkAppDownloadListener (com.tencent.tmsecure.dksdk, served by no registry): the answer of a load.
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

import java.util.List;

public interface DkAppDownloadListener {
    void onLoadSuccess(List<StyleAdEntity> list, String pkgName);

    void onLoadEmpty(String pkgName);

    void onLoadFail(String code, String message);
}
