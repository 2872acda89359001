// Stand-in for the packer-ng channel helper, v1 API (the served 2.0.0 has another API): reads the channel from the APK's comment.
package com.mcxiaoke.packer.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public class PackerNg {

    /**
     * The channel is the comment written into the installed package; with none, defaultValue.
     */
    public static String getMarket(Context context, String defaultValue) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return defaultValue;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            if (comment != null && comment.trim().length() > 0) {
                return comment.trim();
            }
        } catch (Exception e) {
            // not a readable package: no channel
        }
        return defaultValue;
    }
}
