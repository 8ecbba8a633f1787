/*
 * Reply of the charges call: a credit string plus a list of charge records, each holding amount,
 * platform, transaction id and timestamps as strings.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class ChargesRecordModel extends BaseModel {

    public ChargesModel data;

    public class ChargesModel {

        public String credit;

        public List<ChargesEntity> charges_list;
    }

    public class ChargesEntity {
        public String amount;
        public String customer_id;
        public String platform;
        public String created_at;
        public String id;
        public String transaction_id;
        public String updated_at;
    }
}
