package fennonex.music.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

public class ResourceHelper {
    /**
     * Resolves a theme color attribute, e.g. android.R.attr.colorPrimary, from the application theme.
     * @param context context used to look up the application theme
     * @param attr the color attribute to resolve
     * @param defColor color returned when the attribute is not set
     * @return the resolved color, or transparent if the package cannot be found
     */
    public static int getThemeColor(Context context, int attr, int defColor){
        int color = Color.TRANSPARENT;
        final String packageName = context.getPackageName();
        try {
            Context packageContext = context.createPackageContext(packageName, 0);
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(packageName, 0);
            packageContext.setTheme(applicationInfo.theme);
            Resources.Theme theme = packageContext.getTheme();
            TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
            color = ta.getColor(0, defColor);
            ta.recycle();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return color;
    }

}
