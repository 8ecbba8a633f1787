/*
 * Payment response whose data carries order ids and the Alipay URL parameter string.
 */
package cn.seldarix.pony.data.base;

public class AliPayModel extends BaseModel {

    public AliPayEntity data;

    public class AliPayEntity{
        public String order_id;
        public String order_pay_id;
        public String Alipay_url_param;
    }
}
