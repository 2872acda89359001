package herbert.network.bean;

/**
 * 该接口仅用来区分对象是请求返回的Bean对象，而非非业务请求的Bean
 * */
public interface JavaBean {
}
