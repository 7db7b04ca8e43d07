/*
 * Wraps Android logging and toast display. Each log method writes only while the static DEBUG flag
 * is true, and i also splits long messages into pieces of maxLogLength characters. The toast
 * methods check the context and pass to show, which reuses one shared Toast.
 */
package com.velbelio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DBLog {
    /**
     * Checked by every logging method before writing; while false, they return without output.
     */
    private static boolean DEBUG;

    private static Toast mToast;

    public static void out(String tag, String msg) {
        if (DEBUG) {
            System.out.println(tag + " : " + msg);
        }
    }

    /**
     * Chunk size for i; it is package-private and not final, so other code in this package can
     * change it.
     */
    static int maxLogLength = 800;

    public static void i(final String tag, final String msg) {
        if (DEBUG) {
            // With 2000 characters, the first 800 are logged here and the 1200 left exceed 800, so
            // a new thread recurses on them, logging 800 and then the last 400. With 1500
            // characters, the 700 left are logged directly.
            if (msg.length() > maxLogLength) {
                Log.i(tag, msg.substring(0, maxLogLength) + "");
                if ((msg.length() - maxLogLength) > maxLogLength) {
                    // Later chunks are logged on other threads, so their lines may interleave with
                    // other log output.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            i(tag, msg.substring(maxLogLength, msg.length()));
                        }

                    }).start();
                } else {
                    Log.i(tag, msg.substring(maxLogLength, msg.length()));
                }
            } else {
                Log.i(tag, msg);
            }
        }
    }


    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if(DEBUG) {
            Log.w(tag,msg);
        }
    }

    public static void showToast(String str, Context context) {
        // Messages containing "token" (case-sensitive) are dropped silently; the three-argument
        // overload does not make this check.
        if(str.contains("token")){
            return;
        }
        show(str, context, 0);
    }


    private static void show(String str, Context context, int time) {
        // No toast is shown without a context or resources, or when the activity is finishing.
        if (context == null) {
            return;
        } else if (context.getResources() == null) {
            return;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
        }
        // One Toast is shared, so a new message replaces the one showing rather than queueing.
        // Duration is always LENGTH_LONG. It is made with the application context, so it keeps
        // no finished activity alive.
        if (mToast == null) {
             mToast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static void showToast(Context context, String msg, int time) {
        show(msg, context, time);
    }

    public static void showToast(Context context, String msg) {
        if(msg.contains("token")){
            return;
        }
        show(msg, context, 0);
    }

    /**
     * cancel the toast.
     */
    public static void cancelToast() {
        // Does nothing if no toast has been created yet.
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
