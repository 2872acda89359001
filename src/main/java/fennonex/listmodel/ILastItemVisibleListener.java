/*
 * Callback for when a list's last item becomes visible, used for next-page loading.
 */
package fennonex.listmodel;

public interface ILastItemVisibleListener {
    void onLastItemVisible();
}
