/*
 * Draws a horizontal row of indicator dots with one highlighted, and can move the highlight
 * forward on a timer. The setters only store the dot count, the spacing and one of four styles.
 * Nothing is drawn until show or setCheckPosition rebuilds every child through show(int). That
 * method asks judgeType for the style to use and records the highlighted position in index.
 * startRoll schedules a Timer whose task posts to handler, which advances index with wraparound
 * and redraws, so style or size changes appear only on the next rebuild.
 */
package com.draberia.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.draberia.shop.R;

import java.util.Timer;
import java.util.TimerTask;

public class PointsView extends LinearLayout {
    /**
     * Style codes stored in type; judgeType returns one of them and the switch in show(int) draws
     * by it.
     */
    private static final int TYPE_RES = 0;
    private static final int TYPE_ALPHA = 1;
    private static final int TYPE_COLOR = 2;
    private static final int TYPE_COLOR_ALPHA = 3;
    /**
     * Milliseconds, used both as the default roll period and as the first delay of every roll.
     */
    private static final long DEFAULT_INTERVAL = 3000;

    //选中的资源id  //没选中的资源id  //选中的颜色  //没选中的颜色   //点的宽高
    private int checkRes, uncheckRes, checkColor, uncheckColor, width, height;
    /**
     * Set to 0.6 by init; the colour styles fall back to icons unless it stays strictly between 0
     * and 1.
     */
    private float defaultAlpha; //没选中的透明度
    private int size = 0, padding = 0;  //size：多少个点   //padding：点之间的间隔
    private int type = TYPE_RES; //选择式样的标记
    /**
     * Highlighted position: show(int) writes it and handler reads it to pick the next dot.
     */
    private int index = 0; //轮询时的index值
    /**
     * Both timer and task are null whenever no roll is running.
     */
    private Timer timer;
    private TimerTask task;
    private Context context;

    public PointsView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public PointsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public PointsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    /**
     * Resets to the icon style with default drawables and width and height of -1, so a colour
     * style cannot pass judgeType until setPointStyle supplies positive sizes.
     */
    private void init() {
        checkColor = -1;
        uncheckColor = -1;
        width = -1;
        height = -1;
        defaultAlpha = 0.6f;
        padding = 0;
        type = TYPE_RES;
        index = 0;

        removeAllViews();
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        checkRes = R.drawable.icon_circle_check;
        uncheckRes = R.drawable.icon_circle_uncheck;
    }

    /*
     * 设置要显示的点点数量
     * */
    public void setPointsSize(int size) {
        // Only stored; a count of 0 or less makes show(int) add no children.
        this.size = size;
    }
    //设置点点间距

    public void setPadding(int padding) {
        // Width of the invisible spacer between neighbouring dots, not the View's own padding; 0
        // or less adds no spacers.
        this.padding = padding;
    }

    /*
     * 设置选中与没选中式样：形式（4种）
     * */
    //设置2个图标的样式
    public void setPointStyle(int checkRes, int uncheckRes) {
        type = TYPE_RES;

        // A 0 argument keeps the current drawable, so a caller can replace just one of the two.
        if (checkRes != 0) {
            this.checkRes = checkRes;
        }

        if (uncheckRes != 0) {
            this.uncheckRes = uncheckRes;
        }
    }
    //选中与没选中的图片是一样的，通过透明度区分

    public void setPointStyle(int res) {
        // One drawable serves every dot; unselected dots are drawn with it at defaultAlpha.
        type = TYPE_ALPHA;
        checkRes = res;
    }
    //通过颜色设置

    public void setPointStyle(int checkColor, int uncheckColor, int width, int height) {
        // The colours are resource ids, later resolved through getResources().getColor, not ARGB
        // values.
        type = TYPE_COLOR;
        this.checkColor = checkColor;
        this.uncheckColor = uncheckColor;
        this.width = width;
        this.height = height;
    }
    //选中与没选中的颜色是一样的，通过透明度设置

    public void setPointStyle(int checkColor, int width, int height, float noCheckAlpha) {
        // noCheckAlpha must lie strictly between 0 and 1, or judgeType falls back to the default
        // icons.
        type = TYPE_COLOR_ALPHA;
        this.checkColor = checkColor;
        this.width = width;
        this.height = height;
        this.defaultAlpha = noCheckAlpha;
    }

    /*
     * 循环更换点点
     * */
    //首次显示--第一个点选中
    public void show() {
        // Highlights the first dot and resets index to 0.
        show(0);
    }
    //指定点位置显示

