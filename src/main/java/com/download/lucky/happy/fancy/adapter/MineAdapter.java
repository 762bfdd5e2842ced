/*
 * Binds each MineBean to an item_mine row and sends a click to open, which picks a destination by
 * comparing the row's text with five fixed labels. Three labels route to native screens by path.
 * The other two open the common web page, with the row text as title and a URL from the global
 * config that HomeActivity stores in UserDataUtil.
 */
package com.download.lucky.happy.fancy.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.activity.WebActivity;
import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.bean.MineBean;
import com.download.lucky.happy.fancy.constants.ActivityPath;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

import java.util.List;

/**
 * Rows of the me tab: icon, text, right text, arrow and divider; a click opens what the row's
 * text names.
 */
public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    public MineAdapter(List<MineBean> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineBean item) {
        View itemView = helper.itemView;
        ((ImageView) itemView.findViewById(R.id.icon)).setImageResource(item.getResId());
        ((TextView) itemView.findViewById(R.id.text)).setText(item.getText());
        ((TextView) itemView.findViewById(R.id.textRight)).setText(item.getTextRight());
        // The arrow shows only when asked for, while the divider shows unless hidden, so a bean
        // returning false for both gets a divider and no arrow.
        itemView.findViewById(R.id.arrow).setVisibility(item.isShowArrow() ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.divide).setVisibility(item.isHideDivide() ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item.getText());
            }
        });
    }

    private void open(String text) {
        GlobalBean globalBean = UserDataUtil.getInstance().getGlobalBean();
        // Matching is by exact text, so a row whose text is none of these labels does nothing on
        // click, and a null text throws NullPointerException in the switch.
        switch (text) {
            case "我的钱包":
                RouterUtils.routerGoWithOutParma(ActivityPath.WITHDRAWS);
                break;
            case "我的师徒":
                // If no global config has been loaded yet, the URL is null and WebActivity loads
                // nothing.
                openWeb(text, globalBean == null ? null : globalBean.getInviteUrl());
                break;
            case "账号安全":
                RouterUtils.routerGoWithOutParma(ActivityPath.SAFEACCOUNT);
                break;
            case "邀请收益":
                openWeb(text, globalBean == null ? null : globalBean.getInviteRewardUrl());
                break;
            case "设置":
                RouterUtils.routerGoWithOutParma(ActivityPath.SETTING);
                break;
        }
    }

    private void openWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WebActivity.WEB_URL, url);
        // This literal matches WebActivity.COMMON_TITLE.
        bundle.putString("common_title", title);
        RouterUtils.routerGoWithParma(ActivityPath.CommonWebview, bundle);
    }
}
