/*
 * Asks the server for patch entries, sending a fixed version_name along with the base parameters.
 * getList returns the StructBean's list, and each ItemBean carries an id and a url.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestPatch extends ListRequestBase<RequestPatch.StructBean> {
    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // The version is a literal, not read from the package, so it changes only when this line
        // does.
        params.put("version_name", "1.5.4");
        return params;
    }

    @Override
    public List<?> getList(StructBean root) {
        return root.list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=android/patch";
    }

    public static class StructBean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public String id;
            public String url;
        }
    }
}
