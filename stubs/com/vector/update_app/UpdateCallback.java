// Stand-in for the unserved update-app library (com.vector.update_app): the steps of a version check.
package com.vector.update_app;

public abstract class UpdateCallback {
    /** Turns the reply of the update URL into a bean. */
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected void noNewApp() {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
