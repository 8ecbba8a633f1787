/*
 * Adds nothing to BaseModel; it only gives the type its own name.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class AliPayResp extends BaseModel {
}
