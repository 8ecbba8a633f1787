/*
 * Extends the shared base model with a single string field, data.
 */
package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.data.base.BaseModel;

public class BusOrderCreationResult extends BaseModel {
    public String data;
}
