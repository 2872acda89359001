/*
 * Paged request that reports isHttps as true; its paging and parsing are inherited unchanged.
 */
package fennonex.network.base;

import fennonex.network.bean.JavaBean;

/**
 * 糖果接口（code/msg/data）的分页请求；RequestBase按BaseBeanV1解析其返回
 */
public abstract class PageRequestNoTotalV1<T extends JavaBean> extends PageRequestNoTotal<T> {

    @Override
    protected boolean isHttps() {
        return true;
    }
}
