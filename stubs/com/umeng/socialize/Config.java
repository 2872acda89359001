// Stand-in for Umeng social share (not served): its settings.
package com.umeng.socialize;

public class Config {
    public static boolean dialogSwitch;
}
