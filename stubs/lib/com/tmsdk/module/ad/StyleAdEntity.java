// Stand-in for the Tencent DK ad SDK's StyleAdEntity (com.tmsdk.module.ad, served by no registry): one ad of the DK SDK.
package com.tmsdk.module.ad;

public class StyleAdEntity {
    public enum AD_TYPE {
        APP, H5
    }

    public AD_TYPE mAdType;
    public String mDownloadUrl;
    public String mBtnText;
    public String mIconUrl;
    public String mFullScreenPicUrl;
    public String mMainTitle;
    public String mPkgName;
    public String mSubTitle;
    public String mUniqueKey;
    public String mVideoUrl;
    public String mJumpUrl;
    public String mBigPicUrl;

    @Override
    public String toString() {
        return "StyleAdEntity{" + mAdType + ", " + mMainTitle + ", " + mPkgName + ", " + mUniqueKey + "}";
    }
}
