/*
 * Shows a list of app entries in a RecyclerView, one row per item of the list given to the
 * constructor. onCreateViewHolder inflates the same row layout for every position and wraps it in
 * LeftViewHolder, whose views ButterKnife fills. onBindViewHolder then writes the item's title,
 * size text, welfare text and icon into that row. setDatas and addDatas change that same list
 * object, which getItemCount reads.
 */
package com.download.lucky.happy.fancy.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.bean.AppBean;
import com.download.lucky.happy.fancy.utils.GlideUtils;
import com.download.lucky.happy.fancy.view.RoundAngleImageView;
import com.download.lucky.happy.fancy.view.widget.CustomProgressBar;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * This is the same object the caller passed in, so changes made through setDatas and addDatas
     * are visible to the caller, and changes made by the caller are visible here.
     */
    private List<AppBean> list;
    private Context mContext;
    private String title;
    SharedPreferences sp;


    /**
     * Empties the shared list and then appends every element of datas, keeping their order.
     */
    public void setDatas(List<AppBean> datas) {
        list.clear();
        list.addAll(datas);
    }

    /**
     * Appends to the end, so new rows take positions after the current last index; 10 existing
     * items plus 5 new ones fill positions 10 to 14.
     */
    public void addDatas(List<AppBean> datas) {
        list.addAll(datas);
    }
    public TaskAdapter(List<AppBean> list,Context context) {
        this.list = list;
        this.mContext=context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applistitem_pro, parent, false);
        return new TaskAdapter.LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder creates only LeftViewHolder, whatever
        // the view type.
        TaskAdapter.LeftViewHolder leftViewHolder = (TaskAdapter.LeftViewHolder) holder;
      final  AppBean appBean = list.get(position);
      // Every text is set on each bind, so a recycled row does not keep the previous item's text.
      // The icon is also requested again for the new item's image.
      leftViewHolder.ItemTitle.setText(appBean.getTitle());
      leftViewHolder.ItemText_star.setText(appBean.getSizeDesc());
      leftViewHolder.memo.setText(appBean.getWelfare());
        GlideUtils.loadImageViewDiskCache(mContext, appBean.getImage(),leftViewHolder.appicon);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updataDownState() {

    }


    static class LeftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.AppListItem)
        RelativeLayout AppListItem;
        @BindView(R.id.appicon)
        RoundAngleImageView appicon;
        @BindView(R.id.roundbar)
        CustomProgressBar roundbar;
        @BindView(R.id.title_layout)
        LinearLayout title_layout;
        @BindView(R.id.desc_layout)
        LinearLayout desc_layout;
        @BindView(R.id.gotask)
        Button gotask;
        @BindView(R.id.ItemTitle)
        TextView ItemTitle;
        @BindView(R.id.ItemText)
        TextView ItemText;
        @BindView(R.id.ItemText_star)
        TextView ItemText_star;
        @BindView(R.id.memo)
        TextView memo;
        @BindView(R.id.right_middle_layout)
        RelativeLayout right_middle_layout;

        /**
         * ButterKnife.bind runs the generated binding, which fills the annotated fields from view.
         * It throws if the row layout lacks any of the bound ids.
         */
        LeftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
