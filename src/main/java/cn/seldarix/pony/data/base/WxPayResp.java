/*
 * Response envelope for WeChat Pay. data.jsApiParameters holds the signed request fields
 * (partnerid, appid, prepayid, noncestr, timestamp, sign) returned by the wx_pay endpoints in
 * BusService.
 */
package cn.seldarix.pony.data.base;

public class WxPayResp extends BaseModel {

    public WxPayEntity data;

    public class WxPayEntity {

        public WxPaySubParameters jsApiParameters;

    }

    public class WxPaySubParameters {

        public String partnerid;

        public String appid;

        public String sign;

        public String prepayid;

        public String signtype;

        public String noncestr;

        public String timestamp;

    }
}
