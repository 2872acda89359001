// Stand-in for Baidu mobile ads' landing page (not served): its theme setting only.
package com.baidu.mobads;

public class AppActivity {

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public enum ActionBarColorTheme {
        ACTION_BAR_BLACK_THEME
    }
}
