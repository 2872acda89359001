// Stand-in for Baidu mobile ads (not served): no ad is ever served.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

    public static void setAppSid(Context context, String appSid) {
    }
}
