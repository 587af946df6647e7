/*
 * Presents the user's orders as six pages, one MyOrderFragment per status code in SCENES, kept in
 * step with a row of radio buttons. initView sets up the toolbar. initData builds the fragments,
 * gives them to the ViewPager and wires two listeners: one from radio button to page, and one from
 * page to radio button. SCENES and TAB_IDS are matched by index, so both arrays must keep the same
 * length and order.
 */
package com.example.smallponyshop.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.adapter.SimpleFragmentPagerAdapter;
import com.example.smallponyshop.base.BaseActivity;
import com.example.smallponyshop.base.BaseFragment;
import com.example.smallponyshop.fragment.MyOrderFragment;

/**
 * 我的订单：每个状态一页 MyOrderFragment，上方一排单选按钮与 ViewPager 联动
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * 订单状态码，与 MyOrderListAdapter 的标签一致：待支付、待分享、待发货、待收货、待评价、已完成
     */
    private static final String[] SCENES = {"1", "7", "2", "3", "4", "6"};
    /**
     * TAB_IDS[i] is the button for the page showing SCENES[i]; a page index past the end of this
     * array would throw in onPageSelected.
     */
    private static final int[] TAB_IDS = {R.id.rb_pay, R.id.rb_share, R.id.rb_deliver, R.id.rb_receive, R.id.rb_comment, R.id.rb_complete};

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("我的订单");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        BaseFragment[] fragments = new BaseFragment[SCENES.length];
        for (int i = 0; i < SCENES.length; i++) {
            fragments[i] = MyOrderFragment.newInstance(SCENES[i]);
        }
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Finds the checked id's index in TAB_IDS and moves the pager there; an id not in the
        // array changes nothing.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    viewPager.setCurrentItem(i);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching button; the radio group's listener then asks the
                // pager for the page already shown.
                rgTab.check(TAB_IDS[position]);
            }
        });
        // Checking the first button after both listeners are attached opens page 0 (status "1") by
        // the same path as a user tap.
        rgTab.check(TAB_IDS[0]);
    }
}
