/*
 * Sends the user's contact details and feedback text to the feedback endpoint; setParam must run
 * before the request is built so getParams has values to send.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestAboutFeedback extends RequestBase<BaseBean> {
    private String contact;
    private String descrpition;

    public void setParam(String contact, String descrpition) {
        this.contact = contact;
        this.descrpition = descrpition;
    }

    @Override
    protected RequestParams getParams() {
        // Adds both values to the inherited parameters; if setParam was never called, both are
        // passed to put as null.
        RequestParams p = super.getParams();
        p.put("contact_information", contact);
        p.put("feedback_discription", descrpition);
        return p;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=pad/detail/setuserfeedback";
    }
}
