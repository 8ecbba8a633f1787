/*
 * Response model for the IP lookup, holding ip and isp_id strings under data.
 */
package cn.seldarix.pony.data;

import cn.seldarix.pony.data.base.BaseModel;

public class IpResultModel extends BaseModel{

    public IpModel data;

    public class IpModel {
        public String ip;
        public String isp_id;
    }

}
