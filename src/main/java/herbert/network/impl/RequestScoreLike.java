/*
 * Sets or clears a like on a score or classic score: setParam picks the target and direction, and
 * getParams encodes them as numeric codes, with uid when DataStore holds user info.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

public class RequestScoreLike extends RequestBase<BaseBean> {
	private String id;
	/**
	 * Defaults send a like on a non-classic item.
	 */
	private boolean like = true, classic = false;
	
	public void setParam(String id, boolean isLike, boolean isClassic) {
		this.id = id;
		this.like = isLike;
		this.classic = isClassic;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = super.getParams();
		params.put("id", id);
		// isadd is 1 to like and 2 to undo; datatype is 2 for classic and 1 otherwise.
		params.put("isadd", like?1:2);
		params.put("datatype", classic?2:1);
		UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
		if(null != ub) {
			params.put("uid", ub.uid);
		}
		return params;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/detail/supportlearningorbook";
	}
}
