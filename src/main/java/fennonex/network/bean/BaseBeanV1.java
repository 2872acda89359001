/*
 * Reply envelope with code and message, extended by the beans of RequestBaseV1-based requests.
 */
package fennonex.network.bean;

public class BaseBeanV1 implements JavaBean {
    public String msg;
    public String code;
}
