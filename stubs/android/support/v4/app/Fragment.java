// Stand-in for the old support library's Fragment: Glide 3's with(...) overloads name it, so javac
// needs the type to pick with(Context); the app itself uses androidx fragments.
package android.support.v4.app;

/**
 * No members here, unlike the support library's Fragment, which carries the whole fragment API.
 */
public class Fragment {
}
