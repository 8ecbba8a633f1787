/*
 * Order-creation response whose data holds a single string from the server.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.BaseModel;

public class CreateCarpoolModel extends BaseModel {

    public String data;
}
