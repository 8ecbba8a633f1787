/*
 * Response model for createCharterOrder whose data is a single string, next to what BaseModel
 * carries.
 */
package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.BaseModel;

public class CreateCharterOrder extends BaseModel {

    public String data;

}
