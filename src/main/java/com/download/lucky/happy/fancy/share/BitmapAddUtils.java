package com.download.lucky.happy.fancy.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.utils.QrUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

/**
 * Builds the invitation image to share: the user's invite code above a QR code of the invite page.
 */
public class BitmapAddUtils {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1080;
    private static final int QR_SIZE = 400;

    public interface GetBitmapCallBack<T> {
        void success(T data);

        void faile();
    }

    /**
     * Calls faile() when there is no invite page to point the QR code at.
     */
    public static void getInvitationShareView(Context context, GetBitmapCallBack<Bitmap> callBack) {
        GlobalBean globalBean = UserDataUtil.getInstance().getGlobalBean();
        String inviteUrl = globalBean == null ? null : globalBean.getInviteUrl();
        Bitmap qrCode = TextUtils.isEmpty(inviteUrl) ? null : QrUtils.createQRCode(inviteUrl, QR_SIZE);
        if (qrCode == null) {
            callBack.faile();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
        String code = UserDataUtil.getInstance().getInvitattionCode();
        canvas.drawText("邀请码：" + (code == null ? "" : code), WIDTH / 2f, 200, paint);
        canvas.drawBitmap(qrCode, (WIDTH - QR_SIZE) / 2f, 320, null);
        callBack.success(bitmap);
    }
}