    private void show(int currChechedPosition) {
        // Every call rebuilds from scratch, so earlier dots and spacers do not pile up.
        removeAllViews();

        //循环添加点
        for (int i = 0; i < size; i++) {
            //生成一个新的view
            ImageView imageView = new ImageView(context);
            // judgeType may overwrite checkRes and uncheckRes and return TYPE_RES when the chosen
            // style's values fail its checks.
            switch (judgeType()) {
                case TYPE_RES:
                    if (i == currChechedPosition) {
                        imageView.setImageResource(checkRes);
                    } else {
                        imageView.setImageResource(uncheckRes);
                    }
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;

                case TYPE_ALPHA:
                    if (i == currChechedPosition) {
                        imageView.setImageResource(checkRes);
                        imageView.setAlpha(1.0f);
                    } else {
                        imageView.setImageResource(checkRes);
                        imageView.setAlpha(defaultAlpha);
                    }
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;

                case TYPE_COLOR:
                    if (i == currChechedPosition) {
                        imageView.setBackgroundColor(getResources().getColor(checkColor));

                    } else {

                        imageView.setBackgroundColor(getResources().getColor(uncheckColor));
                    }
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    break;

                case TYPE_COLOR_ALPHA:
                    if (i == currChechedPosition) {
                        imageView.setBackgroundColor(getResources().getColor(checkColor));
                        imageView.setAlpha(1.0f);
                    } else {
                        imageView.setBackgroundColor(getResources().getColor(checkColor));
                        imageView.setAlpha(defaultAlpha);
                    }
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    break;
            }
            addView(imageView);

            //间隔View
            if (padding > 0 && i < size - 1) {
                View view = new View(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(padding, 1));
                view.setVisibility(View.INVISIBLE);
                addView(view);
            }
        }
        // Stored so a running roll continues from the position just shown.
        this.index = currChechedPosition;
    }

    //设置指定点位置--显示，越界时不做处理
    public void setCheckPosition(int checkPosition) {
        // Positions past the last dot return early and leave the current display unchanged.
        if (checkPosition > (size - 1)) {
            new IndexOutOfBoundsException("class -- > " + PointsView.class.getPackage() + "." + PointsView.class.getSimpleName() + "," + "method --> setCheckPosition(),size = " + size + ",position = " + checkPosition);
            return;
        }
        show(checkPosition);
    }

    /*
     * 轮询（时间）
     * */
    //3s轮询
    public void startRoll() {
        startRoll(DEFAULT_INTERVAL);
    }
    //设定轮询时间（首次延迟3s）

    public void startRoll(long period) {
        // Cancels any earlier roll first, so only one timer drives the view.
        stopRoll();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message and leaves
                // the view work to handler.
                handler.sendEmptyMessage(0);
            }
        };
        // The first step always waits DEFAULT_INTERVAL whatever the period: startRoll(1000) first
        // advances after 3000 ms, then every 1000 ms.
        timer.schedule(task, DEFAULT_INTERVAL, period);
    }

    //停止轮询
    public void stopRoll() {
        // Each field is null-checked, so this also works when nothing is rolling; clearing them
        // lets startRoll create a fresh Timer.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /*
     * 判断选中式样类，参数无效时回退到默认图标
     * */
    private int judgeType() {
        // When the stored values do not fit the chosen style, it resets both icons to the defaults
        // and returns TYPE_RES, so a bad setting shows the default dots.
        switch (type) {
            case TYPE_RES:
                if (checkRes == 0 || uncheckRes == 0) {
                    checkRes = R.drawable.icon_circle_check;
                    uncheckRes = R.drawable.icon_circle_uncheck;
                }
                return TYPE_RES;

            case TYPE_ALPHA:
                if (checkRes == 0) {
                         checkRes = R.drawable.icon_circle_check;
                        uncheckRes = R.drawable.icon_circle_uncheck;
                        return TYPE_RES;
                }
                return TYPE_ALPHA;

            case TYPE_COLOR:
                // A colour of 0 counts as unset; this style also requires defaultAlpha strictly
                // between 0 and 1.
                if (checkColor == 0 || uncheckColor == 0 || width <= 0 || height <= 0 || defaultAlpha <= 0 || defaultAlpha >= 1) {
                    checkRes = R.drawable.icon_circle_check;
                    uncheckRes = R.drawable.icon_circle_uncheck;
                    return TYPE_RES;
                }
                return TYPE_COLOR;

            case TYPE_COLOR_ALPHA:
                if (checkColor == 0 || width <= 0 || height <= 0 || defaultAlpha <= 0 || defaultAlpha >= 1) {
                    checkRes = R.drawable.icon_circle_check;
                    uncheckRes = R.drawable.icon_circle_uncheck;
                    return TYPE_RES;
                }
                return TYPE_COLOR_ALPHA;

            // Any unknown type value falls back to the default icons.
            default:
                checkRes = R.drawable.icon_circle_check;
                uncheckRes = R.drawable.icon_circle_uncheck;
                return TYPE_RES;
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the view. Each message moves to the next dot and wraps: with size 3, index 2 becomes 0,
     * otherwise index goes up by one, then show redraws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (index == size - 1) {
                index = 0;
            } else {
                index++;
            }
            show(index);
        }
    };
}
