/*
 * Binds a task's sub-tasks into rows showing the title, description, welfare text, action label
 * and award text, and wires each row's action button. On a click, the sub-task type chooses the
 * behaviour. Type 1 reports completion unless status is 2, then opens the sub-task through
 * PkDialog. Type 2 is passed to the listener set with setOnSubTaskClickListen. Type 3 opens a
 * WeChat mini program built from the first proxy applet entry in the global user data. Any other
 * type does nothing.
 */
package com.download.lucky.happy.fancy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.StoreApplication;
import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.bean.TaskDetailBean;
import com.download.lucky.happy.fancy.presenter.TaskReportPresenter;
import com.download.lucky.happy.fancy.utils.AppUtil;
import com.download.lucky.happy.fancy.utils.UserDataUtil;
import com.download.lucky.happy.fancy.view.PkDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class TaskSubAdapter extends BaseQuickAdapter<TaskDetailBean.SubTasksBean,BaseViewHolder> {
    String url = "qyq://app.example/native/taskdetail?detail_type=2&taskId=39";


    public void setOnSubTaskClickListen(OnSubTaskClickListen onSubTaskClickListen) {
        this.onSubTaskClickListen = onSubTaskClickListen;
    }

    /**
     * May be null; type 2 clicks are dropped until a listener is set.
     */
    OnSubTaskClickListen onSubTaskClickListen;
    public TaskSubAdapter(List<TaskDetailBean.SubTasksBean>data){
        super(R.layout.task_sub_item,data);
    }
    @Override
    protected void convert(final BaseViewHolder holder, final TaskDetailBean.SubTasksBean subTask) {
        holder.setText(R.id.title,subTask.getTitle());
        holder.setText(R.id.desc,subTask.getDesc());
        holder.setText(R.id.awardDesc,subTask.getWelfare());
        // The yuanbao view is hidden when the welfare text is empty and shown otherwise.
        holder.getView(R.id.yuanbao).setVisibility(TextUtils.isEmpty(subTask.getWelfare())?View.GONE:View.VISIBLE);

        QMUILinearLayout layout=holder.getView(R.id.action);
        layout.setShadowColor(mContext.getResources().getColor(R.color.qtt_green));
        layout.setShadowAlpha(1);
        // A new listener is set on each bind and captures this subTask. A recycled row therefore
        // acts on the item it now shows, not the one it showed before.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while handling the click is caught and printed, so it does
                // not escape the click handler.
                try {
                    if (subTask.getType()==1  ){
                        // Completion is reported only when status is not 2, but the page is opened
                        // in both cases.
                        if (subTask.getStatus()!=2){
                            TaskReportPresenter.reportTaskCompleteDirectly(mContext,subTask.getId(),1,true);
                        }
                        PkDialog.toJDH5(subTask);

                    }else if(subTask.getType()==2 ){
                        if (onSubTaskClickListen!=null){
                            onSubTaskClickListen.onClickWhenInstall(subTask);
                        }
                    }else if (subTask.getType() == 3) {
                        registToWx(subTask);
                    }
                } catch ( Exception e) {
                    e.printStackTrace();
                }

            }
        });



        holder.setText(R.id.action_text,subTask.getActionTxt());
        holder.setText(R.id.award,subTask.getAwardedTxt());
        holder.getLayoutPosition();
        getData().size();

    }

    /**
     * Uses only the first proxy applet entry; an empty list makes the click do nothing. The
     * sub-task id, user token and device id are appended to the path as a query, so path
     * pages/task with id 7 gives pages/task?taskid=7&token=...&imei=....
     */
    private void registToWx(TaskDetailBean.SubTasksBean detail){
        List<GlobalBean.ProxyAppletUrlBean>proxyAppletUrlBeanList = UserDataUtil.getInstance().getGlobalBean().getProxyAppletUrl();
        if (proxyAppletUrlBeanList.size()!=0){
            GlobalBean.ProxyAppletUrlBean proxyAppletUrlBean = proxyAppletUrlBeanList.get(0);
            String appId = proxyAppletUrlBean.getAppId();
            // The API object is created with the applet entry's app id on every call.
            IWXAPI api = WXAPIFactory.createWXAPI( mContext, appId );

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = proxyAppletUrlBean.getUserName();
            req.path = proxyAppletUrlBean.getPath()+"?taskid="+detail.getId()+"&token="+ UserDataUtil.getInstance().getToken()+"&imei="+ AppUtil.getDeviceId(StoreApplication.getContext());              ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

    }



    /**
     * Callback for the host; this adapter calls only onClickWhenInstall, and only for type 2
     * sub-tasks.
     */
    public  interface  OnSubTaskClickListen{
        public void onClickWhenInstall(TaskDetailBean.SubTasksBean subTask);

        public void onClickWhenNotInstall();
    }
}
