/*
 * Loads one order by the intent's "id" extra and shows how many more people its team needs, with
 * either a countdown panel or a finished panel depending on whether the order's end time has
 * passed. After the panel is chosen, a second request fetches the team's people into a six-column
 * grid. The share button opens a dialog, and its WeChat option sends a webpage link built from
 * found_id. httpData runs from initData. The people response writes into ptPeopleAdapter, which
 * initView creates, so initView must have run before that response arrives.
 */
package com.example.smallponyshop.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.example.smallponyshop.MainActivity;
import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.PTPeopleAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.PTDetailsBean;
import com.example.smallponyshop.bean.PtPaySuccess;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.manager.AppManager;
import com.example.smallponyshop.utils.CountdownUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.tv_surplus_num)
    TextView tvSurplusNum;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.rl_pt)
    RecyclerView rlPt;
    @BindView(R.id.ll_pt)
    LinearLayout llPt;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    /**
     * Created in initView and notified by the httpDetails callback. Responses that arrive before
     * initView would meet a null adapter.
     */
    private PTPeopleAdapter ptPeopleAdapter;
    private String goods_id = "";
    private Dialog dialog;
    /**
     * This is the list handed to PTPeopleAdapter in initView. httpDetails appends to this same
     * object and then calls notifyDataSetChanged rather than passing a new list.
     */
    private List<PTDetailsBean.TeamFollowBean> teamFollowBeans = new ArrayList<>();
    /**
     * Set in httpData() from the loaded order, whatever its end time. share() appends it to the
     * shared link.
     */
    private String found_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind resolves the @BindView fields and the @OnClick handler from the
        // window's views. It has to come after super.onCreate so the layout is in place.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        httpData();
    }

    private void httpData() {
        Map<String, String> map = new HashMap<>();
        // The order id comes from the "id" extra. If the extra is absent the map holds null, which
        // HashMap accepts.
        map.put("order_id", getIntent().getStringExtra("id"));
        addSubscribe(create(ApiService.class).ptPaySuccess(map),new BaseObserver<PtPaySuccess>(this) {
            @Override
            protected void onSuccess(PtPaySuccess bean, String msg) {
                if (bean == null){
                    return;
                }
                goods_id = bean.getTeam().getGoods_id()+"";
                found_id = bean.getId() + "";
                // The remaining count is need minus join, shown as text. For example, need 5 and
                // join 2 show "2"... need 5 and join 2 show "3".
                tvSurplusNum.setText((bean.getNeed() - bean.getJoin())+"");
                // With a null or empty end time, neither panel is switched and httpDetails is not
                // called, so the people grid stays empty.
                if (bean.getFound_end_time() != null && !bean.getFound_end_time().equals("")){
                    String nowTime = StringUtils.getSystemTime1();
                    String endTime = bean.getFound_end_time();
                    // Both strings must match this pattern. A ParseException skips the panel
                    // switch and the member request.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dt1 = null;
                    Date dt2 = null;
                    try {
                        dt1 = format.parse(nowTime);
                        dt2 = format.parse(endTime);
                        // Equal times count as ended, because the check is end <= now. An ended
                        // order also disables the share button.
                        if (dt2.getTime() <= dt1.getTime()) {
                            countdown.setVisibility(View.GONE);
                            llPt.setVisibility(View.GONE);
                            llSuccess.setVisibility(View.VISIBLE);
                            shareTv.setEnabled(false);
                        }else {
                            llPt.setVisibility(View.VISIBLE);
                            llSuccess.setVisibility(View.GONE);
                            // While time remains, CountdownUtils drives the countdown view from
                            // the raw end-time string.
                            CountdownUtils.getCounDown(countdown,bean.getFound_end_time());
                        }
                        // This runs in both branches, using the same order id that found_id holds.
                        httpDetails(bean.getId() + "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });

    }

    private void httpDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("found_id",id);
        addSubscribe(create(ApiService.class).pTDetails(map),new BaseObserver<PTDetailsBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                // On failure the server's message is shown as a toast, and the grid keeps whatever
                // it had.
                ToastUtils.showToast(mContext,msg);
            }

            @Override
            protected void onSuccess(PTDetailsBean bean, String msg) {
                if (bean == null){
                    return;
                }
                // A first entry is built from the response's top-level nickname and head_pic, so
                // that person fills the first grid cell, ahead of the team_follow entries. A null
                // nickname becomes "". head_pic is passed on as received.
                PTDetailsBean.TeamFollowBean teamFollowBean = new PTDetailsBean.TeamFollowBean();
                if (bean.getNickname() == null){
                    teamFollowBean.setFollow_user_nickname("");
                }else {
                    teamFollowBean.setFollow_user_nickname(bean.getNickname());
                }
                teamFollowBean.setFollow_user_head_pic(bean.getHead_pic());

                teamFollowBeans.add(teamFollowBean);
                teamFollowBeans.addAll(bean.getTeam_follow());
                ptPeopleAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("分享");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The grid has six columns, so a seventh person starts a second row.
        rlPt.setLayoutManager(new GridLayoutManager(mContext,6));
        ptPeopleAdapter = new PTPeopleAdapter(R.layout.layout_pt_people_list,teamFollowBeans);
        rlPt.setAdapter(ptPeopleAdapter);



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @OnClick({R.id.share_tv, R.id.back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tap builds a fresh Dialog through showDialog1, which overwrites the dialog
            // field, and then shows that new instance.
            case R.id.share_tv:
                showDialog1();
                dialog.show();
                break;
            case R.id.back_tv:
                // Every activity tracked by AppManager is finished before MainActivity opens, so
                // the user lands on a fresh main screen.
                AppManager.getAppManager().finishAllActivity();
                goToActivity(MainActivity.class);
                break;
        }
    }

    /**
     * Builds the share dialog, stores it in the dialog field and also returns it. Its WeChat
     * option shares to a chat session and then dismisses the dialog. Callers show it through the
     * field.
     */
    private Dialog showDialog1() {
        dialog = new Dialog(mContext, R.style.ShareDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        LinearLayout wx = view.findViewById(R.id.ll_wx);
        LinearLayout qq = view.findViewById(R.id.ll_qq);

        wx.setOnClickListener(v -> {
            share(SendMessageToWX.Req.WXSceneSession);
            dialog.dismiss();
        });
        qq.setOnClickListener(v -> {

        });
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The window size comes from the screen size: 70% of the width and 40% of the height, each
        // truncated. A 1080x1920 screen gives 756x768.
        lp.width = (int) (metrics.widthPixels * 0.7);
        lp.height = (int) (metrics.heightPixels * 0.4);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * scene is the WeChat scene and is passed through unchanged. Only WXSceneSession is used here.
     * The link carries type=1 and found_id.
     */
    private void share(int scene) {
        WXWebpageObject mWXWebObj = new WXWebpageObject();
        mWXWebObj.webpageUrl = Constants.IP + "api/index/share?type=1&id=" + found_id;

        WXMediaMessage mWXMediaMsg = new WXMediaMessage(mWXWebObj);
        mWXMediaMsg.title = getResources().getString(R.string.app_name);
        mWXMediaMsg.description = "";
        // The thumbnail is the app icon, turned into JPEG bytes by getBitmapByte before it goes
        // into thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_applog);
        byte[] mCustomIcon = getBitmapByte(bmp);
        mWXMediaMsg.thumbData = mCustomIcon;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is "webpage" followed by the current millisecond count, which
        // lets a response be matched to this request.
        req.transaction = buildTransaction("webpage");
        req.message = mWXMediaMsg;
        req.scene = scene;
        MyApplication.api.sendReq(req);
    }

    /**
     * Prefixes the millisecond count with type. A null type yields the count alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses the bitmap to JPEG at quality 70 and returns the bytes. flush and close do
     * nothing for a ByteArrayOutputStream, so toByteArray still returns the full data afterwards.
     */
    private byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();

    }

}
