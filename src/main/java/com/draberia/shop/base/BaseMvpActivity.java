/*
 * Base activity that nests each subclass layout inside the activity_base shell, whose base_parent
 * holds the content and whose v_mark can pad the status bar area. onCreate sets the shell,
 * inflates the content and binds views. It then makes the status bar transparent with dark text,
 * runs initUI, initData and initEvent, and registers with EventBus last. onDestroy undoes this: it
 * detaches the presenter, disposes the click subscriptions and unregisters from EventBus. addClick
 * lets through at most one click per 800 ms window.
 */
package com.draberia.shop.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velbelio.common.utils.activity.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.utils.WindowsUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView{

    protected T mPresenter;

    private View markView;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public final String TAG = this.getClass().getSimpleName();

    private LinearLayout baseParent;

    private View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell must be set first, because base_parent and v_mark are looked up in it right
        // after.
        super.setContentView(R.layout.activity_base);
        baseParent = findViewById(R.id.base_parent);
        markView = findViewById(R.id.v_mark);
        // Inflating the subclass layout before ButterKnife.bind lets the bind find the subclass's
        // views.
        setContentView();
        ButterKnife.bind(this);
        //透明状态栏，设置状态栏字体颜色
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
        initUI();
        initData();
        initEvent();
        EventBus.getDefault().register(this);
    }

    public abstract int getLayoutId();

    protected void setContentView() {
        // Removing the earlier content makes a repeated call replace the layout instead of
        // stacking a second copy.
        if (contentView != null) {
            baseParent.removeView(contentView);
        }
        // Inflating against baseParent without attaching gives the root LinearLayout parameters;
        // addView then attaches it once.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), baseParent, false);
        baseParent.addView(contentView);
    }

    protected void addMarkToTop() {
        // White is the default colour of the status bar mark.
        addMarkToTop(Color.WHITE);
    }

    protected void addMarkToTop(int color) {
        // The height equals the status bar, so the mark fills the space under
        // the transparent status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, WindowsUtil.getStatusBarHeight(this));
        markView.setLayoutParams(params);
        markView.setBackgroundColor(color);
    }

    public abstract void initUI();

    public abstract void initData();

    public abstract void initEvent();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Once disposed, the composite disposes anything added later at once, so this happens only
        // at teardown.
        if(compositeDisposable != null && compositeDisposable.size() > 0){
            compositeDisposable.dispose();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*此处使用了rxbinding 的rxView清查操作*/
    protected void addClick(View view, View.OnClickListener l){
        // Example: taps at 0, 300 and 900 ms pass the ones at 0 and 900; 300 falls in the first
        // 800 ms window. The map swaps the click item for the view so the listener receives it.
        Disposable disposable = RxView.clicks(view).throttleFirst(800, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        // With a null listener, clicks are still subscribed and throttled but do
                        // nothing.
                        if (l != null) {
                            l.onClick(view);
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * The empty handler gives EventBus a subscriber method to find at registration; subclasses
     * override it to get EventMessage on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message){

    }
}
