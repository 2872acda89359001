/*
 * Holds one shared integer constant, the request code REQUEST_LOGIN.
 */
package fennonex.util;

public class Constants {

    /** 其他组件返回给该组件的一个请求，使用该常量作标志 */
    public static final int REQUEST_LOGIN = 1000;

}
