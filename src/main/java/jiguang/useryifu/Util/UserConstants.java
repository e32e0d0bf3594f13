/*
 * Persists the signed-in user's profile and app settings in the application's default
 * SharedPreferences, through one lazily created shared instance. Each save method puts one key
 * through a single reused editor and commits at once, so the value is on disk before the call
 * returns. The matching read method returns a fixed default when the key is absent. saveLogin
 * copies a User object field by field through those save methods, and logout empties the whole
 * file, so every getter afterwards falls back to its default.
 */
package jiguang.useryifu.Util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jiguang.useryifu.application.JGApplication;
import jiguang.useryifu.data.User;

public class UserConstants {
    /**
     * Created on the first getInstance call and then kept for the life of the process, so every
     * caller shares the same preferences and editor.
     */
    private static UserConstants mUserConstant = null;
    private SharedPreferences mPreferences;
    /**
     * One editor reused by every save method; because each put is followed straight away by
     * commit, no change is left pending between calls.
     */
    private final SharedPreferences.Editor mEditor;


    public static UserConstants getInstance() {
        if (mUserConstant == null) {
            mUserConstant = new UserConstants();
        }
        return mUserConstant;
    }

    private UserConstants() {
        // Uses the application-level context, so this is the same default preferences file that
        // any other PreferenceManager.getDefaultSharedPreferences call in the app opens.
        mPreferences = PreferenceManager
                .getDefaultSharedPreferences(JGApplication.getContext());
        mEditor = mPreferences.edit();
    }

    /*设置用户名称*/
    public void saveName(String name) {
        mEditor.putString("name", name);
        mEditor.commit();
    }
    /*设置车牌号*/
    public void savePlate(String plate) {
        // Writes the same "mobile" key as saveMobile, so whichever of the two runs last is what
        // mobile() returns.
        mEditor.putString("mobile", plate);
        mEditor.commit();
    }

    /*设置手机号*/
    public void saveMobile(String mobile) {
        mEditor.putString("mobile", mobile);
        mEditor.commit();
    }

    /*设置用户性别*/
    public void saveSex(int sex) {
        mEditor.putInt("sex", sex);
        mEditor.commit();
    }
    /*设置短信开关*/
    public void saveSMS(boolean sms) {
        mEditor.putBoolean("issms", sms);
        mEditor.commit();
    }
    /*设置消息开关*/
    public void saveMSG(boolean msg) {
        mEditor.putBoolean("ismsg", msg);
        mEditor.commit();
    }
    /*设置用户绑定状态*/
    public void saveBind(boolean bind) {
        mEditor.putBoolean("isbind", bind);
        mEditor.commit();
    }
    /*设置用户的头像*/
    public void saveHeadImgUrl(String headImgUrl) {
        mEditor.putString("headimgurl", headImgUrl);
        mEditor.commit();
    }

    /*设置用户id*/
    public void saveUserID(String userID) {
        mEditor.putString("userid", userID);
        mEditor.commit();
    }

    /*设置用户token*/
    public void saveToken(String token) {
        mEditor.putString("token", token);
        mEditor.commit();
    }

    /*设置到期时间*/
    public void saveExpire(String expire) {
        mEditor.putString("expire", expire);
        mEditor.commit();
    }

    public void saveEmail(String email) {
        mEditor.putString("email", email);
        mEditor.commit();
    }

    /*设置用户是不是第一次登陆*/
    public void saveIsNew(int isNew) {
        // Only 1 maps to true: saveIsNew(1) stores true, while 0, 2 or -1 all store false.
        mEditor.putBoolean("isnew", isNew == 1 ? true : false);
        mEditor.commit();
    }
    public void savePswd(String pswd) {
        mEditor.putString("pswd", pswd);
        mEditor.commit();
    }
    public void saveRegion(String region) {
        mEditor.putString("region", region);
        mEditor.commit();
    }
    public void saveAdress(String address) {
        mEditor.putString("address", address);
        mEditor.commit();
    }

