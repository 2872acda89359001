/*
 * Sends user feedback: setParam stores contact and description, and getParams adds them under the
 * server's field names on top of the base parameters; the reply parses as a plain BaseBean.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

public class RequestAboutFeedback extends RequestBase<BaseBean>{
	private String contact, descrpition;
	
	/**
	 * Call before sending; fields never set stay null.
	 */
	public void setParam(String contact, String descrpition) {
		this.contact = contact;
		this.descrpition = descrpition;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = super.getParams();
		params.put("contact_information", contact);
		params.put("feedback_discription", descrpition);
		return params;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/detail/setuserfeedback";
	}
}
