/*
 * Credit reply whose data field is one string.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class CreditInfoModel extends BaseModel {

    public String data;
}
