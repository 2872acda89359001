/*
 * Profile record of a user; identity and third-party account data are strings, while gender,
 * portrait type and two flags are ints, and requests here read its uid.
 */
package herbert.network.bean;

public class UserInfoBean {
    public String uid, id, username, nickname, email, register_type, addtime, checktime, birthday, personal_profile, user_phone, third_party_qquid, third_party_qqnickname, third_party_qqportrait
            , third_party_wxuid, third_party_wxnickname, third_party_wxportrait, province, city, area, third_party_wbuid, third_party_wbnickname, third_party_wbportrait,
            head_portrait_image;
    public int gender, head_portrait_type, is_phone, status;
}
