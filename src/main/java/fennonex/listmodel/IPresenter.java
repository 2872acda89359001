/*
 * Lifecycle that a list screen drives on its presenter, plus manual refresh and state-driven view
 * updates.
 */
package fennonex.listmodel;

import android.content.Context;

public interface IPresenter {
    void create(Context ctx, Object container, int listResId);
    void destroy();
    void init();
    void refresh();
    /**
     * update
     * @param reason：数据更新原因即可能是发生了错误或返回了0条数据
     */
    void update(String reason);
}
