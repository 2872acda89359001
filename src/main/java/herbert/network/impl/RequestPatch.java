/*
 * Requests the patch list, always sending version_name "1.0" with the base parameters; getList
 * exposes the response items, each carrying a url and an id, as the loaded list.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.List;

public class RequestPatch extends ListRequestBase<RequestPatch.StructBean>{
    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=android/patch";
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("version_name", "1.0");
        return params;
    }

    public static class StructBean extends BaseBean {
        public List<ItemBean> list;

        /**
         * One patch entry; both fields are plain strings from the response.
         */
        public static class ItemBean {
            public String url, id;
        }
    }

    @Override
    public List<?> getList(StructBean us) {
        return us.list;
    }
}
