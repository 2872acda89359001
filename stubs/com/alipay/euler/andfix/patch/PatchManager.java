// Stand-in for Alipay AndFix hot patching (not served): records the patches it is given; nothing is loaded.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {
    private final List<String> patches = new ArrayList<>();

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        patches.add(path);
    }
}
