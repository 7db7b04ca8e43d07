// Stand-in for the unserved banner library (com.youth.banner): a looping BannerViewPager whose pages are
// ImageViews filled by the given ImageLoader, with a dot or "n/count" indicator, optional auto play and
// taps reported to the OnBannerListener with the image position. Configure, setImages, then start().
// The pager keeps one extra page at each end for looping, so image i sits on page i + 1; it takes the
// app's id "bannerViewPager" when the app declares one.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DELAY = 3000;
    private final BannerViewPager viewPager;
    private final TextView indicator;
    private final List<Object> images = new ArrayList<>();
    private List<?> pending = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int style = BannerConfig.CIRCLE_INDICATOR;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            int n = images.size();
            if (autoPlay && n > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() % (n + 1) + 1);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        int id = getResources().getIdentifier("bannerViewPager", "id", context.getPackageName());
        viewPager.setId(id != 0 ? id : View.generateViewId());
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int n = images.size();
                int page = viewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && n > 0 && (page == 0 || page == n + 1)) {
                    viewPager.setCurrentItem(page == 0 ? n : 1, false);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(12);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad / 2, pad, pad / 2);
        addView(indicator);
        setIndicatorGravity(BannerConfig.CENTER);
    }

    public Banner setImages(List<?> imageUrls) {
        pending = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        schedule();
        return this;
    }

    public Banner setViewPagerIsScroll(boolean isScroll) {
        viewPager.setScrollable(isScroll);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        return setPageTransformer(true, transformer);
    }

    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        showIndicator();
        return this;
    }

    public Banner updateBannerStyle(int bannerStyle) {
        return setBannerStyle(bannerStyle);
    }

    public Banner setIndicatorGravity(int type) {
        indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (type == BannerConfig.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END)));
        return this;
    }

    /** Shows the images given to setImages from the first one. */
    public Banner start() {
        images.clear();
        images.addAll(pending);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(1, false);
        showIndicator();
        schedule();
        return this;
    }

    private int imagePosition(int page) {
        int n = images.size();
        return ((page - 1) % n + n) % n;
    }

    private void showIndicator() {
        int n = images.size();
        boolean num = style == BannerConfig.NUM_INDICATOR;
        if (n == 0 || !(num || style == BannerConfig.CIRCLE_INDICATOR && n > 1)) {
            indicator.setVisibility(GONE);
            return;
        }
        int current = imagePosition(viewPager.getCurrentItem());
        StringBuilder text = new StringBuilder();
        // Dots are text characters in one TextView here, unlike the library, which shows a row of
        // indicator ImageViews.
        if (num) {
            text.append(current + 1).append('/').append(n);
        } else {
            for (int i = 0; i < n; i++) {
                text.append(i == current ? '●' : '○');
            }
        }
        indicator.setBackgroundColor(num ? 0x66000000 : Color.TRANSPARENT);
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }

    private void schedule() {
        removeCallbacks(play);
        if (autoPlay && images.size() > 1) {
            postDelayed(play, DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(play);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.isEmpty() ? 0 : images.size() + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            final int position = imagePosition(page);
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), imageView);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
