/*
 * Response fields common to every bean that extends it: returnCode, returnMsg, PHPSESSID.
 */
package herbert.network.bean;

public class BaseBean implements JavaBean {
	public String returnCode, returnMsg, PHPSESSID;

}
