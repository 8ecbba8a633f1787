/*
 * Profile reply carrying mobile, name, sex and avatar strings for one customer.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class UserInfoModel  extends BaseModel{

    public UserInfoEntity data;

    public class UserInfoEntity {

        public String mobile;
        public String name;
        public String sex;
        public String avatar;
    }
}
