/*
 * Order message reply whose data is one string.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class OrderWordModel extends BaseModel {

    public String data;

}