    public void saveQrcode(String qrcode) {
        mEditor.putString("qrcode", qrcode);
        mEditor.commit();
    }
    public void saveAddFriend(Boolean addfriend) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException; the
        // same holds for the other Boolean save methods and for the Integer ones with putInt.
        mEditor.putBoolean("addfriend",addfriend);
        mEditor.commit();
    }
    public void saveAddPhone(Boolean addphone) {
        mEditor.putBoolean("addphone", addphone);
        mEditor.commit();
    }

    public void saveMessageType(Boolean messagetype) {
        mEditor.putBoolean("messagetype", messagetype);
        mEditor.commit();
    }
    public void saveSoundType(Boolean soundtype) {
        mEditor.putBoolean("soundtype", soundtype);
        mEditor.commit();
    }
    public void saveShockType(Boolean shocktype) {
        mEditor.putBoolean("shocktype", shocktype);
        mEditor.commit();
    }

    public void saveIm(String im) {
        mEditor.putString("im", im);
        mEditor.commit();
    }
    public void saveRoomId(String roomid) {
        mEditor.putString("roomid", roomid);
        mEditor.commit();
    }
    public void saveZiDong(Boolean zidong) {
        mEditor.putBoolean("zidong", zidong);
        mEditor.commit();
    }
    public void saveType(Boolean type) {
        mEditor.putBoolean("type", type);
        mEditor.commit();
    }

    public void saveStartnum(String startnum) {
        mEditor.putString("startnum", startnum);
        mEditor.commit();
    }
    public void saveEndnum(String endnum) {
        mEditor.putString("endnum", endnum);
        mEditor.commit();
    }
    public void saveChaoshi(String chaoshi) {
        mEditor.putString("chaoshitime",chaoshi);
        mEditor.commit();
    }
    public void saveJianGe(String jiange) {
        mEditor.putString("jiange", jiange);
        mEditor.commit();
    }
    public void saveQiangbao(Boolean qiangbao) {
        mEditor.putBoolean("qiangbao", qiangbao);
        mEditor.commit();
    }
    public void saveYuyin(Boolean yuyin) {
        mEditor.putBoolean("yuyin", yuyin);
        mEditor.commit();
    }
    public void saveRpnum(Integer rpnum) {
        mEditor.putInt("rpnum",rpnum);
        mEditor.commit();
    }
    public void saveMoneyMin(Integer mimum) {
        mEditor.putInt("moneymin", mimum);
        mEditor.commit();
    }
    public void saveMoneyMax(Integer mamum) {
        mEditor.putInt("moneymax", mamum);
        mEditor.commit();
    }


    /**
     * Copies fifteen User fields, each through its own save method and so its own commit. The city
     * goes under the "address" key. Region, token, email and the timer settings are not touched,
     * so they keep whatever was stored before.
     */
    public void saveLogin(User mUserData){
        saveUserID(mUserData.getId());
        saveName(mUserData.getNickName());
        saveSex(mUserData.getGender());
        savePswd(mUserData.getPassword());
        saveHeadImgUrl(mUserData.getAvatarUrl());
        saveMobile(mUserData.getPhone());
        saveAdress(mUserData.getCity());
        saveQrcode(mUserData.getQrcode());
        saveAddFriend(mUserData.getAddFriend());
        saveAddPhone(mUserData.getAddPhone());
        saveMessageType(mUserData.getMessageType());
        saveSoundType(mUserData.getSoundType());
        saveShockType(mUserData.getShockType());
        saveIm(mUserData.getIm());
        saveQiangbao(mUserData.getQiangbao());
    }

    /*清除所有保存的用户数据*/
    public void logout() {
        // clear followed by commit removes every key in the default preferences file, not just the
        // login fields; settings such as qiangbao, zidong and yuyin are removed too.
        mEditor.clear();
        mEditor.commit();
    }


    public boolean qiangbao() {
        return mPreferences.getBoolean("qiangbao", false);
    }
    public String name() {
        // String getters like this one return null when the key was never saved or has been
        // cleared by logout.
        return mPreferences.getString("name", null);
    }
    /**
     * 获取手机号（车牌号也保存在同一项）
     * @return
     */
    public String mobile() {
        return mPreferences.getString("mobile", null);
    }
    public String pswd() {
        return mPreferences.getString("pswd", null);
    }

    public String roomid() {
        return mPreferences.getString("roomid", null);
    }
    public String startnum() {
        return mPreferences.getString("startnum", null);
    }
    public String endnum() {
        return mPreferences.getString("endnum", null);
    }
    public String chaoshitime() {
        return mPreferences.getString("chaoshitime", null);
    }
    public String jiange() {
        return mPreferences.getString("jiange", null);
    }
    public int sex() {
        // Returns 0 when no gender has been saved.
        return mPreferences.getInt("sex", 0);
    }
    public boolean zidong() {
        return mPreferences.getBoolean("zidong", false);
    }
    public boolean type() {
        return mPreferences.getBoolean("type", false);
    }
    public boolean msg() {
        return mPreferences.getBoolean("ismsg", false);
    }
    public boolean sms() {
        return mPreferences.getBoolean("issms", false);
    }
    public String im() {
        return mPreferences.getString("im", null);
    }

    public boolean login() {
        // Reads "islogin", a key that saveLogin does not set; the result stays false until
        // something stores true under it.
        return mPreferences.getBoolean("islogin", false);
    }

    public boolean addfriend() {
        return mPreferences.getBoolean("addfriend", false);
    }
    public boolean addphone() {
        return mPreferences.getBoolean("addphone", false);
    }
    public boolean messagetype() {
        return mPreferences.getBoolean("messagetype", false);
    }
    public boolean soundtype() {
        return mPreferences.getBoolean("soundtype", false);
    }
    public boolean shocktype() {
        return mPreferences.getBoolean("shocktype", false);
    }
    public String qrcode() {
        return mPreferences.getString("qrcode", null);
    }
    /**
     * 获取是否绑定状态
     * @return
     */
    public boolean isbind() {
        return mPreferences.getBoolean("isbind", false);
    }
    /**
     * 获取头像地址
     * @return
     */
    public String headImgUrl() {
        return mPreferences.getString("headimgurl", null);
    }
    public String userid() {
        return mPreferences.getString("userid", null);
    }
    public String email() {
        return mPreferences.getString("email", null);
    }
    public String region() {
        return mPreferences.getString("region", null);
    }
    public String address() {
        return mPreferences.getString("address", null);
    }
    public String token() {
        return mPreferences.getString("token", null);
    }

    public String expireMentor() {
        return mPreferences.getString("expire", null);
    }

    public boolean isNew() {
        // Defaults to true, so a fresh install or a cleared file reads as a first login until
        // saveIsNew stores a value.
        return mPreferences.getBoolean("isnew", true);
    }
    public boolean isyuyin() {
        // Also defaults to true, unlike the other boolean settings here, which default to false.
        return mPreferences.getBoolean("yuyin", true);
    }
    public Integer rpnum() {
        // The stored int is boxed on return, so callers get 0 rather than null when nothing was
        // saved; moneymin and moneymax behave the same way.
        return mPreferences.getInt("rpnum", 0);
    }
    public Integer moneymin() {
        return mPreferences.getInt("moneymin", 0);
    }
    public Integer moneymax() {
        return mPreferences.getInt("moneymax", 0);
    }
}
