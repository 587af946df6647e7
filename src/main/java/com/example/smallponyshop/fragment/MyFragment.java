/*
 * Shows the user's profile page: a login prompt when SPUtils holds no "uid", otherwise name,
 * mobile, balance and avatar fetched from the server. httpData is the only fetch path, and
 * onResume, onHiddenChanged and pull-to-refresh all call it, but it returns early without a uid. A
 * successful response is written both to the views and to SPUtils keys, and the bean is kept for
 * the avatar click. onViewClicked sends any tap to LoginActivity while logged out and otherwise
 * opens the screen for that row. onEvent restores the logged-out look when the string "logout" is
 * posted.
 */
package com.example.smallponyshop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddressListActivity;
import com.example.smallponyshop.activity.ApplyShopActivity;
import com.example.smallponyshop.activity.BalanceRecordActivity;
import com.example.smallponyshop.activity.LoginActivity;
import com.example.smallponyshop.activity.MyCollectionActivity;
import com.example.smallponyshop.activity.MyCouponActivity;
import com.example.smallponyshop.activity.MyExtendBillActivity;
import com.example.smallponyshop.activity.MyOrderActivity;
import com.example.smallponyshop.activity.PersonDataActivity;
import com.example.smallponyshop.activity.SettingActivity;
import com.example.smallponyshop.base.BaseFragment;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.PersonDataBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.httpconfig.Constants;
import com.example.smallponyshop.utils.GlideUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.example.smallponyshop.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.nickName_tv)
    TextView nickNameTv;
    @BindView(R.id.vip_tv)
    TextView vipTv;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_tuiguang)
    TextView tvTuiguang;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_tracks)
    LinearLayout llMyTracks;
    @BindView(R.id.ll_address_list)
    LinearLayout llAddressList;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;

    /**
     * The last profile returned by httpData, or null before the first successful fetch and after
     * logout. The avatar click opens PersonDataActivity only while this is set.
     */
    private PersonDataBean personDataBean;

    /**
     * Returning true asks BaseFragment to register this fragment with the event bus, which onEvent
     * needs in order to receive the logout message.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // An empty stored uid means no one is logged in. The prompt replaces name and mobile here,
        // and only httpData's success path shows them again.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            tvLogin.setVisibility(View.VISIBLE);
            tvMobile.setVisibility(View.GONE);
            nickNameTv.setVisibility(View.GONE);
        }

        initData();
        initListener();
    }

    /**
     * Left empty: loading happens in httpData, which is called from onResume, onHiddenChanged and
     * refresh.
     */
    @Override
    protected void initData() {

    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh with a delay ends the spinner after Constants.TIME whether the request
            // below succeeds or fails.
            refreshLayout.finishRefresh(Constants.TIME);

            httpData();
        });
    }

    private void httpData() {
        // This guard matters for the refresh path, which, unlike onResume and onHiddenChanged,
        // does not check the uid before calling.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            return;
        }
        mContext.addSubscribe(mContext.create(ApiService.class).persondata(), new BaseObserver<PersonDataBean>(mContext) {
            @Override
            protected void onFail(int code, String message) {
                ToastUtils.show(mContext, message);
            }

            @Override
            protected void onSuccess(PersonDataBean bean, String message) {
                // A null body leaves the views, the stored values and personDataBean unchanged.
                if (bean != null) {
                    tvMobile.setVisibility(View.VISIBLE);
                    nickNameTv.setVisibility(View.VISIBLE);
                    tvLogin.setVisibility(View.GONE);
                    // The id is stored as a string, so id 42 becomes "42", and the login checks in
                    // this class compare that value against "".
                    SPUtils.put(mContext, "uid", bean.getId() + "");
                    SPUtils.put(mContext, "headUrl", bean.getAvatar());
                    // With no name, the mobile number fills the name slot and an empty nickname is
                    // stored.
                    if (bean.getName() == null)
                    {
                        SPUtils.put(mContext, "nickName","");
                        nickNameTv.setText(bean.getMobile());
                    }
                    else
                    {
                        SPUtils.put(mContext, "nickName", bean.getName());
                        nickNameTv.setText(bean.getName());
                    }
                    
                    SPUtils.put(mContext, "mobile", bean.getMobile());
                    SPUtils.put(mContext, "level", bean.getLevel());
                    SPUtils.put(mContext, "money", bean.getUser_money());
                    SPUtils.put(mContext, "store_id", bean.getStore_id() + "");
                    
                    tvMyBalance.setText(bean.getUser_money());
                    
                    // The avatar value is a path that is appended to Constants.IP2 to form the
                    // load address.
                    GlideUtils.load(mContext, Constants.IP2 + bean.getAvatar(), ivHead, new RequestOptions());
                    tvMobile.setText(bean.getMobile());
                    
                    // Kept only after the views are filled; the avatar click reads it.
                    personDataBean = bean;
                }
            }
        });

    }

    @OnClick({R.id.iv_head,R.id.nickName_tv, R.id.tv_login, R.id.ll_my_order, R.id.ll_my_collection, R.id.ll_my_tracks, R.id.ll_address_list, R.id.ll_setting,R.id.ll_my_balance,R.id.ll_my_coupon,R.id.ll_tghb})
    public void onViewClicked(View view) {
        // While logged out, every bound view, the login prompt included, only opens LoginActivity.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            mContext.goToActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
                if (personDataBean!=null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", personDataBean);
                    mContext.startActivity(PersonDataActivity.class, bundle);
                }
                break;
            // This case runs only with a non-empty uid, because the check at the top returned
            // otherwise, so the inner check never passes and the case just breaks.
            case R.id.tv_login:
                //登录
                if (SPUtils.get(mContext, "uid", "").equals("")) {
                    mContext.goToActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.ll_my_order:
                mContext.goToActivity(MyOrderActivity.class);
                break;
            case R.id.ll_my_collection:
                mContext.goToActivity(MyCollectionActivity.class);
                break;
            case R.id.ll_my_tracks:
                mContext.goToActivity(ApplyShopActivity.class);
                break;
            case R.id.ll_address_list:
                mContext.goToActivity(AddressListActivity.class);
                break;
            case R.id.ll_setting:
                mContext.goToActivity(SettingActivity.class);
                break;
            case R.id.ll_my_balance:
                mContext.goToActivity(BalanceRecordActivity.class);
                break;
            case R.id.ll_my_coupon:
                mContext.goToActivity(MyCouponActivity.class);
                break;
            case R.id.ll_tghb:
                mContext.goToActivity(MyExtendBillActivity.class);    
                break;
            // nickName_tv has no case of its own and lands here, so once logged in a tap on it
            // does nothing.
            default:
                break;
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments toggled with show/hide get this callback instead of onResume, so the profile
        // is refetched each time the fragment becomes visible while logged in.
        if (!hidden) {
            if (!SPUtils.get(mContext, "uid", "").equals("")) {
                httpData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches whenever the fragment resumes while logged in, so the views follow changes
        // made while other screens were on top.
        if (!SPUtils.get(mContext, "uid", "").equals("")) {
            httpData();
        }
    }

    /**
     * This runs on the main thread because it touches views. Any string other than "logout" is
     * ignored. Logout drops the shown balance and avatar and the profile cached by httpData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if ("logout".equals(message)) {
            tvLogin.setVisibility(View.VISIBLE);
            tvMobile.setVisibility(View.GONE);
            nickNameTv.setVisibility(View.GONE);
            // The balance text is reset to a fixed zero amount instead of being cleared.
            tvMyBalance.setText("0.00");
            ivHead.setImageResource(R.mipmap.ic_applog);
            personDataBean = null;
            // Each of these keys is overwritten with null. "uid" is not in the list, so it is not
            // cleared here.
            for (String key : new String[]{"headUrl", "nickName", "mobile", "level", "money", "store_id"}) {
                SPUtils.put(mContext, key, null);
            }
        }
    }
}
