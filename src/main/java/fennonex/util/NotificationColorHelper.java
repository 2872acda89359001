/*
 * Guesses whether the system notification style is light by reading the text color of a default
 * notification layout. getNotificationColor inflates the content view of an empty notification and
 * takes the title color, or falls back to a breadth-first search of the layout. isSimilarColor
 * compares that color with a near-white reference.
 */
package fennonex.util;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 用于检测当前通知栏主题
 */
public class NotificationColorHelper {

    public static int getNotificationColor(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        int layoutId;
        Notification notification = builder.build();
        RemoteViews contentView = notification.contentView;
        // On N and later the built notification may carry no contentView, so one is created from a
        // recovered platform builder.
        if(contentView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        if(contentView != null) {
            layoutId = contentView.getLayoutId();
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
            if(viewGroup.findViewById(android.R.id.title) != null) {
                return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
            } else {
                return findTextColor(viewGroup);
            }
        }
        // 0 means no layout was available; isSimilarColor treats it as opaque black.
        return 0;
    }

    /**
     * Visits view groups breadth first and keeps the color of the last TextView seen whose color
     * is not opaque white, or 0 if there is none.
     */
    private static int findTextColor(ViewGroup viewGroup) {
        LinkedList<ViewGroup> list = new LinkedList<>();
        list.add(viewGroup);
        int ret = 0;
        while (list.size() > 0) {
            ViewGroup parent = list.getFirst();
            for(int i=0; i<parent.getChildCount(); i++) {
                if(parent.getChildAt(i) instanceof ViewGroup) {
                    list.add((ViewGroup)parent.getChildAt(i));
                } else if(parent.getChildAt(i) instanceof TextView) {
                    if(((TextView) parent.getChildAt(i)).getCurrentTextColor() != 0xFFFFFFFF) {
                        ret = ((TextView) parent.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            list.remove(parent);
        }
        return ret;
    }

    public static boolean isSimilarColor(int color1, int color2) {
        int rt = 180;
        // Alpha is forced opaque so only RGB counts. For example, #F0F6F6 against black gives
        // deltas 240, 246 and 246, a distance near 423, which exceeds 180, so the colors are not
        // similar.
        color1 |= 0xFF000000;
        color2 |= 0xFF000000;
        int deltaR = Color.red(color1) - Color.red(color2);
        int deltaG = Color.green(color1) - Color.green(color2);
        int deltaB = Color.blue(color1) - Color.blue(color2);
        return Math.sqrt(deltaR * deltaR + deltaG * deltaG + deltaB * deltaB) < rt;
    }

    // 判断是不是白色通知栏主题
    public static boolean isWhiteNotificationTheme(Context context) {
        // Text color far from the near-white reference is read as a white notification background.
        return !isSimilarColor(Color.parseColor("#F0F6F6"), getNotificationColor(context));
    }
}
