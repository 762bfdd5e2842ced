/*
 * Horizontal progress bar that doubles as a download button: it paints a state-dependent label
 * over its progress drawable and turns taps into callbacks on a StateChangeListener. Callers push
 * state through setState and progress through setProgress. onDraw reads mState, picks colors
 * through initForState and the label through getText, then centres the text. onClick reads the
 * same mState field and may move it to downloading or finished before notifying the listener. The
 * two groups of int constants share values (STATE_DOWNLOADING and STATUS_PROGRESS_BAR_DOWNLOADING
 * are both 1), so either group can be passed to setState.
 */
package com.download.lucky.happy.fancy.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.utils.MeasureUtil;
import com.download.lucky.happy.fancy.utils.StateChangeListener;

/**
 * 自定义进度条
 */
public class CustomProgressBar extends ProgressBar implements View.OnClickListener {

    /**
     * Button states tested by onClick and getText; their values overlap the STATE_ group below,
     * e.g. 4 is both STATUS_PROGRESS_BAR_END and STATE_DOWNLOAD_FINISH.
     */
    public static final int STATUS_PROGRESS_BAR_BEGIN = 0;
    public static final int STATUS_PROGRESS_BAR_DOWNLOADING = 1;
    public static final int STATUS_PROGRESS_BAR_PAUSE = 2;
    public static final int STATUS_PROGRESS_BAR_FINISH = 3;
    public static final int STATUS_PROGRESS_BAR_END = 4;
    public static final int STATUS_PROGRESS_BAR_OPEN = 5;
    public static final int STATUS_PROGRESS_BAR_INIT = 6;

    private static final float ICON_TEXT_SPACING_DP = 5F;

    /**
     * Draw states tested by onDraw and initForState; because they equal STATUS_ values, a state
     * set here also decides what a tap does.
     */
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_DOWNLOAD_FINISH = 4;
    public static final int STATE_DEFAULT = 6;

    private Paint mPaint;


    /**
     * Single state value shared by drawing and click handling; written by setState and by onClick.
     */
    private int mState;

    /**
     * Starts as 17 sp and is replaced by a pixel size in init, so after construction it holds
     * pixels.
     */
    private int textSizeSp = 17;

    private float mProgress;
    private StateChangeListener mStateChangeListener;
    private Context mContext;
    private Paint mBackPaint;
    private PorterDuffXfermode mPorterDuffXfermode;

    public CustomProgressBar(Context context) {
        // Uses the platform horizontal style; unlike the attribute constructor, this one does not
        // register the click listener.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        mContext = context;
        init(mContext, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext, attrs);
        // Registers the view as its own click handler, so taps reach onClick.
        setOnClickListener(this);
    }

    public void setmStateChangeListener(StateChangeListener mStateChangeListener) {
        this.mStateChangeListener = mStateChangeListener;
    }

    public synchronized void setState(int state) {

        mState = state;
        // postInvalidate lets callers on worker threads request a redraw with the new label.
        postInvalidate();
    }

