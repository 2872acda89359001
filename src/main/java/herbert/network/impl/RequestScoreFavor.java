/*
 * Adds a score to the user's collection or removes it: the flag from setParam picks between the
 * collect and cancel endpoints, and getParams sends the score id as learning_id, with uid when
 * user info exists.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

public class RequestScoreFavor extends RequestBase<BaseBean> {
	private String id;
	/**
	 * Defaults to false, so without setParam the cancel URL is used.
	 */
	private boolean favor;
	
	public void setParam(String id, boolean isLike) {
		this.favor = isLike;
		this.id = id;
	}
	
	@Override
	protected String getRequestUrl() {
		return favor ? 
				"http://api.example/?urlparam=cginfo/userinfo/usercollectionlearning"
				: "http://api.example/?urlparam=cginfo/userinfo/usercancelcollectionlearning";
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = super.getParams();
		params.put("learning_id", id);
		UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
		if(null != ub) {
			params.put("uid", ub.uid);
		}
		return params;
	}
}
