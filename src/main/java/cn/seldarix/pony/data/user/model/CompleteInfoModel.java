/*
 * Reply of the profile update, carrying the stored avatar, name and sex.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class CompleteInfoModel extends BaseModel{


    public CompleteInfoEntity data;

    public class CompleteInfoEntity {
        public String avatar;
        public String name;
        public String sex;
    }
}
