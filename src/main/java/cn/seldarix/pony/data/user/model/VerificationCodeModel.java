/*
 * Reply of both code endpoints; its data is one string.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class VerificationCodeModel extends BaseModel {

    public String data;

}
