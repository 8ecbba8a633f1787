/*
 * Keeps the logged-in user's profile in one lazily created instance that is backed by Hawk
 * storage. The constructor reads the login entity stored under PREF_LOGIN and, if one is present,
 * copies its fields through restore. setLoginData stores a new entity and copies it in the same
 * way. clear deletes the stored keys and drops the instance, so the next get() builds a fresh,
 * logged-out instance from the now-empty storage.
 */
package cn.seldarix.pony.data.prefs;

import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.LoginModel;

import com.orhanobut.hawk.Hawk;

public class OrdinaryUserPrefs {

    private static volatile OrdinaryUserPrefs ourInstance;
    private String sex = "";
    private String avatar;
    private String nickName;
    private String userPhone;
    private String userId;
    private int orderNum;
    private boolean isLoggedIn = false;


    private OrdinaryUserPrefs() {
        LoginModel.LoginEntity entity = Hawk.get(HawkUtils.PREF_LOGIN);
        // The logged-in state comes only from whether an entity is stored, not from any field of
        // it.
        isLoggedIn = entity != null;
        if (isLoggedIn) {
            restore(entity);
        }
    }

    /**
     * Double-checked locking: the volatile field makes a second thread see a fully built instance,
     * and the inner check stops two threads from both constructing one.
     */
    public static OrdinaryUserPrefs get() {
        if (ourInstance == null) {
            synchronized (OrdinaryUserPrefs.class) {
                if (ourInstance == null) {
                    ourInstance = new OrdinaryUserPrefs();
                }
            }
        }
        return ourInstance;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }


    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * The stored entity and isLoggedIn are set before order_number is parsed, so a non-numeric
     * value throws after the login is already persisted. userPhone is left untouched here; it is
     * only read in restore.
     */
    public void setLoginData(LoginModel.LoginEntity loginData) {
        isLoggedIn = true;
        Hawk.put(HawkUtils.PREF_LOGIN, loginData);
        userId = loginData.customer_id;
        sex = loginData.sex;
        orderNum = Integer.valueOf(loginData.order_number);
        nickName = loginData.name;
        avatar = loginData.avatar;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void clear() {
        isLoggedIn = false;
        Hawk.delete(HawkUtils.PREF_LOGIN);
        Hawk.delete(HawkUtils.PREF_AVATAR);
        // Callers still holding the old instance keep its stale fields; only callers that go
        // through get() see the reset.
        ourInstance = null;
    }

    public void restore(LoginModel.LoginEntity entity) {
        userId = entity.customer_id;
        orderNum = Integer.valueOf(entity.order_number);
        avatar = entity.avatar;
        nickName = entity.name;
        sex = entity.sex;
        // The phone number lives under its own Hawk key, separate from the login entity.
        userPhone = Hawk.get(HawkUtils.PREF_USER_PHONE);
    }
}
