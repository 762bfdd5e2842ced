package com.download.lucky.happy.fancy.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.download.lucky.happy.fancy.StoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Video thumbnails: the first frame of a video URL, saved once as a JPEG file in the cache.
 */
public class MediaUtils {

    public interface OnLoadVideoImageFileListener {
        void onLoadImage(File file);
    }

    /**
     * Takes the frame in the background and hands the file over on the main thread; nothing is
     * handed over when no frame can be read.
     */
    public static void getImageFileForVideo(final String videoUrl, final OnLoadVideoImageFileListener listener) {
        final File file = new File(StoreApplication.getContext().getCacheDir(), "video_" + videoUrl.hashCode() + ".jpg");
        final Handler handler = new Handler(Looper.getMainLooper());
        if (file.exists()) {
            listener.onLoadImage(file);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    Bitmap frame = retriever.getFrameAtTime();
                    if (frame == null) {
                        return;
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadImage(file);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
