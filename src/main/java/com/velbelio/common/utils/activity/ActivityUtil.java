package com.velbelio.common.utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens and closes screens. A Bundle goes into the intent's extras; a request code opens the screen
 * for a result.
 */
public class ActivityUtil {

    public static void next(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(getIntent(activity, cls, bundle));
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(getIntent(activity, cls, bundle), requestCode);
    }

    public static void goBack(Activity activity) {
        activity.finish();
    }

    /**
     * Returns to cls, closing the screens above it, and closes this one.
     */
    public static void backActivityWithClearTop(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private static Intent getIntent(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
