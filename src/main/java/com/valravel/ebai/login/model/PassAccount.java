/*
 * Holds a user account's data and gives it two serialized forms. toJSON and fromJSON turn it into
 * a JSON string and back, but they cover only the six string fields. writeToParcel and the Parcel
 * constructor carry all eight fields, including the nested JumpInfo. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.valravel.ebai.login.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PassAccount implements Parcelable {

    private static final String TAG = "PassAccount";

    private String uname;
    private String phone;
    private String strong_rule_msg;
    private String is_strong_pass;
    private String riskCode;

    private String WMSTOKEN;

    private boolean jump_open_shop;

    private JumpInfo jump_info;

    public PassAccount() {

    }

    /**
     * Mirrors writeToParcel field for field. Adding or moving a field on one side only would shift
     * every later read. The boolean is true for any non-zero byte.
     */
    protected PassAccount(Parcel in) {
        uname = in.readString();
        phone = in.readString();
        strong_rule_msg = in.readString();
        is_strong_pass = in.readString();
        riskCode = in.readString();
        WMSTOKEN = in.readString();

        jump_open_shop = in.readByte() != 0;

        jump_info = in.readParcelable(JumpInfo.class.getClassLoader());
    }

    /**
     * Writes only the six string fields, so after a round trip through fromJSON, jump_open_shop is
     * false and jump_info is null. org.json removes a key whose value is null, and fromJSON's
     * optString then turns that missing key into an empty string. Returns an empty string if
     * building the object throws.
     */
    public String toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("uname", uname);
            object.put("phone", phone);
            object.put("is_strong_pass", is_strong_pass);
            object.put("riskCode", riskCode);
            object.put("strong_rule_msg", strong_rule_msg);
            object.put("WMSTOKEN", WMSTOKEN);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Returns null for null or empty text, and also for text that is not a JSON object, after
     * logging the parse error. Missing keys become empty strings, not null. For example,
     * {"uname":"a"} yields uname "a" and phone "".
     */
    public static PassAccount fromJSON(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(account);
            PassAccount passAccount = new PassAccount();
            passAccount.uname = object.optString("uname");
            passAccount.phone = object.optString("phone");
            passAccount.is_strong_pass = object.optString("is_strong_pass");
            passAccount.riskCode = object.optString("riskCode");
            passAccount.strong_rule_msg = object.optString("strong_rule_msg");
            passAccount.WMSTOKEN = object.optString("WMSTOKEN");
            return passAccount;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public String getUname() {
        return uname;
    }

    public String getPhone() {
        return phone;
    }

    public String getStrongRuleMsg() {
        return strong_rule_msg;
    }

    public String getIsStrongPass() {
        return is_strong_pass;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    /**
     * True only for the exact string "1". Null, empty, "0" or any other value gives false.
     */
    public boolean isStrongPass() {
        return !TextUtils.isEmpty(is_strong_pass) && "1".equals(is_strong_pass);
    }

    public void setUname(String name) {
        this.uname = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStrongRuleMsg(String msg) {
        this.strong_rule_msg = msg;
    }

    public void setIsStrongPass(String is_strong_pass) {
        this.is_strong_pass = is_strong_pass;
    }

    public String getWMSTOKEN() {
        return WMSTOKEN;
    }

    public void setWMSTOKEN(String wMSTOKEN) {
        this.WMSTOKEN = wMSTOKEN;
    }

    public boolean isJump_open_shop() {
        return jump_open_shop;
    }

    public void setJump_open_shop(boolean jumpOpenShop) {
        this.jump_open_shop = jumpOpenShop;
    }

    public JumpInfo getJump_info() {
        return jump_info;
    }

    public void setJump_info(JumpInfo info) {
        this.jump_info = info;
    }

    /**
     * Android finds this public static CREATOR field to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<PassAccount> CREATOR = new Creator<PassAccount>() {
        @Override
        public PassAccount createFromParcel(Parcel in) {
            return new PassAccount(in);
        }

        @Override
        public PassAccount[] newArray(int size) {
            return new PassAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as byte 1 or 0. jump_info goes through writeParcelable, which also
     * records its class so the reader can rebuild it, and a null jump_info reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uname);
        parcel.writeString(phone);
        parcel.writeString(strong_rule_msg);
        parcel.writeString(is_strong_pass);
        parcel.writeString(riskCode);
        parcel.writeString(WMSTOKEN);
        parcel.writeByte((byte) (jump_open_shop ? 1 : 0));
        parcel.writeParcelable(jump_info, i);
    }

    /**
     * Lists seven of the fields; WMSTOKEN is not included in this text.
     */
    @Override
    public String toString() {
        return "PassAccount [uname=" + uname + ", phone=" + phone + ", is_strong_pass=" + is_strong_pass + ", riskCode=" + riskCode + ", strong_rule_msg=" + strong_rule_msg + ", jump_open_shop=" + jump_open_shop + ", jump_info=" + jump_info + "]";
    }

    /**
     * Token and URL pair kept in jump_info. It is parcelled as two strings, token first and then
     * url, and its Parcel constructor reads them back in that order. It has no JSON form.
     */
    public static class JumpInfo implements Parcelable {

        private String token;
        private String url;

        protected JumpInfo() {

        }

        protected JumpInfo(Parcel in) {
            token = in.readString();
            url = in.readString();
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "JumpInfo [token=" + token + ", url=" + url + "]";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<JumpInfo> CREATOR = new Creator<JumpInfo>() {
            @Override
            public JumpInfo createFromParcel(Parcel in) {
                return new JumpInfo(in);
            }

            @Override
            public JumpInfo[] newArray(int size) {
                return new JumpInfo[size];
            }
        };
    }

}
