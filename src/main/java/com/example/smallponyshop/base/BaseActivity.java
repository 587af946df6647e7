/*
 * Common base for the app's screens. onCreate runs a fixed setup sequence (layout, view binding,
 * network receiver, subclass hooks, status bar, optional EventBus), and onDestroy tears the same
 * pieces down. Subclasses supply getLayoutId, initView and initData, and may switch the status bar
 * off or EventBus on through overridable flags. Requests use create for a Retrofit service and
 * addSubscribe, which runs them off the main thread and keeps each observer in a
 * CompositeDisposable that is disposed with the screen. Navigation helpers pair each start with a
 * right-to-left slide animation.
 */
package com.example.smallponyshop.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.smallponyshop.R;
import com.example.smallponyshop.httpconfig.RetrofitClient;
import com.example.smallponyshop.manager.AppManager;
import com.example.smallponyshop.manager.NetWorkChangeReceiver;
import com.example.smallponyshop.utils.EventBusHelper;
import com.example.smallponyshop.utils.ProgressDialogUtils;
import com.example.smallponyshop.utils.SoftInputUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Set to this in onCreate, so it is null before then; showLoading and hideLoading read it.
     */
    public Activity mContext;
    private Unbinder unbinder;
    /**
     * 网络监听
     */
    private NetWorkChangeReceiver receiver;
    /**
     * 网络请求
     */
    protected CompositeDisposable compositeDisposable;

    //状态栏
    private ImmersionBar mImmersionBar;

    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //        取消全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme is applied before setContentView inflates the layout, so the layout picks up
        // AppTheme.
        setTheme(R.style.AppTheme);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // Order matters: the layout is set before ButterKnife binds, and binding happens before
        // initView so subclasses see bound views. initData runs after initView. A screen without
        // a layout id (0) sets no content view.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        registerNetWork();
        initView();
        initData(savedInstanceState);
        initStatusBar();
        // isRegisterEventBus is read here and again in onDestroy, so an override must return the
        // same value both times for registration and unregistration to pair up.
        if (isRegisterEventBus()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * 初始化状态栏属性
     */
    private void initStatusBar() {
        if (isSetting()) {
            createStatusBarConfig().init();
        }
    }

    /**
     * 是否需要状态栏
     *
     * @return 是否需要状态栏
     */
    protected boolean isSetting() {
        return true;
    }

    /**
     * 状态栏配置
     */
    protected ImmersionBar createStatusBarConfig() {
        // initStatusBar calls init on whatever this returns, so an override must return a bar
        // built on this activity.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.theme)
                .statusBarDarkFont(true, 0.7f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 0.7f);
        return mImmersionBar;
    }

    /**
     * 子类可重写此方法初始化View
     */
    public void initView() {
    }

    /**
     * 子类可重写此方法处理数据
     *
     * @param savedInstanceState Bundle对象
     */
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 注册网络监听
     */
    private void registerNetWork() {
        receiver = new NetWorkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Every screen registers for connectivity changes; onDestroy unregisters the receiver and
        // calls its onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 子类重写可返回true，表示启用eventbus
     *
     * @return 子类重写可返回true，表示启用eventbus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 添加订阅
     *
     * @param observable 可订阅对象
     * @param observer   订阅回调
     */
    @SuppressWarnings("unchecked")
    public void addSubscribe(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // The request is subscribed on a new thread and its callbacks are delivered on the main
        // thread, so observers may touch views.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        // The observer is itself the Disposable, so disposing the composite cancels the request
        // and stops its callbacks.
        compositeDisposable.add(observer);
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        if (compositeDisposable != null) {
            // The composite stays non-null after dispose, and a disposed CompositeDisposable
            // disposes anything added later at once, so addSubscribe after this call delivers no
            // results.
            compositeDisposable.dispose();
        }
    }

    /**
     * 创建网络请求Service
     */
    public <T> T create(final Class<T> service) {
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated without a parent and passed to the View overload; the getLayoutId
        // path in onCreate goes through here.
        View layoutView = LayoutInflater.from(this).inflate(layoutResId, null);
        setContentView(layoutView);
    }

    /**
     * 带页面跳转
     *
     * @param toClass 要跳到的页面
     */
    public void goToActivity(Class<?> toClass) {
        Intent intent = new Intent(this, toClass);
        startActivity(intent);
        // Every navigation helper here plays the same slide-in-from-right, slide-out-left pair
        // after starting the target.
        overridePendingTransition(R.anim.translate_in_right, R.anim.translate_out_left);
    }

    /**
     * 带回传值
     *
     * @param toClass     要跳到的页面
     * @param bundle      参数
     * @param requestCode 请求码
     */
    public void startActivityForResult(Class<?> toClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.translate_in_right, R.anim.translate_out_left);
    }

    /**
     * 携带参数的跳转
     *
     * @param pClass 要跳转的类
     * @param bundle 参数
     */
    public void startActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.translate_in_right, R.anim.translate_out_left);
    }

    /**
     * Called twice in onCreate, so an override should return a constant.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the receiver after unregistering keeps a second pass from unregistering it
        // twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver.onDestroy();
            receiver = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this);
        }
        AppManager.getAppManager().finishActivity(this);
        unsubscribe();
        // A loading dialog this screen still owns is released with it.
        if (ProgressDialogUtils.loadingDialog != null && ProgressDialogUtils.loadingDialog.getOwnerActivity() == this) {
            ProgressDialogUtils.cancelLoadingDialog();
        }
        SoftInputUtils.hideSoftInput(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {
        if (!mContext.isFinishing()) {

        }
    }

    @Override
    public void hideLoading() {
        if (!mContext.isFinishing()) {
        }
    }

    @Override
    public Resources getResources() {
        //程序字体不受系统字体大小影响
        Resources res = super.getResources();
        // Both branches pin fontScale to 1.22, so text is sized the same whatever the system
        // setting: a system scale of 1.3 and one of 1.0 both end as 1.22.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.22f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            return res;
        } else {
            Resources resources = super.getResources();
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1.22f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            return resources;
        }
    }
}
