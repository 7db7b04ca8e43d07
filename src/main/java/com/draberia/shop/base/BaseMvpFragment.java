/*
 * Adds a presenter, EventBus delivery and throttled clicks to BaseFragment, all tied to the view's
 * lifetime instead of the fragment's. EventBus registration happens in onCreateView before the
 * layout is built and is undone in onDestroyView. That same teardown detaches the presenter and
 * clears the click subscriptions, so a recreated view starts with fresh ones.
 */
package com.draberia.shop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.entity.EventMessage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements IBaseView{

    protected T mPresenter;

    public final String TAG = this.getClass().getSimpleName();

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registering per view creation pairs with the unregister in onDestroyView; EventBus
        // rejects registering the same subscriber twice without unregistering.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // clear, not dispose: a recreated view adds its clicks to the same composite again.
        if(compositeDisposable != null && compositeDisposable.size() > 0){
            compositeDisposable.clear();
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected void addClick(View view, View.OnClickListener l){
        // The default window is 1 ms, so only taps less than 1 ms apart collapse into one.
        addClick(view, l, 1);

    }

    /**
     * windowMillis is the throttle window in milliseconds.
     */
    protected void addClick(View view, View.OnClickListener l, long windowMillis){
        // Example with windowMillis 500: taps at 0, 200 and 600 ms let 0 and 600 through.
        Disposable disposable = RxView.clicks(view).throttleFirst(windowMillis, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        // A null listener leaves the subscription in place but ignores the clicks.
                        if (l != null) {
                            l.onClick(view);
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Subclasses override this to receive EventMessage on the main thread; the empty base gives
     * EventBus a subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message){

    }
}
