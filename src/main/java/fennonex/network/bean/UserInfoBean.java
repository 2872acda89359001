/*
 * Local user profile record kept through DataStore; the candy requests read cg_uid from it and
 * write cand_amt back after a successful reply.
 */
package fennonex.network.bean;

public class UserInfoBean {
    public String id;
    public String addtime;
    public String city;
    public String province;
    public String area;
    public String nickname;
    public String username;
    public String uid;
    public String birthday;
    public String email;
    public String head_portrait_image;
    public int head_portrait_type;
    public String third_party_wxuid;
    public String third_party_wbuid;
    public String third_party_qquid;
    public String third_party_wxportrait;
    public String third_party_wbportrait;
    public String third_party_qqportrait;
    public String third_party_wxnickname;
    public String third_party_wbnickname;
    public String third_party_qqnickname;
    public String user_phone;
    public String phone_area_code;
    public int is_phone;
    public String personal_profile;
    public String signinToday;
    /**
     * Candy amount as text, overwritten with the returned value by RequestCandyAmt,
     * RequestAvailableCandyAmt and RequestCandyOperate.
     */
    public String cand_amt;
    public String register_type;
    /**
     * Sent as the uid parameter by the candy-service requests, instead of the string uid field.
     */
    public int cg_uid;
    public int status;
    public int gender;
    public String checktime;
}
