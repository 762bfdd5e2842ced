/*
 * Shows a scrolling list of numbered placeholder rows with one auto-rendered feed ad mixed into
 * each batch. The activity asks the ad SDK for an ad 500 ms after start and again each time the
 * list asks for more. Each ad that arrives adds a batch of empty rows to a list shared with the
 * adapter, and the ad goes in one random slot of that batch. The nested adapter picks a row layout
 * from each ad's image mode and binds text, images, dislike handling and click registration. For
 * download ads it also binds download state to the row buttons, with a weak map from view holder
 * to its current listener so that recycled rows ignore callbacks from their earlier ad.
 */
package com.download.lucky.happy.fancy.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.DislikeDialog;
import com.download.lucky.happy.fancy.view.ILoadMoreListener;
import com.download.lucky.happy.fancy.view.LoadMoreListView;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgDownloadStatusController;
import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.model.PtgImage;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;
import com.torvalia.ptgapi.constants.AdParseConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path without a
 * direct class reference.
 */
@Route(path = "/native/feedlist")
public class AutoRenderListActivity extends Activity {

    private static final String TAG = "AutoRenderListActivity";

    /**
     * Load-more list view; it triggers loadListAd through its listener and must be told when each
     * load ends.
     */
    private LoadMoreListView mListView;
    /**
     * The same list instance is handed to the adapter, so entries added here are what the adapter
     * shows; a null entry stands for a plain numbered row and a non-null entry for an ad row.
     */
    private List<PtgFeedAd> mData;
    private MyAdapter myAdapter;

    /**
     * Rows added per successful load; one of them is replaced by the ad.
     */
    private static final int LIST_ITEM_COUNT = 10;
    private static final int AD_POSITION = 3;

