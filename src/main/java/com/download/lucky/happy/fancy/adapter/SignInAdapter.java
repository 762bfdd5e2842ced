/*
 * Fills each item_signin cell from a CheckInInfo: the day label is getDay()+1, and checked cells
 * get the checked text, background and white text.
 */
package com.download.lucky.happy.fancy.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.bean.CheckInInfo;

import java.util.List;

/**
 * The seven-day check-in strip: each day shows its number and whether it is checked in.
 */
public class SignInAdapter extends BaseQuickAdapter<CheckInInfo, BaseViewHolder> {

    public SignInAdapter(List<CheckInInfo> data) {
        super(R.layout.item_signin, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckInInfo info) {
        // A day counts as checked when it is type 2, or type 0 with status 1; a type-1 day, or a
        // type-0 day with any other status, shows unchecked. Days count from 0, so day 0 is
        // labelled day 1.
        boolean checked = info.getType() == 2 || (info.getType() == 0 && info.getStatus() == 1);
        holder.setText(R.id.day, mContext.getString(R.string.task_checkin_day, info.getDay() + 1));
        TextView state = holder.getView(R.id.state);
        state.setText(checked ? R.string.task_checked : R.string.task_unchecked);
        state.setBackgroundResource(checked ? R.drawable.signin_checked : R.drawable.signin_unchecked);
        state.setTextColor(mContext.getResources().getColor(checked ? android.R.color.white : R.color.task_text));
    }
}
