/*
 * Shows a ListView of placeholder rows with native express ads mixed in, loading one ad per
 * request. Requests come from the load button, from the list's load-more callback, and once from a
 * post 500 ms after creation. Each request reads the width and height fields to size the ad slot.
 * Each successful load appends ten null placeholders to the shared list, inserts the ad at a
 * random index among them and refreshes the adapter. The adapter turns null entries into text rows
 * and ads into a container that is filled once the ad renders, and a dislike choice removes the ad
 * from the same list.
 */
package com.download.lucky.happy.fancy.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.DislikeDialog;
import com.download.lucky.happy.fancy.view.ILoadMoreListener;
import com.download.lucky.happy.fancy.view.LoadMoreListView;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 信息流使用
 */

@Route(path = "/native/adlist")
public class NativeExpressListActivity extends Activity {

    private LoadMoreListView mListView;
    private EditText mEtWidth, mEtHeight;
    private Button mButtonLoadAd;

    /**
     * Shared with the adapter by reference: null entries are plain rows and non-null entries are
     * ads. The activity appends to it, and the adapter's dislike callbacks remove from it.
     */
    private List<PtgNativeExpressAd> mData;
    private MyAdapter myAdapter;
    /**
     * Main-looper handler used for the delayed first load; its queue is cleared in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "NativeExpressListActivity";

    private static final int AD_POSITION = 3;

    /**
     * Number of placeholder rows added for each loaded ad, and also the span of the random
     * insertion offset.
     */
    private static final int LIST_ITEM_COUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_express_listview);
        initListView();
    }

    /**
     * Views must be found and the adapter attached before the delayed load runs, since the load
     * callback writes to mData and calls myAdapter.
     */
    private void initListView() {

        mEtHeight = findViewById(R.id.express_height);
        mEtWidth = findViewById(R.id.express_width);
        mButtonLoadAd = findViewById(R.id.btn_express_load);
        mButtonLoadAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListAd();
            }
        });

        mListView = findViewById(R.id.my_list);

        mData = new ArrayList<>();
        myAdapter = new MyAdapter(this, mData);
        mListView.setAdapter(myAdapter);

        mListView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载下一页
                loadListAd();
            }
        });

        // Posted rather than run inline: the setText calls below run first, so the first request
        // reads 350 and 0 from the fields.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListAd();
            }
        },500);

        // These defaults match the fallback values loadListAd uses when parsing fails.
        mEtWidth.setText("350");
        mEtHeight.setText("0");
    }


    private void loadListAd() {

        float width = 350;
        float height = 0;

        // A parse failure keeps whatever was read before it. If width parses as 300 and height is
        // empty, the slot gets 300 by 0. If width fails, both stay 350 and 0.
        try {
            width = Float.parseFloat(mEtWidth.getText().toString());
            height = Float.parseFloat(mEtHeight.getText().toString());
        }catch (Exception e){}


        // The slot id is fixed; only the accepted express size comes from the input fields, and
        // deep links are allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId("17029")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width,height)
                .build();

        PtgAdSdk.get().loadNativeExpressAd(this, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                PtgToast.showToast(NativeExpressListActivity.this,message);
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                // The loading state is ended before the null check, so the list leaves it even
                // when no ad arrives.
                if (mListView != null){
                    mListView.setLoadingFinish();
                }
                // A null ad adds no rows, so the list grows only together with an ad.
                if (ad == null) {
                    return;
                }
                for (int i = 0; i < LIST_ITEM_COUNT; i++) {
                    mData.add(null);
                }
                int count = mData.size();
                // The position is a random offset 0..9 plus the index of the first new
                // placeholder. First load: size 10 after padding, so the position is 0..9 and the
                // size becomes 11. Second load: size 21, so the position is 11..20. Each ad
                // therefore lands inside its own batch.
                int position = (int) (Math.random() * LIST_ITEM_COUNT) + count - LIST_ITEM_COUNT;

                mData.add(position, ad);
                myAdapter.notifyDataSetChanged();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null placeholders are skipped; each ad still in the list is destroyed.
        if (mData != null){
            for (PtgNativeExpressAd ad : mData) {
                if (ad != null){
                    ad.destroy();
                }
            }
        }
        // Cancels the delayed first load if the activity is destroyed within 500 ms.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Adapter over the activity's list. It picks a view type from each entry and builds either a
     * numbered text row or an ad container.
     */
    private static class MyAdapter extends BaseAdapter {

        /**
         * Type values must stay within 0..7 to match getViewTypeCount.
         */
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        private static final int ITEM_VIEW_TYPE_VIDEO = 4;
        private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
        private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;
        private static final int ITEM_VIEW_TYPE_AD = 7;

        /**
         * The activity passed in; bindDislike casts it to Activity.
         */
        private Context mContext;
        private List<PtgNativeExpressAd> mData;

        private int mVideoCount = 0;

        private Map<AdViewHolder, PtgAppDownloadListener> mPtgAppDownloadListenerMap = new WeakHashMap<>();

        public MyAdapter(Context context, List<PtgNativeExpressAd> ads) {
            this.mContext = context;
            this.mData = ads;
        }

        @Override
        public int getCount() {
            return mData.size();
        }


        @Override
        public PtgNativeExpressAd getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Null entries are normal rows. Image modes 2, 3, 4, 5, 15 and 16 each map to their own
         * type, and any other mode falls back to ITEM_VIEW_TYPE_AD; for example, mode 9 gives 7.
         */
        @Override
        public int getItemViewType(int position) {
            PtgNativeExpressAd ad = getItem(position);
            if (ad == null){
                return ITEM_VIEW_TYPE_NORMAL;
            }

            if (ad.getImageMode() == 2){
                return ITEM_VIEW_TYPE_SMALL_PIC_AD;
            }else if (ad.getImageMode() == 3){
                return ITEM_VIEW_TYPE_LARGE_PIC_AD;
            }else if (ad.getImageMode() == 4){
                return ITEM_VIEW_TYPE_GROUP_PIC_AD;
            }else if (ad.getImageMode() == 5){
                return ITEM_VIEW_TYPE_VIDEO;
            }else if (ad.getImageMode() == 15){
                return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
            }else if (ad.getImageMode() == 16){
                return ITEM_VIEW_TYPE_VERTICAL_IMG;
            }

            return ITEM_VIEW_TYPE_AD;
        }

        @Override
        public int getViewTypeCount() {
            return 8;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            PtgNativeExpressAd ad = getItem(position);

            // All ad types share one layout, but ListView keeps a recycle pool per type, so a
            // convertView passed in was built for the same type.
            switch (getItemViewType(position)) {

                case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                case ITEM_VIEW_TYPE_VIDEO:
                case ITEM_VIEW_TYPE_VERTICAL_IMG:
                case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                case ITEM_VIEW_TYPE_AD:
                    return getAdview(convertView, viewGroup, ad);
                case ITEM_VIEW_TYPE_NORMAL:
                default:
                    return getNormalView(convertView, viewGroup, position);
            }
        }


        /**
         * Inflates or reuses the ad row, attaches listeners through bindData, then asks the ad to
         * render. The rendered view is added later in onRenderSuccess. Any exception is printed
         * and convertView is returned as it stands.
         */
        private View getAdview(View convertView, ViewGroup viewGroup, @NonNull PtgNativeExpressAd nad) {
            try {
                AdViewHolder holder;

                if (convertView == null) {
                    holder = new AdViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, viewGroup, false);
                    holder.root = convertView.findViewById(R.id.root);
                    convertView.setTag(holder);
                } else {
                    holder = (AdViewHolder) convertView.getTag();
                }
                // Listeners are bound before render() so the render callbacks reach this row's
                // holder.
                bindData(convertView, holder, nad);

                nad.render();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        @SuppressLint("SetTextI18n")
        private View getNormalView(View convertView, ViewGroup viewGroup, int position) {
            View view = convertView;
            NormalViewHolder holder;
            if (view == null) {
                holder = new NormalViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_normal, viewGroup, false);
                holder.idle = view.findViewById(R.id.text_idle);
                view.setTag(holder);
            } else {
                holder = (NormalViewHolder) view.getTag();
            }
            holder.idle.setText("ListView item " + position);
            return view;
        }

        /**
         * With customStyle it builds a DislikeDialog from the ad's filter words and returns early
         * when there are none. Otherwise it registers a callback with the SDK's default dislike
         * popup, which requires mContext to be an Activity. In both cases choosing a reason
         * removes the ad and refreshes.
         */
        private void bindDislike(final PtgNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                //使用自定义样式
                List<PtgFilterWord> words = ad.getFilterWords();
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(PtgFilterWord filterWord) {
                        PtgToast.showToast(mContext, "点击 " + filterWord.getName());
                        //用户选择不喜欢原因后，移除广告展示
                        mData.remove(ad);
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback((Activity) mContext, new PtgAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    PtgToast.showToast(mContext, "点击 " + value);
                    //用户选择不喜欢原因后，移除广告展示
                    mData.remove(ad);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                    PtgToast.showToast(mContext, "点击取消 ");
                }
            });
        }

        /**
         * Sets click, show and render callbacks on the ad and then sets up the default dislike
         * popup. The holder is captured so a successful render lands in this row's container.
         */
        private void bindData(final View convertView, AdViewHolder holder, final PtgNativeExpressAd nad) {
            nad.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    PtgToast.showToast(mContext, "广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    PtgToast.showToast(mContext, "广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    PtgToast.showToast(mContext, msg + " code:" + code);
                }

                /**
                 * 模板广告渲染成功回调
                 * @param view view
                 * @param width view的宽度
                 * @param height view的高度
                 */
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    PtgToast.showToast(mContext, "渲染成功");
                    // A recycled row's root may still hold the previous ad's rendered view, so it
                    // is cleared before the new view is added.
                    holder.root.removeAllViews();
                    holder.root.addView(view);
                }
            });

            //dislike设置
            bindDislike(nad, false);

        }

        /**
         * Cached on the ad row's tag so reuse skips findViewById.
         */
        private static class AdViewHolder {
            RelativeLayout root;
        }

        private static class NormalViewHolder {
            TextView idle;
        }
    }
}
