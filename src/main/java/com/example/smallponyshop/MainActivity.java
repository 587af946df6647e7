/*
 * Shows four bottom tabs (home, classify, cart, my) in one container and switches between them by
 * hiding every fragment except the chosen one, so each fragment keeps its state once it has been
 * created. A fragment is created the first time its tab is chosen and is added with the tag
 * "tab"+index. After the activity is recreated, initView finds the fragments again by those tags.
 * Clicks on the tab labels and the "to_type" EventBus string both go through showTab, which uses
 * current to skip transactions that would change nothing. initData asks once for any of
 * Constants.needPermissions that is not yet granted.
 */
package com.example.smallponyshop;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.fragment.ClassifyFragment;
import com.example.smallponyshop.fragment.HomeFragment;
import com.example.smallponyshop.fragment.MyFragment;
import com.example.smallponyshop.fragment.ShopCartFragment;
import com.example.smallponyshop.httpconfig.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、分类、购物车、我的四个底部标签，用 hide/show 切换，所以各 Fragment 的 onHiddenChanged 会被调用。
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_shop_cart)
    TextView tvShopCart;
    @BindView(R.id.tv_my)
    TextView tvMy;

    /**
     * Slot i holds the fragment for tab i and stays null until that tab is first shown. The order
     * must match tabs and newTab.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * Starts at -1, meaning no tab is shown yet, so the first showTab(0) always passes the
     * equality check.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        // This array's order fixes the tab indices used everywhere: 0 home, 1 classify, 2 cart, 3
        // my.
        tabs = new TextView[]{tvHome, tvClassify, tvShopCart, tvMy};
        // 重建时 FragmentManager 已恢复了这些 Fragment，按 tag 取回，避免重复添加
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }
        // Because current is still -1, this always commits. A fragment restored by tag is shown,
        // not added a second time.
        showTab(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 评价晒图时只检查权限，这里统一申请
        List<String> missing = new ArrayList<>();
        for (String permission : Constants.needPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is requested when every permission is already granted. Otherwise only the
        // missing ones are requested, with request code 0.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }

    @OnClick({R.id.tv_home, R.id.tv_classify, R.id.tv_shop_cart, R.id.tv_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                showTab(0);
                break;
            case R.id.tv_classify:
                showTab(1);
                break;
            case R.id.tv_shop_cart:
                showTab(2);
                break;
            case R.id.tv_my:
                showTab(3);
                break;
        }
    }

    /**
     * Hides every other existing fragment, then shows or creates the chosen one, all in one
     * transaction. Example: going from tab 0 to tab 2 for the first time hides home and adds a new
     * ShopCartFragment tagged "tab2". A later return to tab 2 only shows it again.
     */
    private void showTab(int index) {
        // Tapping the tab that is already showing does nothing and opens no transaction.
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_container, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Allowing state loss lets a switch made after the state is saved go through without
        // throwing, but that switch may not survive a restore.
        ft.commitAllowingStateLoss();
        // Label selection is updated at once, even though the transaction is only committed
        // asynchronously.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ClassifyFragment();
            case 2:
                return new ShopCartFragment();
            // Every index other than 0, 1 and 2 ends here, so index 3 gets MyFragment through the
            // default branch.
            default:
                return new MyFragment();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true enables EventBus delivery to onEvent below.
        return true;
    }

    /**
     * 首页点分类菜单：HomeFragment 先存 menu_id 再发 "to_type"，切到分类页后由 ClassifyFragment 选中该分类。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        // Any other string is ignored. Delivery happens on the main thread, so starting the
        // fragment transaction here is allowed.
        if ("to_type".equals(eventType)) {
            showTab(1);
        }
    }
}
