// Stand-in for the old support library's FragmentActivity: Glide 3's with(...) overloads name it, so
// javac needs the type to pick with(Context); the app's screens are androidx activities.
package android.support.v4.app;

/**
 * Adds nothing to Activity here, unlike the support library's class, which adds
 * getSupportFragmentManager.
 */
public class FragmentActivity extends android.app.Activity {
}
