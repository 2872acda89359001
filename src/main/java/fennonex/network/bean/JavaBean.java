package fennonex.network.bean;

/**
 * JavaBean
 */
public interface JavaBean {
}
