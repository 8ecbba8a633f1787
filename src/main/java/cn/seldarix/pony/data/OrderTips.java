/*
 * Response model for the order notice call, where data carries the payload as one string.
 */
package cn.seldarix.pony.data;

import cn.seldarix.pony.data.base.BaseModel;

public class OrderTips extends BaseModel {
    public String data;
}
