/*
 * Adds or removes a support mark on an item, and the classic flag chooses between two data types.
 * setParam sets all three values, and getParams encodes them as numbers along with an optional
 * uid.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class RequestScoreLike extends RequestBase<BaseBean> {
    private boolean classic = false, like = true;
    private String id;

    public void setParam(String id, boolean isAdd, boolean isClassic) {
        this.id = id;
        classic = isClassic;
        like = isAdd;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("id", id);
        // isadd is 1 to add and 2 to remove. datatype is 2 for classic and 1 otherwise, so the
        // defaults send isadd=1 and datatype=1.
        params.put("isadd", like ? 1 : 2);
        params.put("datatype", classic ? 2 : 1);
        UserInfoBean ui = DataStore.getUserInfo().getUserInfo();
        if(ui != null) {
            params.put("uid", ui.uid);
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/detail/supportlearningorbook";
    }
}
