/*
 * Shows one team order's product, its members, the slots left and its deadline, and lets the
 * signed-in user join it by picking a spec and going on to order submission. onCreate reads the
 * team id, then httpDetails fetches the team, fills the views and the member grid, and chains
 * httpSku to load the goods details. The button opens the shared spec dialog from
 * AddShopCartDialogUtils only once those goods details have arrived. The dialog answers through
 * onClick, which starts SubmitOrder1Activity with the team id and closes this screen. The screen
 * registers as the dialog's listener in initView and lets go in onDestroy.
 */
package com.example.smallponyshop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.PTPeopleAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.bean.PTDetailsBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.interfaces.OnClickListeners;
import com.example.smallponyshop.utils.AddShopCartDialogUtils;
import com.example.smallponyshop.utils.CountdownUtils;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.StringUtils;
import com.example.smallponyshop.utils.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinPTActivity extends BaseActivity implements OnClickListeners {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_attr)
    TextView goodsAttr;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.rl_pt)
    RecyclerView rlPt;
    @BindView(R.id.tv_surplus_num)
    TextView tvSurplusNum;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.ll_count)
    LinearLayout llCount;


    private PTPeopleAdapter ptPeopleAdapter;
    /**
     * Backing list shared with ptPeopleAdapter; httpDetails appends to it, and the grid only
     * reflects the change after notifyDataSetChanged.
     */
    private List<PTDetailsBean.TeamFollowBean> teamFollowBeans= new ArrayList<>();
    private Dialog dialog;
    /**
     * Stays null until httpSku succeeds; the button and the dialog callback both return early
     * while it is null.
     */
    private GoodsDetailsBean goodsDetailsBean;
    private String goods_id="";
    private String goods_price;
    private String goods_image;
    /**
     * Spec key last chosen in the dialog; an empty string means no spec was picked.
     */
    private String attrid="";
    /**
     * Team id sent as found_id; it comes from the deep link or the extra and is then overwritten
     * by the id the server returns.
     */
    private String found_id="";
    /**
     * The team creator's id as a string, compared with the stored uid so that the creator cannot
     * join their own team.
     */
    private String user_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        String action=intent.getAction();
        // A VIEW intent carries the team id as the link's "id" query parameter, so a link ending
        // in ?id=42 sets found_id to "42".
        if(Intent.ACTION_VIEW.equals(action)){
            Uri uri=intent.getData();
            if(uri!=null){
                found_id=uri.getQueryParameter("id");
            }
        }
        // getQueryParameter gives null when the parameter is absent, so a null or empty value
        // falls back to the "id" extra of an in-app launch.
        if(found_id==null||found_id.equals("")){
            found_id=getIntent().getStringExtra("id");
        }

        httpDetails();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Map<String, Object> map = new HashMap<>();
        map.put("found_id", found_id);
        map.put("id", SPUtils.get(mContext, "uid", ""));
    }

    /**
     * Loads the goods details for the team's product and keeps them for the spec dialog; a null
     * payload keeps the previous value, and a failure only shows the server message.
     */
    private void httpSku(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        addSubscribe(create(ApiService.class).goodsDetails(map), new BaseObserver<GoodsDetailsBean>(this) {
            @Override
            protected void onSuccess(GoodsDetailsBean data, String message) {
                if (data != null) {
                    goodsDetailsBean = data;
                }
            }

            @Override
            protected void onFail(int result, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    private void httpDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("found_id", found_id);
        addSubscribe(create(ApiService.class).pTDetails(map), new BaseObserver<PTDetailsBean>(this) {
            @Override
            protected void onFail(int result, String message) {
                ToastUtils.showToast(mContext, message);
            }

            @Override
            protected void onSuccess(PTDetailsBean bean, String message) {
                if (bean != null) {
                    // The cover path from the server is relative, so Constants.IP2 is put in front
                    // of it to form the image URL.
                    GlideUtils.load(mContext, Constants.IP2 + bean.getTeam().getGoods_cover(), goodsImage, new RequestOptions());
                    goodsName.setText(bean.getTeam().getTitle());
                    goodsPrice.setText("¥" + bean.getTeam().getPrice());
                    goodsNum.setText("已拼" + bean.getTeam().getSales_sum() + "件");
                    // Slots left are need minus join, so need 3 with join 1 shows "2".
                    tvSurplusNum.setText("" + (bean.getNeed() - bean.getJoin()));
                    goods_price = bean.getTeam().getPrice();
                    goods_image = bean.getTeam().getGoods_cover();
                    goods_id= ""+bean.getTeam().getGoods_id();
                    user_id=""+bean.getUser_id();

                    // Replaces the id that was requested with the id the server returns; from here
                    // on the dialog callback sends this id.
                    found_id=""+bean.getId();

                    // An empty or null end time skips the countdown entirely. Otherwise the
                    // current time and the end time are parsed with the same pattern. An end at or
                    // before now hides the countdown and shows the ended text, and a later end
                    // hands the raw end-time string to CountdownUtils.
                    if (bean.getFound_end_time() != null && !bean.getFound_end_time().equals("")) {
                        String systemTime = StringUtils.getSystemTime1();
                        String time = bean.getFound_end_time();
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date startTime = df.parse(systemTime);
                            Date endTime = df.parse(time);
                            if (endTime.getTime() <= startTime.getTime()) {
                                countdown.setVisibility(View.GONE);
                                tvText.setText("已结束");
                            } else {
                                CountdownUtils.getCounDown(countdown, bean.getFound_end_time());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    // The team's creator goes first in the member list, built from the team's own
                    // nickname and avatar, with a null nickname turned into an empty string. The
                    // followers sent by the server come after it.
                    PTDetailsBean.TeamFollowBean teamFollowBean = new PTDetailsBean.TeamFollowBean();
                    if(bean.getNickname()==null){
                        teamFollowBean.setFollow_user_nickname("");
                    }else {
                        teamFollowBean.setFollow_user_nickname(bean.getNickname());
                    }

                    teamFollowBean.setFollow_user_head_pic(bean.getHead_pic());
                    teamFollowBeans.add(teamFollowBean);
                    teamFollowBeans.addAll(bean.getTeam_follow());
                    ptPeopleAdapter.notifyDataSetChanged();
                    // With no slots left, the button is disabled with the success text, and the
                    // countdown row gives way to the success label.
                    if (bean.getNeed()-bean.getJoin() == 0) {
                        btnSure.setText("拼单成功");
                        btnSure.setEnabled(false);
                        llCount.setVisibility(View.GONE);
                        tvSuccess.setVisibility(View.VISIBLE);
                    }

                    // A stored uid that matches any member's follow_user_id disables the button
                    // with the joined text. This runs after the full-team check, so its text wins
                    // when both apply.
                    for (int i = 0; i < teamFollowBeans.size(); i++) {
                        if (SPUtils.get(mContext, "uid", "").equals("" + teamFollowBeans.get(i).getFollow_user_id())) {
                            btnSure.setText("参与拼单成功");
                            btnSure.setEnabled(false);

                        }
                    }
                    // Goods details are requested only after the team has loaded, because the
                    // goods id comes from the team.
                    httpSku("" + bean.getTeam().getGoods_id());
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("拼单");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A six-column grid over teamFollowBeans. The adapter must exist before the success
        // callback of httpDetails calls notifyDataSetChanged.
        rlPt.setLayoutManager(new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
        ptPeopleAdapter = new PTPeopleAdapter(R.layout.layout_pt_people_list, teamFollowBeans);
        rlPt.setAdapter(ptPeopleAdapter);
        // The helper is a singleton holding one listener, so the dialog's choice is delivered to
        // this screen's onClick.
        AddShopCartDialogUtils.getInstance().setOnClickListeners(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_join_p_t;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper lets go of this screen, unless another one has taken it since.
        if (AddShopCartDialogUtils.onClickListeners == this) {
            AddShopCartDialogUtils.getInstance().setOnClickListeners(null);
        }
    }


    /**
     * The creator check comes first: when user_id equals the stored uid, a toast is shown and
     * nothing else happens. Until httpSku has stored the goods details, a tap does nothing. After
     * that, the dialog opens in "pt" mode with the team's price and cover.
     */
    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        if(user_id.equals(SPUtils.get(mContext,"uid",""))){
            ToastUtils.showToast(mContext,"您是拼主，不能参与");
            return;
        }
        if(goodsDetailsBean==null){
            return;
        }
        dialog = AddShopCartDialogUtils.getInstance().displayDialog(mContext, goodsDetailsBean, goods_price, goods_image, "pt");
        dialog.show();
    }

    /**
     * Called by the spec dialog with the chosen spec key and quantity. If the goods have a
     * non-empty spec list, an empty key shows a prompt and keeps the dialog open. Goods without
     * specs go through with an empty spec_key. The order screen gets type "2", the goods id, the
     * quantity, the spec key and found_id.
     */
    @Override
    public void onClick(String attrId,String value) {
        attrid=attrId;
        if(goodsDetailsBean==null){
            return;
        }
        if (goodsDetailsBean.getSpec_list()!=null&&goodsDetailsBean.getSpec_list().size() > 0&&attrid.equals("")) {
            ToastUtils.showToast(mContext, "请选择属性");
            return;

        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("goods_id", goods_id);
        bundle.putString("goods_num", value);
        bundle.putString("spec_key", attrid);
        bundle.putString("found_id",found_id);
        startActivity(SubmitOrder1Activity.class, bundle);
        // The screen is finished before the dialog is dismissed; the dialog was created with this
        // screen as its context.
        finish();
        dialog.dismiss();
    }
}
