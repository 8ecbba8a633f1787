/*
 * Reply whose data is a single boolean flag.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class PayVerificationCodeModel extends BaseModel{

    public boolean data;
}
