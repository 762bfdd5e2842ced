/*
 * Feeds a RecyclerView with rows built from a list of ListCommonModel, plus one loading footer
 * after the last item. getItemViewType picks each row's layout from the item's cover_show_type and
 * fromCPC flag, and onBindViewHolder fills it. Binding sets text, tip badges, comment counts,
 * relative times and Glide-loaded covers, and wires a click handler. Article rows open
 * MsgWebActivity; ad rows launch a mini-program, a deep link or an in-app web route. Binding the
 * footer asks the OnLoadMoreListener for more data, and binding a position from the index list
 * fires InsertListener once per adapter.
 */
package com.download.lucky.happy.fancy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.activity.MsgWebActivity;
import com.download.lucky.happy.fancy.model.ListCommonModel;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.RotateLoadingView;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions run from 0 to mList.size(). The last position is the loading footer, so any
 * code that indexes mList must first rule out position == mList.size().
 */
public class RvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //无图
    private final static int TYPE_NO_IMAGE = 1;
    //一张图
    private final static int TYPE_SMALL_IMAGE = 2;
    //大图
    private final static int TYPE_BIG_IMAGE = 3;
    //三张图
    private final static int TYPE_THERE_IMAGE = 4;
    //视频
    private final static int TYPE_VIDEO = 5;
    //cpc列表
    private final static int TYPE_SMALL_IMAGE_CPC = 6;
    //footer
    private final static int TYPE_FOOTER = 7;
    //自渲染广告横幅
    private final static int TYPE_AD = 8;

    /**
     * Built once from mContext in the constructor and reused by onCreateViewHolder for every row
     * layout.
     */
    private LayoutInflater mInflater;
    /**
     * Used for inflation, Glide requests, starting activities, the PackageManager lookup in
     * isIntentAvailable and creating the IWXAPI on mini-program clicks.
     */
    private Context mContext;

    /**
     * This is the caller's own list, not a copy. Items the caller adds or removes show up here,
     * and getItemCount follows its size, so each change must be followed by the matching
     * RecyclerView notify call.
     */
    private List<ListCommonModel> mList;

    /**
     * Called from onBindViewHolder the first time a position listed in mIndexList is bound; may
     * stay null.
     */
    private InsertListener mInsertListener;

    /**
     * Asked for more data each time the footer row is bound; may stay null.
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Positions at which an insert should be requested. The adapter removes a position from this
     * list when it fires for it, so the caller's list shrinks too.
     */
    private List<Integer> mIndexList;

    /**
     * Keeps references to both lists. Neither may be null, because getItemCount, getItemViewType
     * and onBindViewHolder use them without checks.
     */
    public RvListAdapter(Context context, List<ListCommonModel> list,List<Integer> indexList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
        mIndexList = indexList;
    }

    /**
     * May be set after construction; the next qualifying bind uses whatever listener is current
     * then.
     */
    public void setInsertListener(InsertListener listener) {
        mInsertListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Maps cover_show_type to a row type. "1" gives the small-image type, or its CPC variant when
     * fromCPC is set. "3" gives three images, "4" video and "8" the native ad. An empty value, "6"
     * and any other string give the no-image type. Example: cover_show_type "1" with fromCPC true
     * yields TYPE_SMALL_IMAGE_CPC (6).
     */
    @Override
    public int getItemViewType(int position) {
        // Checked first so the footer position never reaches mList.get, which would throw for
        // index size().
        if (position == mList.size()) {
            return TYPE_FOOTER;
        } else {
            ListCommonModel model = mList.get(position);
            String cover_show_type = model.cover_show_type;
            // TextUtils.isEmpty also catches null, which a switch on a String would reject with a
            // NullPointerException.
            if (TextUtils.isEmpty(cover_show_type)) {
                return TYPE_NO_IMAGE;
            }

            // String cases compare by equals, so " 1" or "01" fall to the default no-image row.
            switch (cover_show_type) {
                case "1":
                    if (model.fromCPC) {
                        return TYPE_SMALL_IMAGE_CPC;
                    } else {
                        return TYPE_SMALL_IMAGE;
                    }
                case "3":
                    return TYPE_THERE_IMAGE;
                case "4":
                    return TYPE_VIDEO;
                case "6":
                    return TYPE_NO_IMAGE;
                case "8":
                    return TYPE_AD;
                default:
                    return TYPE_NO_IMAGE;
            }
        }
    }

    /**
     * Delegates to RecyclerView.Adapter, which returns RecyclerView.NO_ID, so rows have no stable
     * ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    /**
     * Inflates the layout for the type chosen by getItemViewType. Passing false for attachToRoot
     * leaves adding the view to RecyclerView. Types with no case fall back to the no-image row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        switch (type) {
            case TYPE_FOOTER:
                viewHolder = new FooterHolder(mInflater.inflate(R.layout.new_item_footer, parent, false));
                break;
            case TYPE_VIDEO:
                // The video type reuses BigImageViewHolder with the video layout; its bind block
                // is keyed on that holder class.
                viewHolder = new BigImageViewHolder(mInflater.inflate(R.layout.new_item_video, parent, false));
                break;
            case TYPE_NO_IMAGE:
                viewHolder = new NoImageViewHolder(mInflater.inflate(R.layout.new_item_top, parent, false));
                break;
            case TYPE_SMALL_IMAGE:
                viewHolder = new SmallImageViewHolder(mInflater.inflate(R.layout.new_item_sigle_img, parent, false));
                break;
            case TYPE_SMALL_IMAGE_CPC:
                viewHolder = new SmallImageCPCViewHolder(mInflater.inflate(R.layout.new_item_sigle_img_cpc, parent, false));
                break;
            case TYPE_THERE_IMAGE:
                viewHolder = new ThereImageViewHolder(mInflater.inflate(R.layout.new_item_there_img, parent, false));
                break;
            case TYPE_AD:
                viewHolder = new AdHolder(mInflater.inflate(R.layout.news_item_ad, parent, false));
                break;
            default:
                viewHolder = new NoImageViewHolder(mInflater.inflate(R.layout.new_item_top, parent, false));
                break;
        }
        return viewHolder;
    }


    List<Integer> positions = new ArrayList<>();
    /**
     * Set after the first insert callback. Nothing in this class clears it, so an adapter instance
     * fires onInsert at most once, even if mIndexList holds several positions.
     */
    boolean hasAdd = false;
    /**
     * Runs in a fixed order: footer spinner, the one-time insert check, the footer early return,
     * then one block per holder class chosen with instanceof. RecyclerView reuses holders, so the
     * blocks reset visibility and click listeners on each call. Without that, a badge, divider or
     * handler left from an earlier row would carry over.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof FooterHolder){
            FooterHolder holder = (FooterHolder) viewHolder;
            // Restarts the spinner each time the footer row is bound, including after it scrolls
            // back into view.
            holder.rtView.startRotate();
        }

        Log.d("JAY", "onBindViewHolder: position"+position);
        // Example: with mIndexList [5, 12], binding position 5 removes 5, leaving [12], calls
        // onInsert(5) and sets hasAdd. Binding 12 later does nothing, because hasAdd is already
        // true.
        if (mIndexList.contains(position) && !hasAdd) {
            Log.d("JAY", "onBindViewHolder: i"+position);
            // The cast to Integer selects List.remove(Object), which removes the value. A plain
            // int would call remove(int) and delete by index, which can throw or drop the wrong
            // entry.
            mIndexList.remove((Integer) position);

            Log.d("JAY", "onBindViewHolder: onInsert" + mIndexList.size() +"|"+ position);
            if (mInsertListener != null){
                mInsertListener.onInsert(position);
            }

            hasAdd = true;
        }

        // Footer bound: request the next page and stop, since no model exists at this index. With
        // an empty mList the only row is the footer, so the first bind already asks for data. The
        // listener also sees repeated calls whenever the footer is rebound.
        if (position == mList.size()) {

            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
            return;
        }

        // The click listeners below capture this local, so a click acts on the model bound at that
        // time.
        ListCommonModel m = mList.get(position);

        if (viewHolder instanceof NoImageViewHolder) {
            NoImageViewHolder holder = (NoImageViewHolder) viewHolder;
            holder.title.setText(m.title);
            holder.source.setText(m.source_name);
            // Restores the badge row, tip and divider, which an earlier pinned or plain item may
            // have hidden on this reused holder.
            holder.Rl_bot1.setVisibility(View.VISIBLE);
            holder.tips.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);

            // Branches are tried in order: pinned, then hot, then CPC. A CPC item always takes the
            // CPC branch, so it shows the ad tag and gets the ad click handler in every bind.
            if (!m.fromCPC && !TextUtils.isEmpty(m.tips) && m.tips.equals("置顶")) {
                // Pinned badge: pink background and red text, with the close button and divider
                // hidden.
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("置顶");
                holder.close.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE); // 隐藏置顶后下一条的分割线
                // A pinned item bound at adapter position 2 keeps its divider.
                if (position == 2) {
                    holder.line.setVisibility(View.VISIBLE);
                }
            } else if (!m.fromCPC && "1".equals(m.is_hot)) {
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("热门");
            } else if (m.fromCPC) {
                // Ad badge: white background and grey text. The click handler set here replaces
                // any article handler left on this holder from an earlier bind.
                holder.tips.setBackgroundResource(R.color.white);
                holder.tips.setTextColor(Color.parseColor("#979797"));
                holder.tips.setText("广告");
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开小程序
                        if (m.openProgram) {
                            // A mini-program launch needs all three values. If any is empty or
                            // null, the click does nothing and does not fall through to the web
                            // route.
                            if (TextUtils.isEmpty(m.appId) || TextUtils.isEmpty(m.programId) || TextUtils.isEmpty(m.pageIndex)) {
                                return;
                            }
                            String appID = m.appId; // 填应用AppId
                            // A new IWXAPI is created on each click with the model's own app id,
                            // so different ads can carry different app ids.
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = m.programId; // 填小程序原始id
                            req.path = m.pageIndex; // 填小程序页面路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开开发版，体验版和正式版
                            api.sendReq(req);
                            return;
                        }
                        // No deep link: open the in-app web route. The route call passes only a
                        // path, so the url is handed over through UserDataUtil.setWsUrl.
                        if (TextUtils.isEmpty(m.dp_clk)) {
                            RouterUtils.routerGoWithOutParma("/h5/activity");
                            UserDataUtil.getInstance().setWsUrl(m.url);
                        } else {
                            //应用
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.dp_clk));
                            // CLEAR_TOP closes activities above an existing instance of the target
                            // in its task. NEW_TASK lets startActivity work when mContext is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Resolving first avoids the ActivityNotFoundException that
                            // startActivity throws when no installed app handles dp_clk. In that
                            // case the row falls back to the web route.
                            if (isIntentAvailable(intent)) {
                                mContext.startActivity(intent);
                            } else {
                                RouterUtils.routerGoWithOutParma("/h5/activity");
                                UserDataUtil.getInstance().setWsUrl(m.url);
                            }
                        }
                    }
                });
            } else {
                holder.tips.setVisibility(View.GONE);
            }
            // The article handler is set only for non-ad items, so exactly one of the two
            // listeners is installed per bind.
            if (!m.fromCPC) {
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MsgWebActivity.class);
                        // MsgWebActivity receives m.url under the key "url".
                        intent.putExtra("url", m.url);
                        mContext.startActivity(intent);
                    }
                });
            }

            // comment_count is a boxed Integer and may be null. Null or zero hides the count;
            // otherwise 12, for example, shows as "12评论".
            if (m.comment_count != null && m.comment_count > 0) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setText(m.comment_count + "评论");
            } else {
                holder.comment.setVisibility(View.GONE);
            }

            // show_time is a boxed number in seconds since the epoch, since getRealTime compares
            // it with currentTimeMillis / 1000. Null or non-positive values hide the time.
            if (m.show_time != null && m.show_time > 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(getRealTime(m.show_time));
            } else {
                holder.time.setVisibility(View.GONE);
            }
        }

        if (viewHolder instanceof SmallImageViewHolder) {
            SmallImageViewHolder holder = (SmallImageViewHolder) viewHolder;
            holder.title.setText(m.title);
            holder.source.setText(m.source_name);
            // Needs m.cover to hold at least one entry; a null or empty list throws here.
            Glide.with(mContext).load(m.cover.get(0)).into(holder.cover);
            holder.line.setVisibility(View.VISIBLE);
            holder.Rl_bot1.setVisibility(View.VISIBLE);
            holder.tips.setVisibility(View.VISIBLE);

            // Same badge order as the no-image row, except the close button is left alone and a
            // pinned item hides the divider at every position.
            if (!m.fromCPC && !TextUtils.isEmpty(m.tips) && m.tips.equals("置顶")) {
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("置顶");
                holder.line.setVisibility(View.GONE); // 隐藏置顶后下一条的分割线
            } else if (!m.fromCPC && "1".equals(m.is_hot)) {
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("热门");
            } else if (m.fromCPC) {
                holder.tips.setBackgroundResource(R.color.white);
                holder.tips.setTextColor(Color.parseColor("#979797"));
                holder.tips.setText("广告");
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开小程序
                        if (m.openProgram) {
                            // Same launch order as the no-image ad row: mini-program when
                            // openProgram is set, then the deep link, then the web route.
                            if (TextUtils.isEmpty(m.appId) || TextUtils.isEmpty(m.programId) || TextUtils.isEmpty(m.pageIndex)) {
                                return;
                            }
                            String appID = m.appId; // 填应用AppId
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = m.programId; // 填小程序原始id
                            req.path = m.pageIndex; // 填小程序页面路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开开发版，体验版和正式版
                            api.sendReq(req);
                            return;
                        }
                        if (TextUtils.isEmpty(m.dp_clk)) {
                            RouterUtils.routerGoWithOutParma("/h5/activity");
                            UserDataUtil.getInstance().setWsUrl(m.url);
                        } else {
                            //应用
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.dp_clk));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (isIntentAvailable(intent)) {
                                mContext.startActivity(intent);
                            } else {
                                RouterUtils.routerGoWithOutParma("/h5/activity");
                                UserDataUtil.getInstance().setWsUrl(m.url);
                            }
                        }
                    }
                });
            } else {
                holder.tips.setVisibility(View.GONE);
            }
            if (!m.fromCPC) {
                // Article click for the small-image row, opening m.url like the no-image row.
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MsgWebActivity.class);
                        intent.putExtra("url", m.url);
                        mContext.startActivity(intent);
                    }
                });
            }

            if (m.comment_count != null && m.comment_count > 0) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setText(m.comment_count + "评论");
            } else {
                holder.comment.setVisibility(View.GONE);
            }

            if (m.show_time != null && m.show_time > 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(getRealTime(m.show_time));
            } else {
                holder.time.setVisibility(View.GONE);
            }

        }
        // CPC small-image rows are always treated as ads. The bottom info row is hidden, no badge
        // logic runs, and the ad click handler is always set.
        if (viewHolder instanceof SmallImageCPCViewHolder) {
            SmallImageCPCViewHolder holder = (SmallImageCPCViewHolder) viewHolder;
            holder.Rl_bot1.setVisibility(View.GONE);
            holder.title.setText(m.title);
            holder.source.setText(m.source_name);
            Glide.with(mContext).load(m.cover.get(0)).into(holder.cover);

            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When openProgram is set, the mini-program launch takes priority over dp_clk,
                    // even if dp_clk is also present.
                    if (m.openProgram) {
                        if (TextUtils.isEmpty(m.appId) || TextUtils.isEmpty(m.programId) || TextUtils.isEmpty(m.pageIndex)) {
                            return;
                        }
                        String appID = m.appId; // 填应用AppId
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = m.programId; // 填小程序原始id
                        req.path = m.pageIndex; // 填小程序页面路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开开发版，体验版和正式版
                        api.sendReq(req);
                        return;
                    }
                    if (TextUtils.isEmpty(m.dp_clk)) {
                        RouterUtils.routerGoWithOutParma("/h5/activity");
                        UserDataUtil.getInstance().setWsUrl(m.url);
                    } else {
                        //应用
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.dp_clk));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (isIntentAvailable(intent)) {
                            mContext.startActivity(intent);
                        } else {
                            RouterUtils.routerGoWithOutParma("/h5/activity");
                            UserDataUtil.getInstance().setWsUrl(m.url);
                        }
                    }
                }
            });
        }

        // Needs at least three cover entries; get(1) or get(2) throws on a shorter list.
        if (viewHolder instanceof ThereImageViewHolder) {
            ThereImageViewHolder holder = (ThereImageViewHolder) viewHolder;
            holder.title.setText(m.title);
            holder.source.setText(m.source_name);
            // img1 to img3 take cover entries 0 to 2 in that order.
            Glide.with(mContext).load(m.cover.get(0)).into(holder.img1);
            Glide.with(mContext).load(m.cover.get(1)).into(holder.img2);
            Glide.with(mContext).load(m.cover.get(2)).into(holder.img3);
            holder.Rl_bot1.setVisibility(View.VISIBLE);
            holder.tips.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);

            if (!m.fromCPC && !TextUtils.isEmpty(m.tips) && m.tips.equals("置顶")) {
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("置顶");
                holder.line.setVisibility(View.GONE); // 隐藏置顶后下一条的分割线
            } else if (!m.fromCPC && "1".equals(m.is_hot)) {
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("热门");
            } else if (m.fromCPC) {
                holder.tips.setBackgroundResource(R.color.white);
                holder.tips.setTextColor(Color.parseColor("#979797"));
                holder.tips.setText("广告");
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开小程序
                        if (m.openProgram) {
                            if (TextUtils.isEmpty(m.appId) || TextUtils.isEmpty(m.programId) || TextUtils.isEmpty(m.pageIndex)) {
                                return;
                            }
                            String appID = m.appId; // 填应用AppId
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = m.programId; // 填小程序原始id
                            req.path = m.pageIndex; // 填小程序页面路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开开发版，体验版和正式版
                            api.sendReq(req);
                            return;
                        }
                        if (TextUtils.isEmpty(m.dp_clk)) {
                            RouterUtils.routerGoWithOutParma("/h5/activity");
                            UserDataUtil.getInstance().setWsUrl(m.url);
                        } else {
                            //应用
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.dp_clk));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (isIntentAvailable(intent)) {
                                mContext.startActivity(intent);
                            } else {
                                RouterUtils.routerGoWithOutParma("/h5/activity");
                                UserDataUtil.getInstance().setWsUrl(m.url);
                            }
                        }
                    }
                });
            } else {
                holder.tips.setVisibility(View.GONE);
            }
            if (!m.fromCPC) {
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MsgWebActivity.class);
                        // Unlike the other article rows, the three-image row opens detail_url
                        // rather than url.
                        intent.putExtra("url", m.detail_url);
                        Log.d("JAY", "onClick: 3"+m.detail_url);
                        mContext.startActivity(intent);
                    }
                });
            }

            if (m.comment_count != null && m.comment_count > 0) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setText(m.comment_count + "评论");
            } else {
                holder.comment.setVisibility(View.GONE);
            }

            if (m.show_time != null && m.show_time > 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(getRealTime(m.show_time));
            } else {
                holder.time.setVisibility(View.GONE);
            }
        }

        if (viewHolder instanceof BigImageViewHolder) {

            // The holder is marked non-recyclable so the VideoView and its player stay tied to
            // this one item. RecyclerView discards the holder instead of reusing it for another
            // position.
            viewHolder.setIsRecyclable(false);
            BigImageViewHolder holder = (BigImageViewHolder) viewHolder;
            holder.source.setText(m.source_name);
            holder.title.setText(m.title);
            // Shows the server's playtime text when present. Otherwise getPlayTime(0) makes up a
            // duration from 01:00 to 03:59, which changes on every bind.
            if (!TextUtils.isEmpty(m.playtime)) {
                holder.video_duration.setText(m.playtime);
            } else {
                holder.video_duration.setText(getPlayTime(0));
            }

            // Needs at least one cover entry. The image stays visible until the video, if any, is
            // prepared.
            Glide.with(mContext).load(m.cover.get(0)).into(holder.cover);
            Log.d("JAY", "onBindViewHolder: "+m.cover.get(0));
            holder.Rl_bot1.setVisibility(View.VISIBLE);
            holder.tips.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);

            if (!m.fromCPC && !TextUtils.isEmpty(m.tips) && m.tips.equals("置顶")) {

                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("置顶");
                holder.line.setVisibility(View.GONE); // 隐藏置顶后下一条的分割线

            } else if (!m.fromCPC && "1".equals(m.is_hot)) {
                holder.tips.setBackgroundResource(R.drawable.new_pink_bg);
                holder.tips.setTextColor(Color.parseColor("#ff6161"));
                holder.tips.setText("热门");
            } else if (m.fromCPC) {
                // Ad video rows span the screen width with a fixed aspect ratio: 360/640 when
                // there is a video url, 360/690 for image-only ads. On a 1080-pixel-wide screen
                // that gives 1080*360/640 = 607 or 1080*360/690 = 563 pixels high, after integer
                // division. The cast requires rl_media's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rl_media.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth();
                if (!TextUtils.isEmpty(m.v_url)){
                    Log.d("JAY_TEST", "onBindViewHolder: TWO"+m.v_url);
                    params.height = (params.width)*360/640;
                }else {
                    params.height = (params.width)*360/690;
                }

                // The params object is already changed. Calling setLayoutParams from a posted
                // Runnable on the UI thread makes the view request a new layout with it.
                holder.rl_media.post(new Runnable() {
                    @Override
                    public void run() {
                        ((BigImageViewHolder) viewHolder).rl_media.setLayoutParams(params);
                    }
                });
                // Hides the centre overlay on ad rows.
                holder.rl_video.setVisibility(View.GONE);

                // An ad's own duration text, if present, replaces the playtime text set above.
                if (!(TextUtils.isEmpty(m.duration))) {
                    holder.video_duration.setText(m.duration);
                }

                holder.tips.setBackgroundResource(R.color.white);
                holder.tips.setTextColor(Color.parseColor("#979797"));
                holder.tips.setText("广告");
                // Each path that opens a page or deep link also pauses this row's video
                // afterwards. The mini-program path returns early, before the pause.
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开小程序
                        if (m.openProgram) {
                            if (TextUtils.isEmpty(m.appId) || TextUtils.isEmpty(m.programId) || TextUtils.isEmpty(m.pageIndex)) {
                                return;
                            }
                            String appID = m.appId; // 填应用AppId
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = m.programId; // 填小程序原始id
                            req.path = m.pageIndex; // 填小程序页面路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开开发版，体验版和正式版
                            api.sendReq(req);
                            return;
                        }
                        // Besides the page url, a video url is stored through setVideoUrl when the
                        // ad has one.
                        if (TextUtils.isEmpty(m.dp_clk)) {
                            RouterUtils.routerGoWithOutParma("/h5/activity");
                            UserDataUtil.getInstance().setWsUrl(m.url);
                            if (!TextUtils.isEmpty(m.v_url)){
                                UserDataUtil.getInstance().setVideoUrl(m.v_url);
                            }
                        } else {
                            //应用
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.dp_clk));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (isIntentAvailable(intent)) {
                                mContext.startActivity(intent);
                            } else {
                                RouterUtils.routerGoWithOutParma("/h5/activity");
                                UserDataUtil.getInstance().setWsUrl(m.url);
                                if (!TextUtils.isEmpty(m.v_url)){
                                    UserDataUtil.getInstance().setVideoUrl(m.v_url);
                                }
                            }
                        }
                        ((BigImageViewHolder)viewHolder).videoView.pause();
                    }
                });

                // A one-element array lets the anonymous OnPreparedListener change the flag. Each
                // bind gets its own array.
                final boolean[] hasPlay = {false};
                if (!TextUtils.isEmpty(m.v_url)){
                    Log.d("JAY_TEST", "onBindViewHolder: ONE");
                    holder.videoView.setVisibility(View.VISIBLE);
                    // setVideoPath prepares asynchronously, and onPrepared runs once the player is
                    // ready. It hides the cover image and, on the first call, starts looped
                    // playback. Any later onPrepared for the same bind mutes the player instead of
                    // restarting it.
                    holder.videoView.setVideoPath(m.v_url);
                    holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            Log.d("JAY_TEST", "onBindViewHolder: TWO");
                            ((BigImageViewHolder) viewHolder).cover.setVisibility(View.GONE);
                            if (hasPlay[0]){
                                Log.d("JAY_TEST", "setvoloum: TWO");
                                mp.setVolume(0f,0f);
                            }else {
                                Log.d("JAY_TEST", "setvoloum1: TWO");
                                hasPlay[0] = true;
                                mp.start();
                                mp.setLooping(true);
                            }

                        }
                    });
                }else {
                    // Image-only ads hide the VideoView so the cover image stays visible.
                    holder.videoView.setVisibility(View.GONE);
                }

            } else {
                // Articles that are not pinned, hot or ads show no badge.
                holder.tips.setVisibility(View.GONE);
            }
            if (!m.fromCPC) {
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MsgWebActivity.class);
                        intent.putExtra("url", m.url);
                        mContext.startActivity(intent);
                    }
                });
            }

            if (m.comment_count != null && m.comment_count > 0) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setText(m.comment_count + "评论");
            } else {
                holder.comment.setVisibility(View.GONE);
            }

            if (m.show_time != null && m.show_time > 0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(getRealTime(m.show_time));
            } else {
                holder.time.setVisibility(View.GONE);
            }
        }

        if (viewHolder instanceof AdHolder) {
            // Models without an ad object leave the row's container as it was.
            if (m.fancyNativeExpressAd != null) {
                View view = m.fancyNativeExpressAd.getExpressAdView();
                // The interaction callbacks are registered with empty bodies, so render, show and
                // click events have no effect here.
                m.fancyNativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }
                });
                // A View can have only one parent, and addView throws IllegalStateException for a
                // view that is already attached. So the ad view is added and rendered only while
                // it is detached; if it already sits in a row, this bind leaves the holder
                // unchanged.
                if (view.getParent() == null) {
                    AdHolder holder = (AdHolder) viewHolder;
                    // Clears any ad view a reused holder still contains before adding this one.
                    holder.root.removeAllViews();
                    holder.root.addView(view);
                    m.fancyNativeExpressAd.render();
                }
            }
        }
    }

    /**
     * Looks up the row's views once so binding does not search the tree again. tv_1, tv_2 and tv_3
     * hold the badge, comment count and time.
     */
    class NoImageViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        TextView title;
        View line;
        TextView tips;
        TextView comment;
        TextView source;
        TextView time;
        ImageView close;
        RelativeLayout Rl_bot1;
        RelativeLayout Rl_bot2;

        public NoImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            title = itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.line);
            tips = itemView.findViewById(R.id.tv_1);
            comment = itemView.findViewById(R.id.tv_2);
            source = itemView.findViewById(R.id.source);
            time = itemView.findViewById(R.id.tv_3);
            close = itemView.findViewById(R.id.img_close);
            Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
            Rl_bot2 = itemView.findViewById(R.id.rl_bot2);
        }
    }


    /**
     * Same ids as the no-image row, plus img_1 for the single cover.
     */
    class SmallImageViewHolder extends RecyclerView.ViewHolder {

        TextView source;
        View line;
        LinearLayout ll_item;

        TextView title;
        ImageView cover;
        TextView tips;
        TextView comment;
        TextView time;
        ImageView close;
        RelativeLayout Rl_bot1;
        RelativeLayout Rl_bot2;

        public SmallImageViewHolder(@NonNull View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.source);
            line = itemView.findViewById(R.id.line);
            ll_item = itemView.findViewById(R.id.ll_item);
            title = itemView.findViewById(R.id.tv_title);

            cover = itemView.findViewById(R.id.img_1);
            tips = itemView.findViewById(R.id.tv_1);
            comment = itemView.findViewById(R.id.tv_2);
            time = itemView.findViewById(R.id.tv_3);

            close = itemView.findViewById(R.id.img_close);
            Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
            Rl_bot2 = itemView.findViewById(R.id.rl_bot2);
        }
    }


    /**
     * Reduced holder for CPC small-image rows, holding only what that bind block uses: title,
     * source, cover, bottom row and the clickable item.
     */
    class SmallImageCPCViewHolder extends RecyclerView.ViewHolder {

        TextView source;
        View line;
        LinearLayout ll_item;

        TextView title;
        ImageView cover;
        TextView tips;

        RelativeLayout Rl_bot1;

        public SmallImageCPCViewHolder(@NonNull View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.source);
            line = itemView.findViewById(R.id.line);
            ll_item = itemView.findViewById(R.id.ll_item);
            title = itemView.findViewById(R.id.tv_title);

            cover = itemView.findViewById(R.id.img_1);
            tips = itemView.findViewById(R.id.tv_1);
            Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
        }
    }

    /**
     * Three-image row; img1, img2 and img3 receive cover entries 0, 1 and 2.
     */
    class ThereImageViewHolder extends RecyclerView.ViewHolder {

        TextView source;
        LinearLayout ll_item;
        TextView title;
        View line;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        TextView tips;
        TextView comment;
        TextView time;
        ImageView close;
        RelativeLayout Rl_bot1;
        RelativeLayout Rl_bot2;

        public ThereImageViewHolder(@NonNull View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.source);
            ll_item = itemView.findViewById(R.id.ll_item);
            title = itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.line);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            tips = itemView.findViewById(R.id.tv_1);
            comment = itemView.findViewById(R.id.tv_2);
            time = itemView.findViewById(R.id.tv_3);

            close = itemView.findViewById(R.id.img_close);
            Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
            Rl_bot2 = itemView.findViewById(R.id.rl_bot2);
        }
    }


    /**
     * Used for the video type. cover is the img_video placeholder hidden once playback is
     * prepared, rl_media is the box resized for ads, and rl_video is the centre overlay hidden for
     * ads.
     */
    class BigImageViewHolder extends RecyclerView.ViewHolder {
        TextView source;
        View line;
        VideoView videoView;
        LinearLayout ll_item;
        TextView title;
        ImageView cover;
        RelativeLayout rl_video;
        TextView video_duration;
        TextView tips;
        TextView comment;
        TextView time;
        ImageView close;
        RelativeLayout Rl_bot1;
        RelativeLayout Rl_bot2;
        RelativeLayout rl_media;

        public BigImageViewHolder(@NonNull View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.source);
            line = itemView.findViewById(R.id.line);
            videoView = itemView.findViewById(R.id.videoView);
            ll_item = itemView.findViewById(R.id.ll_item);
            title = itemView.findViewById(R.id.tv_title);
            cover = itemView.findViewById(R.id.img_video);
            rl_video = itemView.findViewById(R.id.ll_videoCenter);
            video_duration = itemView.findViewById(R.id.tv_video_duration);
            tips = itemView.findViewById(R.id.tv_1);
            comment = itemView.findViewById(R.id.tv_2);
            time = itemView.findViewById(R.id.tv_3);
            close = itemView.findViewById(R.id.img_close);
            Rl_bot1 = itemView.findViewById(R.id.rl_bot1);
            Rl_bot2 = itemView.findViewById(R.id.rl_bot2);
            rl_media = itemView.findViewById(R.id.rl_media);
        }
    }

    /**
     * Holds only the root container into which the express-ad view is placed.
     */
    class AdHolder extends RecyclerView.ViewHolder {
        //根布局
        RelativeLayout root;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
        }
    }


    /**
     * Holds the footer spinner, started by onBindViewHolder.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        RotateLoadingView rtView;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            rtView = itemView.findViewById(R.id.rt_view);
        }
    }

    /**
     * Turns an epoch time in seconds into a relative label based on whole minutes elapsed: under 1
     * gives "刚刚", under 60 "N分钟前", under 1440 "N小时前", otherwise "N天前". Example: 5,000 seconds ago
     * is 83 minutes, under 1440, so 83 / 60 gives "1小时前". A future time gives a negative
     * difference and so "刚刚".
     */
    private String getRealTime(long timestamp) {
        long cur_time = System.currentTimeMillis() / 1000;
        long reduceTime = cur_time - timestamp;

        long reduceMinute = reduceTime / 60;
        if (reduceMinute < 1) {
            return "刚刚";
        }

        if (reduceMinute < 60) {
            return reduceMinute + "分钟前";
        }

        if (reduceMinute < 1440) //分钟/天
        {
            return reduceMinute / 60 + "小时前";
        }

        // Example: 200,000 seconds ago is 3,333 minutes; 3,333 / 60 = 55 hours and 55 / 24 = 2, so
        // the label is "2天前".
        return (reduceMinute / 60) / 24 + "天前";
    }

    /**
     * Formats seconds as minutes and zero-padded seconds, with a "0" put before the minutes.
     * Example: 125 gives m = 2 and s = 5, so the result is "02:05".
     */
    private String getPlayTime(int playtime) {
        String ss;
        if (playtime == 0) {
            //随机60秒到4分钟
            playtime = (int) (Math.random() * 180 + 60);
        }
        int m = playtime / 60;
        int s = playtime % 60;
        ss = s + "";
        if (s < 10) {
            ss = "0" + ss;
        }
        return "0" + m + ":" + ss;
    }

    public void onPause() {
    }

    /**
     * One more than the model count to make room for the footer, so the footer shows even when
     * mList is empty.
     */
    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    /**
     * Implemented by the owner to load the next page; called each time the footer row is bound.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Returns true when at least one activity matches the intent with CATEGORY_DEFAULT, which
     * implicit startActivity calls need. The ad click handlers use it to choose between the deep
     * link and the web fallback.
     */
    public boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private OnSelectListener onSelectListener;

    /**
     * Receives the adapter position that was just bound and was listed in mIndexList.
     */
    public interface InsertListener {
        void onInsert(int index);
    }

    public interface OnSelectListener {
        void SelectListener(int index);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }


}
