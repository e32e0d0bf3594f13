package jiguang.useryifu.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * A group red packet's details (not wrapped): total zong, lingqu taken so far, size parts, and
 * entity the grabs in order (null while there are none).
 */
public class RpInfo {

    private int code;
    private String msg;
    private BigDecimal zong;
    private BigDecimal lingqu;
    private int size;
    private String remarks;
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BigDecimal getZong() {
        return zong;
    }

    public BigDecimal getLingqu() {
        return lingqu;
    }

    public int getSize() {
        return size;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * One grab; yunqiwang is set to "1" on the luckiest one by the screen.
     */
    public static class EntityBean {
        private String im;
        private String nick_name;
        private String avatar;
        private String money;
        private String time;
        private String yunqiwang;

        public String getIm() {
            return im;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getYunqiwang() {
            return yunqiwang;
        }

        public void setYunqiwang(String yunqiwang) {
            this.yunqiwang = yunqiwang;
        }
    }
}
