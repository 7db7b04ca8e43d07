// Stand-in for the unserved androidx.percentlayout library: the percent settings a child of a percent layout carries.
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    /**
     * Only aspectRatio here; the library's info also holds percent sizes and margins.
     */
    public static class PercentLayoutInfo {

        /** Width divided by height; when above 0 the child's height follows from its width. */
        public float aspectRatio;
    }
}
