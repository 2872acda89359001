/*
 * Reply envelope for the RequestBase-based requests: a return code, a message and a session id.
 */
package fennonex.network.bean;

public class BaseBean implements JavaBean {
    public String returnCode;
    public String PHPSESSID;
    public String returnMsg;
}
