package fennonex.network.base;

import fennonex.network.bean.JavaBean;

import java.util.List;

/**
 * 分页请求，getCount()为已收到的条数（不随本地删除减少）
 */
public abstract class PageRequestBase<T extends JavaBean> extends PageRequestNoTotal<T> {

    private int mReceivedCount;

    public int getCount() {
        return mReceivedCount;
    }

    @Override
    protected void onResponseSuccess(boolean fromStorage, T bean) {
        // super clears (and so zeroes the count) when this is a new first page.
        super.onResponseSuccess(fromStorage, bean);
        List<?> list = getList(bean);
        mReceivedCount += list == null ? 0 : list.size();
    }

    @Override
    public void clear() {
        super.clear();
        mReceivedCount = 0;
    }
}
