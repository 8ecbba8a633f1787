/*
 * Login reply: customer id, mobile, name, avatar, sex, scid, an is_uploaded_avatar flag and
 * order_number, all as strings.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class LoginModel extends BaseModel {

    public LoginEntity data;

    public class LoginEntity {
        public String customer_id;
        public String mobile;
        public String name;
        public String avatar;
        public String sex;
        public String scid;
        public String is_uploaded_avatar;

        public String order_number;
    }
}
