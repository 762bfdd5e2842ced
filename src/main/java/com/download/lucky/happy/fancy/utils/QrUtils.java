/*
 * Renders a string as a square QR code bitmap with ZXing. The text is encoded as UTF-8 into a
 * BitMatrix of the requested size. Each module becomes an opaque black or white pixel in a
 * row-major array, which is then copied into an RGB_565 bitmap. The logo variant uses the highest
 * error-correction level and overwrites a centred square with a scaled copy of the logo. Both
 * methods return null when encoding throws WriterException. The logo's half-width is kept in a
 * mutable static that each logo call overwrites.
 */
package com.download.lucky.happy.fancy.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrUtils {
    /**
     * 生成二维码图片
     */
    public static Bitmap createQRCode(String QRCodeStr, int QRCodeSize) {
        try {
            Hashtable<EncodeHintType, Object> codeHints = new Hashtable<EncodeHintType, Object>();
            //设置编码方式
            codeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The loops below read only the first QRCodeSize columns and rows of the matrix.
            BitMatrix matrix = new QRCodeWriter().encode(QRCodeStr, BarcodeFormat.QR_CODE, QRCodeSize, QRCodeSize, codeHints);
            //二维矩阵转为一维像素数组（一直横着排）
            int[] pixels = new int[QRCodeSize * QRCodeSize];
            for (int y = 0; y < QRCodeSize; y++) {
                for (int x = 0; x < QRCodeSize; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index, e.g. with size 4 the module at x=1, y=2 goes to
                        // pixels[9].
                        pixels[y * QRCodeSize + x] = 0xff000000;
                    } else {
                        pixels[y * QRCodeSize + x] = 0xffffffff;
                    }
                }
            }
            // RGB_565 has no alpha channel, which is enough for opaque black and white pixels.
            Bitmap bitmap = Bitmap.createBitmap(QRCodeSize, QRCodeSize, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, QRCodeSize, 0, 0, QRCodeSize, QRCodeSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 生成带LOGO二维码图片
     */
    public static Bitmap createQRCodeWithLogo(String QRCodeStr, Bitmap logoBmp) {
        // A 500 px code, giving IMAGE_HALFWIDTH 62 and a 124 px square logo area.
        return createQRCodeWithLogo(QRCodeStr, 500, logoBmp);
    }


    /**
     * Static and mutable. Every logo call replaces it with QRCodeSize / 8, and that value sizes
     * both the logo scaling and the central cut-out.
     */
    private static int IMAGE_HALFWIDTH = 50;//宽度值，影响中间图片大小
    /**
     * 生成带LOGO二维码图片
     */
    public static Bitmap createQRCodeWithLogo(String QRCodeStr, int QRCodeSize, Bitmap logoBmp) {
        try {
            IMAGE_HALFWIDTH = QRCodeSize / 8;
            Hashtable<EncodeHintType, Object> codeHints = new Hashtable<EncodeHintType, Object>();

            //设置编码方式
            codeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code stay readable even though its centre is covered by the logo.
            codeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = new QRCodeWriter().encode(QRCodeStr, BarcodeFormat.QR_CODE, QRCodeSize, QRCodeSize, codeHints);

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            //二维矩阵转为一维像素数组（一直横着排）
            int halfW = width / 2;
            int halfH = height / 2;

            Matrix m = new Matrix();
            // Scales the logo to 2 * IMAGE_HALFWIDTH on each side, ignoring aspect ratio. E.g. a
            // 200x100 logo with half-width 62 gets sx 0.62 and sy 1.24, ending up about 124x124.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logoBmp.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logoBmp.getHeight();
            m.setScale(sx, sy);//设置缩放信息
            logoBmp = Bitmap.createBitmap(logoBmp, 0, 0,
                    logoBmp.getWidth(), logoBmp.getHeight(), m, false);

            int[] pixels = new int[QRCodeSize * QRCodeSize];
            for (int y = 0; y < QRCodeSize; y++) {
                for (int x = 0; x < QRCodeSize; x++) {


                    // The strict bounds cover x from halfW-HW+1 to halfW+HW-1, so logo offsets run
                    // from 1 to 2*HW-1. With size 500, halfW 250 and HW 62, that is x 189..311 and
                    // logo x 1..123.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                        //该位置用于存放图片信息
                        //记录图片每个像素信息
                        pixels[y * QRCodeSize + x] = logoBmp.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * QRCodeSize + x] = 0xff000000;
                        } else {
                            pixels[y * QRCodeSize + x] = 0xffffffff;
                        }
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QRCodeSize, QRCodeSize, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, QRCodeSize, 0, 0, QRCodeSize, QRCodeSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