    public synchronized void setProgress(float progress) {
        // Fractional progress is truncated for the base class, e.g. 42.9 is stored as 42.
        super.setProgress((int) progress);
        mProgress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The progress drawable is drawn first so the label painted below sits on top of it.
        super.onDraw(canvas);
        switch (mState) {
            case STATE_DOWNLOADING:
                drawIconAndText(canvas, STATE_DOWNLOADING, false);
                break;
            case STATE_PAUSE:
                drawIconAndText(canvas, STATE_DOWNLOADING, false);
                break;
            // State 4 is drawn through getText as STATUS_PROGRESS_BAR_END, so it shows the install
            // label.
            case STATE_DOWNLOAD_FINISH:
                drawIconAndText(canvas, STATE_DOWNLOAD_FINISH, true);
                break;
            case STATUS_PROGRESS_BAR_OPEN:
                drawIconAndText(canvas, STATUS_PROGRESS_BAR_OPEN, false);
                break;
            case STATUS_PROGRESS_BAR_INIT:
                drawIconAndText(canvas, STATUS_PROGRESS_BAR_INIT, false);
                break;
            default:
                drawIconAndText(canvas, STATE_DEFAULT, false);
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        float progress = getProgress();
        float max = getMax();

        if (mState == STATUS_PROGRESS_BAR_OPEN) {
            if (null != mStateChangeListener) {
                mStateChangeListener.onInstalledTask();
            }
        } else if (mState == STATUS_PROGRESS_BAR_END) {
            if (null != mStateChangeListener) {
                mStateChangeListener.onWaitInstallTask();
            }
        } else if (mState == STATUS_PROGRESS_BAR_FINISH) {
            if (null != mStateChangeListener) {
                mStateChangeListener.onWaitInstallTask();
            }
        } else if (mState == STATUS_PROGRESS_BAR_BEGIN || mState == STATUS_PROGRESS_BAR_INIT ||
                mState == STATUS_PROGRESS_BAR_PAUSE) {
            mState = STATUS_PROGRESS_BAR_DOWNLOADING;
            if (null != mStateChangeListener) {
                mStateChangeListener.startDownLoad();
            }
        } else if (progress == 0 && (mState == STATUS_PROGRESS_BAR_BEGIN || mState == STATUS_PROGRESS_BAR_INIT)) {
            mState = STATUS_PROGRESS_BAR_DOWNLOADING;
            if (null != mStateChangeListener) {
                mStateChangeListener.startDownLoad();
            }
        } else if ((progress >= 0 && progress < max) && mState == STATUS_PROGRESS_BAR_PAUSE) {
            mState = STATUS_PROGRESS_BAR_DOWNLOADING;
            if (null != mStateChangeListener) {
                mStateChangeListener.startDownLoad();
            }
        } else if (progress == max) {
            mState = STATUS_PROGRESS_BAR_FINISH;
            if (null != mStateChangeListener) {
                mStateChangeListener.onWaitInstallTask();
            }
        }

    }


    private void init(Context context, AttributeSet attrs) {
        // Converts the 17 sp default to pixels before reading the attribute, so a layout-supplied
        // dimension overrides it.
        textSizeSp = MeasureUtil.sp2px(mContext, textSizeSp);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
            // Index 0 is the first attribute of the CustomProgressBar styleable; recycle returns
            // the array to the shared pool.
            textSizeSp = typedArray.getDimensionPixelSize(0, textSizeSp);
            typedArray.recycle();
        }
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(mContext, android.R.drawable.progress_indeterminate_horizontal));
        setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.pb_shape_blue));
        // A max of 100 lets getProgress read directly as a percentage in getText.
        setMax(100);
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(textSizeSp);
        mPaint.setTypeface(Typeface.MONOSPACE);

        // Second paint fills the rounded pb_blue background behind the label for every state
        // except downloading.
        mBackPaint = new Paint();
        mBackPaint.setDither(true);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBackPaint.setTextAlign(Paint.Align.LEFT);
        mBackPaint.setTextSize(textSizeSp);
        mBackPaint.setTypeface(Typeface.MONOSPACE);
        mBackPaint.setColor(ContextCompat.getColor(mContext, R.color.pb_blue));
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets the label color and, for every state other than downloading and pause, fills the bar
     * with setProgress(100); the int literal selects ProgressBar's setProgress(int), so mProgress
     * keeps its old value.
     */
    private void initForState(int state) {
        switch (state) {
            case STATE_DOWNLOADING:
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.proGrey));
                break;
            case STATE_PAUSE:
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.pb_blue));
                break;
            case STATE_DOWNLOAD_FINISH:
                setProgress(100);
                mPaint.setColor(Color.WHITE);
                break;
            case STATUS_PROGRESS_BAR_OPEN:
                setProgress(100);
                mPaint.setColor(Color.WHITE);
                break;
            case STATUS_PROGRESS_BAR_INIT:
                setProgress(100);
                mPaint.setColor(Color.WHITE);
                break;
            default:
                setProgress(100);
                mPaint.setColor(Color.WHITE);
                break;
        }
    }

    /**
     * Recomputes colors and text on every draw, then centres the label from its measured bounds.
     */
    private void drawIconAndText(Canvas canvas, int state, boolean needRoundedCorner) {
        initForState(state);
        String text = getText(state);

        Rect textRect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), textRect);

        // Example: width 300 and text bounds centred at x 40 give x 110; integer division rounds
        // odd widths down.
        float textX = getWidth() / 2 - textRect.centerX();
        // Text bounds lie above the baseline, so centerY is negative: height 100 with bounds top
        // -30 and bottom 0 gives centerY -15 and baseline 65.
        float textY = (getHeight() / 2) - textRect.centerY();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        if (state != STATE_DOWNLOADING) {
            // An opaque rounded background with a 5 dp corner radius covers the progress drawable,
            // so only the label shows.
            canvas.drawRoundRect(rectF, MeasureUtil.dip2px(mContext, 5), MeasureUtil.dip2px(mContext, 5), mBackPaint);
        } else {
            // A transparent color under the default SRC_OVER mode leaves the progress drawable
            // visible beneath the percentage.
            canvas.drawColor(Color.TRANSPARENT);
        }

        canvas.drawText(text, textX, textY, mPaint);
    }

    /**
     * Decodes a new Bitmap from resources on each call; downloading maps to the pause image and
     * pause to the continue image.
     */
    private Bitmap getIcon(int state) {
        Bitmap bm;
        switch (state) {
            case STATE_DOWNLOADING:
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.pb_pause_blue);
                break;
            case STATE_PAUSE:
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.pb_continue_blue);
                break;
            case STATE_DOWNLOAD_FINISH:
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.pb_download);
                break;
            case STATUS_PROGRESS_BAR_INIT:
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.pb_download);
                break;
            default:
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.pb_download);
                break;
        }

        return bm;
    }

    /**
     * Maps a state to its label string; any unlisted state falls back to the download string.
     */
    private String getText(int state) {
        String text;
        switch (state) {
            case STATUS_PROGRESS_BAR_BEGIN:
                text = getResources().getString(R.string.pb_begin);

                break;

            case STATUS_PROGRESS_BAR_DOWNLOADING:
                // Example: progress 37 of max 100 gives 0.37 * 100, truncated to "37%".
                text = TextUtils.concat(String.valueOf((int) (getProgress() * 1.0f / getMax() * 100)), "%").toString();
                break;
            case STATUS_PROGRESS_BAR_PAUSE:

                text = getResources().getString(R.string.pb_continue);
                break;

            case STATUS_PROGRESS_BAR_INIT:

                text = getResources().getString(R.string.pb_download);

                break;
            case STATUS_PROGRESS_BAR_OPEN:

                text = getResources().getString(R.string.pb_open);

                break;
            case STATUS_PROGRESS_BAR_END:
                text = getResources().getString(R.string.pb_install);
                break;

            default:

                text = getResources().getString(R.string.pb_download);
                break;
        }
        return text;
    }

    /**
     * Example: icon 20 px, text 40 px and a spacing that converts to 10 px give contentWidth 110;
     * without an icon the result is 55 - 20 = 35, and with an icon iconTextSpacingDP itself (5) is
     * also subtracted, giving 30.
     */
    private float getOffsetX(float iconWidth, float textWidth, float iconTextSpacingDP, boolean needIcon) {

        float contentWidth = MeasureUtil.dip2px(mContext, iconTextSpacingDP) + iconWidth + textWidth * 2;

        if (needIcon) {
            return ((contentWidth / 2) - iconWidth) - iconTextSpacingDP;
        } else {
            return (contentWidth / 2) - iconWidth;
        }
    }
}
