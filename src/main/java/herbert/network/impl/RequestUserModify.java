/*
 * Updates a user's profile. Callers use the setters only for the fields they want to change, and
 * getParams sends uid plus each field that was set, skipping null strings and a zero gender.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

public class RequestUserModify extends RequestBase<BaseBean> {
    private String uid;
    private String nick;
    /**
     * Zero means unset and is left out of the request, so 0 itself can never be sent as a gender.
     */
    private int gender;
    private String birthday;
    private String province;
    private String city;
    private String area;
    private String signature;


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Province, city and area are set together, but getParams checks each of them for null
     * separately.
     */
    public void setLocation(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // uid is always sent, even when null, because it has no guard like the other fields.
        params.put("uid", uid);
        if (nick != null) params.put("nickname", nick);
        if (gender != 0) params.put("gender", gender);
        if (birthday != null) params.put("birthday", birthday);
        if (province != null) params.put("province", province);
        if (city != null) params.put("city", city);
        if (area != null) params.put("area", area);
        // The signature goes out under the name personal_profile.
        if (signature != null) params.put("personal_profile", signature);
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/updateuserinfo";
    }
}
