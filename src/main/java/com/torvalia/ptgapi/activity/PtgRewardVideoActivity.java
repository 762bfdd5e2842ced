/*
 * Fills the layout from intent extras and starts the video. Each tap and player event becomes a
 * RewardMessageHandler message, and MSG_SHOW is sent last in onCreate. The completed flag is set
 * by the completion listener and read by the close button. A close after the video ends sends only
 * MSG_CLOSE. A close before it sends MSG_SKIP and then MSG_CLOSE. The handler reposts every
 * message to the UI thread.
 */
package com.torvalia.ptgapi.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.ptgapi.R;
import com.torvalia.ptgapi.component.reward.ShadowImageView;
import com.torvalia.ptgapi.interf.RewardMessageHandler;
import com.torvalia.ptgapi.utils.DownloadImageTask;

/**
 * Plays the reward video that YybRewardVideoAdManager put into the intent, with the ad's title,
 * icon and button; a finished video earns the reward, closing before that skips it.
 */
public class PtgRewardVideoActivity extends Activity {
    /**
     * Process-wide singleton; this activity only sends to it, so the listener reached is whichever
     * was registered last.
     */
    private final RewardMessageHandler handler = RewardMessageHandler.getInstance();
    /**
     * Set once the video plays to its end and never reset, since each instance plays one video.
     */
    private boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptg_activity_reward_video);
        Intent intent = getIntent();
        VideoView videoView = findViewById(R.id.ptg_reward_video);
        TextView title = findViewById(R.id.ptg_reward_title);
        TextView subTitle = findViewById(R.id.ptg_reward_subtitle);
        ImageView icon = findViewById(R.id.ptg_reward_icon);
        Button button = findViewById(R.id.ptg_reward_button);
        ShadowImageView close = findViewById(R.id.ptg_reward_close);

        title.setText(intent.getStringExtra("mMainTitle"));
        subTitle.setText(intent.getStringExtra("mSubTitle"));
        button.setText(intent.getStringExtra("btnText"));
        // Loaded asynchronously; with no icon URL the icon view is left untouched.
        if (!TextUtils.isEmpty(intent.getStringExtra("mIconUrl"))) {
            new DownloadImageTask(this, icon).execute(intent.getStringExtra("mIconUrl"));
        }
        // An app ad leads to its download, any other to its page.
        final String target = "APP".equals(intent.getStringExtra("adtype"))
                ? intent.getStringExtra("mDownloadUrl") : intent.getStringExtra("mJumpUrl");
        // Every tap reports a click, even with no target to open; an unhandled URI is only logged,
        // so the ad stays on screen.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(RewardMessageHandler.MSG_CLICK);
                if (!TextUtils.isEmpty(target)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!completed) {
                    handler.sendMessage(RewardMessageHandler.MSG_SKIP);
                }
                handler.sendMessage(RewardMessageHandler.MSG_CLOSE);
                // The messages are posted to the UI thread, so their handling runs after this
                // click handler and finish return.
                finish();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                handler.sendMessage(RewardMessageHandler.MSG_COMPLETE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.sendMessage(RewardMessageHandler.MSG_ERROR);
                // Returning true tells VideoView the error is handled, so it shows no dialog of
                // its own; completed stays false, so a later close still reports a skip.
                return true;
            }
        });
        String videoUrl = intent.getStringExtra("mVideoUrl");
        // Without a URL nothing plays and completion never fires, so closing always sends
        // MSG_SKIP.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        }
        // Sent after every listener is set, whether or not a video started.
        handler.sendMessage(RewardMessageHandler.MSG_SHOW);
    }
}