    /**
     * Bound to the main looper so the delayed first load runs on the UI thread; onDestroy clears
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_listview);
        // All list setup, including the first ad request, starts here once the layout is inflated.
        initListView();
    }

    /**
     * Wires the list to the adapter, hooks load-more to loadListAd, and schedules the first load;
     * mData must exist before the adapter is built because the adapter keeps this same reference.
     */
    private void initListView() {
        mListView = findViewById(R.id.my_list);

        mData = new ArrayList<>();
        myAdapter = new MyAdapter(this, mData);
        mListView.setAdapter(myAdapter);
        // Every scroll-triggered load-more goes through the same request path as the first load.
        mListView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadListAd();
            }
        });
        // The first request waits 500 ms instead of running directly in onCreate; if the activity
        // is destroyed first, onDestroy drops this pending runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListAd();
            }
        },500);

    }

    /**
     * Requests one auto-rendered feed ad for a fixed slot with deep links allowed; a returned ad
     * appends one batch of rows, while an error or null ad only ends the loading state and adds
     * nothing.
     */
    private void loadListAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setPtgSlotId("17034")
                .build();
        // The listener is an anonymous inner class, so it keeps a reference to the activity while
        // the request is pending; its callbacks touch mData and the adapter, so they are assumed
        // to come back on the UI thread.
        PtgAdSdk.get().loadAutoRenderAd(this, adSlot, new PtgAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // On failure the loading footer must still be released, or the list would stay in
                // its loading state and not ask for more.
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
            }

            @Override
            public void onFeedAdLoad(PtgFeedAd ptgFeedAd) {

                // Loading ends before the null check, so a null ad still frees the list for the
                // next load-more.
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }

                if (ptgFeedAd == null) {
                    return;
                }

                // Grows the list by a full batch of placeholders first; the ad then overwrites one
                // of them instead of adding an extra row.
                for (int i = 0; i < LIST_ITEM_COUNT; i++) {
                    mData.add(null);
                }
                // Size after the batch is added, so the new batch spans indexes currentPos -
                // LIST_ITEM_COUNT up to currentPos - 1.
                int currentPos = mData.size();
                // The ad gets the activity it needs for app downloads before it is shown; bindData
                // sets this again for download ads.
                ptgFeedAd.setActivityForDownloadApp(AutoRenderListActivity.this);
                // place the ad at a random slot among the items just added
                int adPos = (int)(Math.random()*LIST_ITEM_COUNT) + currentPos - LIST_ITEM_COUNT;
                // Math.random() is in [0, 1), so the cast gives 0 to 9; for example with 10 rows
                // already present the list grows to 20, currentPos is 20, and adPos falls in 10 to
                // 19, always inside the new batch.
                mData.set(adPos,ptgFeedAd);

                // One refresh after both the append and the set makes the list re-query count,
                // view types and views for all rows.
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token clears every pending runnable and message on this handler, which cancels
        // the delayed first load if it has not run yet.
        mHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Adapter over the activity's shared list; it maps each entry to one of six row layouts,
     * reuses views through holders stored as view tags, and ties each download ad's progress to
     * its row buttons.
     */
    private static class MyAdapter extends BaseAdapter {

        /**
         * View type ids must stay in 0 to getViewTypeCount() - 1, because ListView keeps a recycle
         * pool per type and only hands a view of the matching type back as convertView.
         */
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        private static final int ITEM_VIEW_TYPE_VIDEO = 4;
        private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;


        /**
         * Used for inflating rows, Glide loads and toasts, and cast to Activity for download ads
         * when it is one.
         */
        private Context mContext;
        private List<PtgFeedAd> mData;
        private int mVideoCount = 0;
        /**
         * Weak keys let holders that are no longer referenced drop out of the map; the value is
         * the only download listener for that holder that may still update its buttons.
         */
        private Map<AdViewHolder, PtgAppDownloadListener> mPtgAppDownloadListenerMap = new WeakHashMap<>();
        public MyAdapter(Context context, List<PtgFeedAd> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            // Counts placeholders and ads alike, so every null entry also produces a row.
            return mData.size();
        }

        @Override
        public PtgFeedAd getItem(int position) {
            // Returns null for placeholder rows; callers test for null before reading ad fields.
            return mData.get(position);
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct type ids above (0 to 5); a smaller value would let
            // getItemViewType return an out-of-range type.
            return 6;
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is a placeholder and takes the plain text layout.
            PtgFeedAd item = getItem(position);
            if (item == null) {
                return ITEM_VIEW_TYPE_NORMAL;
            }
            // The image mode picks the layout; modes 9 and 6 are compared as raw numbers, and any
            // mode not listed also falls through to the vertical layout.
            if (item.getImageMode() == AdParseConstant.IMAGE_MODE_SMALL) {
                //小图模板
                return ITEM_VIEW_TYPE_SMALL_PIC_AD;
            } else if (item.getImageMode() == AdParseConstant.IMAGE_MODE_LARGE) {
                //大图模板
                return ITEM_VIEW_TYPE_LARGE_PIC_AD;
            } else if (item.getImageMode() == AdParseConstant.IMAGE_MODE_GROUP) {
                return ITEM_VIEW_TYPE_GROUP_PIC_AD;
            } else if (item.getImageMode() == 9) {
                return ITEM_VIEW_TYPE_VIDEO;
            } else if (item.getImageMode() == 6) {
                return ITEM_VIEW_TYPE_VERTICAL_IMG;
            }
            // Fallback for unmatched modes, so every non-null ad gets an ad layout rather than a
            // plain row.
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        }


        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids shift when a row is removed through the dislike
            // dialog.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PtgFeedAd item = getItem(position);
            int type = getItemViewType(position);
            // Each case hands convertView on as is; because ListView recycles by view type, the
            // tag on it is always the holder class that the matching method casts to.
            switch (type) {
                case ITEM_VIEW_TYPE_NORMAL:
                    return getNormalView(convertView, parent, position);
                case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                    return getGroupAdView(convertView, parent, item);
                case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                    return getSmallAdView(convertView, parent, item);
                case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                    return getLargeAdView(convertView, parent, item);
                case ITEM_VIEW_TYPE_VIDEO:
                    return getVideoView(convertView, parent, item);
                case ITEM_VIEW_TYPE_VERTICAL_IMG:
                    return getVerticalAdView(convertView, parent, item);
            }
            // Only reached if a type outside the switch were returned; it renders the row as a
            // plain numbered item.
            return getNormalView(convertView, parent, position);
        }

        /**
         * Builds or reuses the vertical-image row, runs the shared bindData, then loads the first
         * image of the ad's list when it is present and valid.
         */
        private View getVerticalAdView(View convertView, ViewGroup parent, @NonNull PtgFeedAd item) {
            VerticalAdViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_vertical_pic, parent, false);
                holder = new VerticalAdViewHolder();
                holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                holder.mVerticalImage = convertView.findViewById(R.id.iv_listitem_image);
                holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                holder.mStopButton = convertView.findViewById(R.id.btn_listitem_stop);
                holder.mRemoveButton = convertView.findViewById(R.id.btn_listitem_remove);
                convertView.setTag(holder);
            } else {
                holder = (VerticalAdViewHolder) convertView.getTag();
            }
            //bind data for ad view
            bindData(convertView, holder, item);
            //special for ad view
            if (item.getImageList() != null && !item.getImageList().isEmpty()) {
                // Only the first image is used; the null and empty checks above keep get(0) from
                // failing on a missing or empty list.
                PtgImage image = item.getImageList().get(0);
                if (image != null && image.isValid()) {
                    Glide.with(mContext).load(image.getImageUrl()).into(holder.mVerticalImage);
                }
            }
            return convertView;
        }

        /**
         * Builds or reuses the video row; unlike the other ad layouts, the whole body is in a try
         * block so a failure is printed and the row is still returned.
         */
        private View getVideoView(View convertView, ViewGroup parent, @NonNull PtgFeedAd item) {
            // On an exception the current convertView is returned, which may be partly bound.
            try {
                VideoAdViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_video, parent, false);
                    holder = new VideoAdViewHolder();
                    holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                    holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                    holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                    holder.videoView = convertView.findViewById(R.id.iv_listitem_video);
                    holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                    holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                    holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                    holder.mStopButton = convertView.findViewById(R.id.btn_listitem_stop);
                    holder.mRemoveButton = convertView.findViewById(R.id.btn_listitem_remove);
                    convertView.setTag(holder);
                } else {
                    holder = (VideoAdViewHolder) convertView.getTag();
                }
                // Sets a new video listener on each bind; only progress and completion are logged,
                // the other callbacks are empty.
                item.setVideoAdListener(new PtgFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(PtgFeedAd ptgFeedAd) {

                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {

                    }

                    @Override
                    public void onVideoAdStartPlay(PtgFeedAd ptgFeedAd) {

                    }

                    @Override
                    public void onVideoAdPaused(PtgFeedAd ptgFeedAd) {

                    }

                    @Override
                    public void onVideoAdContinuePlay(PtgFeedAd ptgFeedAd) {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        Log.e("VideoAdListener", "===onProgressUpdate current:" + current + " duration:" + duration);
                    }

                    @Override
                    public void onVideoAdComplete(PtgFeedAd ptgFeedAd) {
                        Log.e("VideoAdListener", "===onVideoAdComplete");
                    }

                });
                Log.e("VideoAdListener", "video ad duration:" + item.getVideoDuration());
                //bind data for ad view
                bindData(convertView, holder, item);
                //special for ad view
                if (holder.videoView != null) {
                    // The SDK supplies the video view itself; it is added only if it has no
                    // parent, since a view can belong to only one parent, and the container is
                    // emptied first so a recycled row drops the previous ad's video.
                    View videoView = item.getAdView();
                    if (videoView != null && videoView.getParent() == null) {
                        holder.videoView.removeAllViews();
                        holder.videoView.addView(videoView);
                    }
                }
            } catch (Exception ex) {
                // Any exception during inflate, binding or view adding ends here and is only
                // printed.
                ex.printStackTrace();
            }
            return convertView;
        }

        /**
         * Builds or reuses the large-image row, then loads the first valid image of the ad into
         * the large image view after the shared binding.
         */
        private View getLargeAdView(View convertView, ViewGroup parent, @NonNull PtgFeedAd item) {
            LargeAdViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_pic, parent, false);
                holder = new LargeAdViewHolder();
                holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                holder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
                holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                holder.mStopButton = convertView.findViewById(R.id.btn_listitem_stop);
                holder.mRemoveButton = convertView.findViewById(R.id.btn_listitem_remove);
                convertView.setTag(holder);
            } else {
                holder = (LargeAdViewHolder) convertView.getTag();
            }
            //bind data for ad view
            bindData(convertView, holder, item);
            //special for ad view
            if (item.getImageList() != null && !item.getImageList().isEmpty()) {
                // Same first-image rule as the vertical row; invalid or null images leave the
                // image view as is.
                PtgImage image = item.getImageList().get(0);
                if (image != null && image.isValid()) {
                    Glide.with(mContext).load(image.getImageUrl()).into(holder.mLargeImage);
                }
            }
            return convertView;
        }

        /**
         * Builds or reuses the three-image row; images load only when the ad has at least three
         * entries, and each slot is checked on its own.
         */
        private View getGroupAdView(View convertView, ViewGroup parent, @NonNull PtgFeedAd item) {
            GroupAdViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_group_pic, parent, false);
                holder = new GroupAdViewHolder();
                holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                holder.mGroupImage1 = convertView.findViewById(R.id.iv_listitem_image1);
                holder.mGroupImage2 = convertView.findViewById(R.id.iv_listitem_image2);
                holder.mGroupImage3 = convertView.findViewById(R.id.iv_listitem_image3);
                holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                holder.mStopButton = convertView.findViewById(R.id.btn_listitem_stop);
                holder.mRemoveButton = convertView.findViewById(R.id.btn_listitem_remove);
                convertView.setTag(holder);
            } else {
                holder = (GroupAdViewHolder) convertView.getTag();
            }
            //bind data for ad view
            bindData(convertView, holder, item);
            //special for ad view
            if (item.getImageList() != null && item.getImageList().size() >= 3) {
                // Indexes 0 to 2 are safe because of the size check; a list of one or two images
                // loads none.
                PtgImage image1 = item.getImageList().get(0);
                PtgImage image2 = item.getImageList().get(1);
                PtgImage image3 = item.getImageList().get(2);
                if (image1 != null && image1.isValid()) {
                    Glide.with(mContext).load(image1.getImageUrl()).into(holder.mGroupImage1);
                }
                if (image2 != null && image2.isValid()) {
                    Glide.with(mContext).load(image2.getImageUrl()).into(holder.mGroupImage2);
                }
                if (image3 != null && image3.isValid()) {
                    Glide.with(mContext).load(image3.getImageUrl()).into(holder.mGroupImage3);
                }
            }
            return convertView;
        }

        /**
         * Builds or reuses the small-image row, loading the first valid image after the shared
         * binding.
         */
        private View getSmallAdView(View convertView, ViewGroup parent, @NonNull PtgFeedAd item) {
            SmallAdViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_small_pic, parent, false);
                holder = new SmallAdViewHolder();
                holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                holder.mSmallImage = convertView.findViewById(R.id.iv_listitem_image);
                holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                holder.mStopButton = convertView.findViewById(R.id.btn_listitem_stop);
                holder.mRemoveButton = convertView.findViewById(R.id.btn_listitem_remove);
                convertView.setTag(holder);
            } else {
                holder = (SmallAdViewHolder) convertView.getTag();
            }
            //bind data for ad view
            bindData(convertView, holder, item);
            //special for ad view
            if (item.getImageList() != null && !item.getImageList().isEmpty()) {
                // Same first-image rule as the other single-image rows.
                PtgImage image = item.getImageList().get(0);
                if (image != null && image.isValid()) {
                    Glide.with(mContext).load(image.getImageUrl()).into(holder.mSmallImage);
                }
            }
            return convertView;
        }

        @SuppressLint("SetTextI18n")
        private View getNormalView(View convertView, ViewGroup parent, int position) {
            NormalViewHolder holder = null;
            if (convertView == null) {
                holder = new NormalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_normal, parent, false);
                holder.idle = convertView.findViewById(R.id.text_idle);
                convertView.setTag(holder);
            } else {
                holder = (NormalViewHolder) convertView.getTag();
            }
            // Shows the current position, so the label of a row changes after a removal shifts the
            // rows below it.
            holder.idle.setText("ListView item " + position);
            return convertView;
        }

        /**
         * Builds a dislike dialog from the ad's filter words and opens it when the dislike view is
         * tapped; choosing any word removes this ad from the shared list.
         */
        private void bindDislikeCustom(View view, PtgFeedAd item) {
            List<PtgFilterWord> filterWords = item.getFilterWords();
            // With no filter words, no dislike dialog is built and the dislike view's click listener
            // (from an earlier ad of a recycled row) is cleared.
            if (filterWords == null || filterWords.isEmpty()) {
                view.setOnClickListener(null);
                return;
            }
            // A new dialog is built on every bind, so each recycled row gets one tied to its
            // current ad.
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, filterWords);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(PtgFilterWord filterWord) {
                    //屏蔽广告
                    //用户选择不喜欢原因后，移除广告展示
                    mData.remove(item);
                    // remove(Object) drops the first entry equal to this ad; the placeholder rows
                    // stay, so the list shrinks by one and later rows move up one position.
                    notifyDataSetChanged();
                }
            });
            // The dialog is only shown on click, not when it is built.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.show();
                }
            });
        }

        /**
         * Shared binding for every ad layout: it resets the holder's download listener, wires
         * dislike and click reporting, fills text and icon, and then sets up the buttons by
         * interaction type.
         */
        private void bindData(View convertView, AdViewHolder holder, PtgFeedAd item) {
            // A recycled holder's download listener belongs to its earlier ad; a download ad maps a
            // new one below.
            mPtgAppDownloadListenerMap.remove(holder);
            // The dislike view is always bound again, so a reused row never keeps the dialog of
            // its earlier ad.
            bindDislikeCustom(holder.mDislike, item);
            // Both the creative button and the whole row are reported to the SDK as clickable.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(holder.mCreativeButton);
            clickViewList.add(convertView);
            // The cast requires every ad row's root layout to be a ViewGroup; each callback only
            // shows a toast with the ad title when the ad passed back is not null.
            item.registerViewForInteraction((ViewGroup) convertView, clickViewList, new PtgNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, PtgNativeAd ptgNativeAd) {
                    if (ptgNativeAd != null) {
                        PtgToast.showToast(mContext, "广告" + ptgNativeAd.getTitle() + "被点击");
                    }
                }

                @Override
                public void onAdCreativeClick(View view, PtgNativeAd ptgNativeAd) {
                    if (ptgNativeAd != null) {
                        PtgToast.showToast(mContext, "广告" + ptgNativeAd.getTitle() + "被创意按钮被点击");
                    }
                }

                @Override
                public void onAdShow(PtgNativeAd ptgNativeAd) {
                    if (ptgNativeAd != null) {
                        PtgToast.showToast(mContext, "广告" + ptgNativeAd.getTitle() + "展示");
                    }
                }
            });
            // Title and description are set on every bind so recycled rows show the current ad's
            // text.
            holder.mTitle.setText(item.getTitle());
            holder.mDescription.setText(item.getDescription());
            // A null source falls back to a fixed label instead of showing empty text.
            holder.mSource.setText(item.getSource() == null ? "广告来源" : item.getSource());
            // The icon loads only when valid; an invalid or missing icon leaves the view as it
            // was.
            PtgImage icon = item.getIcon();
            if (icon != null && icon.isValid()) {
                Glide.with(mContext).load(icon.getImageUrl()).into(holder.mIcon);
            }
            Button creativeButton = holder.mCreativeButton;
            // Interaction type chooses the buttons: 0 gets the download controls, 3 and any
            // unlisted value get a fixed label with stop and remove hidden, and 1 leaves them
            // untouched.
            switch (item.getInteractionType()) {
                case 0:
                    // The download needs an Activity; with any other context this step is skipped.
                    if (mContext instanceof Activity) {
                        item.setActivityForDownloadApp((Activity) mContext);
                    }
                    creativeButton.setVisibility(View.VISIBLE);
                    if (holder.mStopButton != null) {
                        holder.mStopButton.setVisibility(View.VISIBLE);
                    }
                    holder.mRemoveButton.setVisibility(View.VISIBLE);
                    // Order matters: the download listener is mapped to the holder here, after the
                    // map entry for this holder was removed at the top of bindData.
                    bindDownloadListener(creativeButton, holder, item);
                    // Stop and remove buttons act on this ad's download controller, captured once
                    // at bind time.
                    bindDownLoadStatusController(holder, item);
                    break;
                case 3:
                    // The stop button is optional in the layouts and null-checked, while the
                    // remove button is assumed to exist.
                    creativeButton.setVisibility(View.VISIBLE);
                    creativeButton.setText("立即拨打");
                    if (holder.mStopButton != null) {
                        holder.mStopButton.setVisibility(View.GONE);
                    }
                    holder.mRemoveButton.setVisibility(View.GONE);
                    break;
                case 1:
                    // buttons are left as they are
                    break;
                default:
                    // Covers every interaction type not listed above with the same button setup as
                    // type 3 but a different label.
                    creativeButton.setVisibility(View.VISIBLE);
                    creativeButton.setText("查看详情");
                    if (holder.mStopButton != null) {
                        holder.mStopButton.setVisibility(View.GONE);
                    }
                    holder.mRemoveButton.setVisibility(View.GONE);
                    break;
            }

        }

        /**
         * Wires the stop and remove buttons to the controller of this ad; with no controller the
         * clicks do nothing.
         */
        private void bindDownLoadStatusController(AdViewHolder holder, PtgFeedAd item) {
            // Fetched once, so the button listeners keep using this controller until the row is
            // bound again.
            final PtgDownloadStatusController controller = item.getDownloadStatusController();

            // Some layouts have no stop button, so it is checked before use.
            if (holder.mStopButton != null) {
                holder.mStopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (controller != null) {
                            controller.changeDownloadStatus();
                            PtgToast.showToast(mContext, "改变下载状态");
                            Log.d(TAG, "改变下载状态");
                        }
                    }
                });
            }
            // Replacing the listener on each bind means a recycled row's remove button always acts
            // on the ad it now shows.
            holder.mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (controller != null) {
                        controller.cancelDownload();
                        PtgToast.showToast(mContext, "取消下载");
                        Log.d(TAG, "取消下载");
                    }

                }
            });

        }

        /**
         * Creates the download listener for this ad, registers it with the ad, and records it as
         * the current listener for the holder, so that only this listener can update the buttons.
         */
        private void bindDownloadListener(Button adCreativeButton, AdViewHolder adViewHolder, PtgFeedAd nativeAd) {
            PtgAppDownloadListener downloadListener = new PtgAppDownloadListener() {
                @Override
                public void onIdle() {
                    // Each callback returns at once if this listener is no longer the one mapped
                    // to its holder.
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("开始下载");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("开始下载");
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // A zero or negative total would divide by zero, so progress shows as zero
                    // percent instead.
                    if (totalBytes <= 0L) {
                        adCreativeButton.setText("0%");
                    } else {
                        // Integer percentage in whole numbers, for example 512 of 2048 bytes gives
                        // 51200 / 2048 = 25 and shows 25%; multiplying in long before dividing
                        // keeps the fraction from truncating to 0.
                        adCreativeButton.setText((currBytes * 100L / totalBytes) + "%");
                    }
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("下载中");
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Same zero-total guard and percentage rule as the active state, with a
                    // different stop button label.
                    if (totalBytes <= 0L) {
                        adCreativeButton.setText("0%");
                    } else {
                        adCreativeButton.setText((currBytes * 100L / totalBytes) + "%");
                    }
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("下载暂停");
                    }
                }


                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Failed, installed and finished states show fixed labels on both buttons,
                    // without any progress figure.
                    adCreativeButton.setText("重新下载");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("重新下载");
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("点击打开");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("点击打开");
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Download finished shows the install label; installed shows the open label.
                    adCreativeButton.setText("点击安装");
                    if (adViewHolder.mStopButton != null) {
                        adViewHolder.mStopButton.setText("点击安装");
                    }
                }

                private boolean isValid() {
                    // Holders are recycled across rows, so this listener stays live only while it
                    // is still the one mapped to its holder. Once the holder is bound to another
                    // ad, the map entry is removed or replaced and this old listener's callbacks
                    // stop touching the buttons, which now belong to a different ad.
                    return mPtgAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            // The SDK delivers download events to this listener; an older listener from a previous
            // bind may still be set on another ad, which isValid filters.
            nativeAd.setDownloadListener(downloadListener);
            // Must follow the removal in bindData; after this put, the previous listener of this
            // holder fails isValid.
            mPtgAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * Holder for the plain row's only text view, stored as the view tag.
         */
        private static class NormalViewHolder {
            TextView idle;
        }

        /**
         * Views common to every ad layout, read by bindData; the stop button may be null because
         * some layouts lack it.
         */
        private static class AdViewHolder {
            TextView mTitle;
            TextView mSource;
            TextView mDescription;
            ImageView mIcon;
            ImageView mDislike;
            Button mCreativeButton;
            Button mStopButton;
            Button mRemoveButton;
        }

        /**
         * Adds the three image slots of the group layout.
         */
        private static class GroupAdViewHolder extends AdViewHolder {
            ImageView mGroupImage1;
            ImageView mGroupImage2;
            ImageView mGroupImage3;
        }

        /**
         * Adds the single image of the small layout.
         */
        private static class SmallAdViewHolder extends AdViewHolder {
            ImageView mSmallImage;
        }

        /**
         * Adds the single image of the large layout.
         */
        private static class LargeAdViewHolder extends AdViewHolder {
            ImageView mLargeImage;
        }

        /**
         * Adds the container that receives the SDK's video view.
         */
        private static class VideoAdViewHolder extends AdViewHolder {
            FrameLayout videoView;
        }

        /**
         * Adds the single image of the vertical layout, also used for unmatched image modes.
         */
        private static class VerticalAdViewHolder extends AdViewHolder {
            ImageView mVerticalImage;
        }
    }
}
