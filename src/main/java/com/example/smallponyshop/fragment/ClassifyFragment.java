/*
 * Shows a two-pane category browser: top-level categories in a vertical list on the left and the
 * selected one's children in a four-column grid on the right. Setup builds both adapters first,
 * then requests the category tree, then attaches listeners. The selection is kept as a "menu_id"
 * string in SPUtils. A left tap writes it, while a successful load and the fragment becoming
 * visible again both read it to pick the highlighted entry and fill the grid, falling back to the
 * first entry when none is saved. A MultiStateView switches among loading, content, empty and
 * error states.
 */
package com.example.smallponyshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.GoodsListActivity;
import com.example.smallponyshop.adapter.OneClassifyAdapter;
import com.example.smallponyshop.adapter.TwoClassifyAdapter;
import com.example.smallponyshop.base.BaseFragment;
import com.example.smallponyshop.base.BaseObserver;
import com.example.smallponyshop.bean.CalssifyBean;
import com.example.smallponyshop.httpconfig.ApiService;
import com.example.smallponyshop.utils.MultiStateUtils;
import com.example.smallponyshop.utils.SPUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {
    /**
     * Filled by ClassifyFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * Handed to lefListAdapter at construction; httpData refills this same instance with clear and
     * addAll.
     */
    private List<CalssifyBean> leftList = new ArrayList<>();  //一级分类
    private OneClassifyAdapter lefListAdapter;
    /**
     * Only the right adapter's starting list; later content is swapped in with setNewData instead.
     */
    private List<CalssifyBean.ChildrenBean> rightList = new ArrayList<>();  //二级分类
    private TwoClassifyAdapter rigthListAdapter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again, reapplying the saved menu_id to the
        // highlight and the grid.
        if (!hidden) {
            // The stored value becomes text; the default empty string means no category was saved.
            String menuId = "" + SPUtils.get(mContext, "menu_id", "");
            if (!TextUtils.isEmpty(menuId)) {
                for (int i = 0; i < leftList.size(); i++) {
                    // Each entry's id is compared with the parsed saved id; matches are selected
                    // and others cleared, e.g. saved "12" with ids 5, 12, 30 leaves only the
                    // second selected.
                    if (leftList.get(i).getId() == Integer.parseInt(menuId)) {
                        leftList.get(i).setSelect(true);
                        // A category without children leaves the grid showing its previous data.
                        if (leftList.get(i).getChildren() != null && leftList.get(i).getChildren().size() > 0) {
                            rigthListAdapter.setNewData(leftList.get(i).getChildren());
                        }
                    } else {
                        leftList.get(i).setSelect(false);
                    }
                }
            } else if (!leftList.isEmpty()) {
                leftList.get(0).setSelect(true);
                if (leftList.get(0).getChildren() != null && leftList.get(0).getChildren().size() > 0) {
                    rigthListAdapter.setNewData(leftList.get(0).getChildren());
                }
            }
            // Select flags changed on the items in place, so the left list must be redrawn.
            lefListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView(View view) {
        // The adapters must exist before listeners are set on them and before any result is
        // applied.
        initView();  //先初始化view
        initData();
        initListener();
    }

    private void initListener() {
        lefListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so only the tapped entry ends up selected.
                CalssifyBean calssifyBean = leftList.get(position);
                for (CalssifyBean bean : leftList) {
                    bean.setSelect(false);
                }
                if (!calssifyBean.isSelect()) {
                    calssifyBean.setSelect(true);
                }
                lefListAdapter.notifyDataSetChanged();
                rigthListAdapter.setNewData(leftList.get(position).getChildren());
                // Saving the id lets httpData and onHiddenChanged restore this choice later.
                SPUtils.put(mContext, "menu_id", "" + leftList.get(position).getId());
            }
        });
        rigthListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The child's id goes in as text under goods_id, with its name under name.
            bundle.putString("goods_id", "" + rigthListAdapter.getItem(position).getId());
            bundle.putString("name",rigthListAdapter.getItem(position).getName());
            mContext.startActivity(GoodsListActivity.class, bundle);
        });
        // Retrying from the empty or error view shows loading again and repeats the request.
        MultiStateUtils.setEmptyAndErrorClick(stateView, () -> {
            MultiStateUtils.toLoading(stateView);
            httpData();
        });
    }

    @Override
    protected void initData() {
        MultiStateUtils.toLoading(stateView);
        httpData();
    }

    private void httpData() {
        // Requests ApiService.classify and registers the subscription with mContext.addSubscribe;
        // the outcome lands in onFail or onSuccess.
        mContext.addSubscribe(mContext.create(ApiService.class).classify(), new BaseObserver<List<CalssifyBean>>(mContext) {
            @Override
            protected void onFail(int code, String msg) {
                MultiStateUtils.toError1(stateView);
            }

            @Override
            protected void onSuccess(List<CalssifyBean> data, String message) {
                // A null result or an empty list shows the empty view, which offers a retry.
                if (data == null || data.isEmpty()) {
                    MultiStateUtils.toEmpty(stateView);
                    return;
                } else {
                    MultiStateUtils.toContent(stateView);
                }
                if (data != null && data.size() > 0) {
                    //设置请求到的数据
                    leftList.clear();
                    // This is the adapter's own list instance, so refreshing it needs no new
                    // adapter.
                    leftList.addAll(data);

                    String menuId = "" + SPUtils.get(mContext, "menu_id", "");
                    if (!TextUtils.isEmpty(menuId)) {
                        for (int i = 0; i < leftList.size(); i++) {
                            // Only matching entries are marked; if no id matches, nothing is
                            // highlighted and the grid keeps its earlier data.
                            if (leftList.get(i).getId() == Integer.parseInt(menuId)) {
                                leftList.get(i).setSelect(true);
                                if (leftList.get(i).getChildren() != null && leftList.get(i).getChildren().size() > 0) {
                                    rigthListAdapter.setNewData(leftList.get(i).getChildren());
                                }
                            }
                        }
                    } else {
                        // The early return above guarantees a non-empty list, so get(0) is in
                        // range.
                        leftList.get(0).setSelect(true);
                        if (leftList.get(0).getChildren() != null && leftList.get(0).getChildren().size() > 0) {
                            rigthListAdapter.setNewData(leftList.get(0).getChildren());
                        }
                    }
                    lefListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*初始化各个recyclerview*/
    private void initView() {

        //初始化左边一级分类列表
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lefListAdapter = new OneClassifyAdapter(R.layout.item_calssify_left, leftList);
        rvLeft.setAdapter(lefListAdapter);

        //初如化二级分类列表
        rvRight.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
        // Four columns per row, laid out vertically, starting from the empty rightList.
        rigthListAdapter = new TwoClassifyAdapter(R.layout.item_calssify_right, rightList);
        rvRight.setAdapter(rigthListAdapter);
    }
}
