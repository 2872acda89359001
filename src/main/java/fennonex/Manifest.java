/*
 * Holds the name of the app's push-receive permission as a string constant.
 */
package fennonex;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.galsania.fennonex.permission.MIPUSH_RECEIVE";
    }
}
