/*
 * Lists server endpoints as interface constants. Most are relative paths appended to baseUrl,
 * while the IP lookup and three map entries are full addresses that already carry a scheme and
 * host. Paths are grouped by product area: carpool, charter, activities, bus, train, invoices and
 * hotels, with a wx_pay and an ali_pay path for most payment flows. All fields are compile-time
 * constants, so their values are copied into calling classes at compile time, and callers must be
 * rebuilt after a change.
 */
package cn.seldarix.pony.data.config;

public interface NetUrl {
    String config = "configs/global_conf";
    String CHECK_UPDATE = "configs/is_update";
    boolean useHttps = true;
    /**
     * Chosen at compile time from useHttps; both forms end in a slash, so joining with a relative
     * path such as configs/global_conf yields exactly one slash between them.
     */
    String baseUrl =
            useHttps ? "https://api05.sample-travel.example/android/v5_9/" : "http://api05.sample-travel.example/android/v5_9/";

    boolean isDebug = false;

    String confirmCarpoolSingePrice = "prices/carpool_price";
    /**
     * Separate from confirmCarpoolSingePrice above; each name reaches its own path.
     */
    String v3confirmCarpoolSingePrice = "prices/carpool";

    String createCarpoolOrder = "orders/create_carpool_order";

    String joinCarpool = "orders/join_carpool_order";

    String searchCarpoolOrder = "orders/search_carpool_orders";

    String carpoolDetail = "";

    /**
     * Ends in a slash, so anything appended becomes a further path segment.
     */
    String carpoolOrderDetail = "orders/carpool_order_details/";

    String queryNearByCarpoolOrder = "customers/carpool_order_nearby";

    String chargeVerify = "customers/verify_id";

    String chargesRecord = "customers/charges"; // 充值记录

     /* 支付宝第三方登录*/
    String ctauth_login = "customers/xlogin";

    String noticesMessage = "notices/all";

    String orderTips = "configs/order_notice";

    /**
     * orders/my here and orders3/my in activityOrder are different endpoints, told apart only by
     * the digit in the prefix.
     */
    String getV3OrderList = "orders/my";        // 分页加载

    String activityOrder = "orders3/my";

    String activityCreditPay = "orders3/credit_pay";

    /**
     * 拼车
     */
    String getOrderList = "orders/customer_orders";

    String cancelOrder = "orders/join_item_cancel";

    /**
     * Payment paths come in pairs per flow, one under wx_pay and one under ali_pay with the same
     * suffix, as here with order_pay.
     */
    String getWxSign = "wx_pay/order_pay";
    String getAliSign = "ali_pay/order_pay";

    String getWxSignWithInvoice = "wx_pay/invoice";
    String getAliSignWithInvoice = "ali_pay/invoice";

    String getCouponList = "coupons/customer_coupons";

    String comment = "comments/add";
    String message = "order_words/add";

    String complain_add = "complains/add";

    /**
     * A full address with its own host, so prefixing it with baseUrl would not produce a usable
     * address.
     */
    String getMyIp = "http://pv.sohu.com/cityjson?ie=utf-8";

    String AIRPORT_ORDER = "orders/creation";
    /**
     * Login, code, profile and credit paths below use customers/, while payment and coupon paths
     * use their own prefixes.
     */
    String login = "customers/login";
    String GetVCode = "customers/vcode";
    String GetCode = "customers/phone_verify";
    String UploadProfile = "customers/update_profile";
    String user_profile = "customers/profile";
    String payByCredit = "orders/pay_by_credit";
    String rechargeByWeChat = "wx_pay/charge_pay";
    String rechargeByAli = "ali_pay/charge_pay";
    String credit = "customers/credit";
    String recommendCoupon = "coupons/recommend_coupon";
    String convert_allowance = "cash_coupons/charge";
     /*      CONFIG API*        */

    String SPLASH_ACTIVITY = "configs/boot_media";

    String REGIONS = "configs/regions";
    String HOT_REGIONS = "configs/hot_regions";

    String DAY_CHARTER_PRICE = "prices/dayrent";

    String v3charterCarPrice = "prices/car_charter";
    /**
     * charterCarPrice and v3charterCarPrice above are different paths.
     */
    String charterCarPrice = "prices/car_charter_price";

    String charterCarTypes = "cars/types";

    String charterOrder = "orders/create_car_charter_order";

    String charterOrderDetail = "orders/car_charter_order_details";

    String CAR_REGIONS = "configs/car_regions";
    /**
     * Same path as ACTIVITY_RECOMMEND below; editing one constant does not change the other.
     */
    String HOT_ACTIVITY = "activities/recommended";
    String TconfigRIP_SPOT = "configs/city_shows";
    String AIRPORT_LIST = "configs/airports";
    String AIRPORT_PRICES = "prices/airport";
    String TRAVEL_LIST = "activities/travels";
    String TRAVEL_DETAIL = "activities/travel_details";
    String CUSTOM_PLANNING_OPTIONS = "activities/travel_planning_options";
    String CUSTOM_PLANNING_ORDER = "activities/create_travel_planning";
    String CONCERT_LIST = "activities/concerts";
    String CONCERT_ITEMS = "activities/concert_items";
    String MARATHONS_LIST = "activities/marathons";
    String MARATHON_DETAIL = "activities/marathon_details";
    String COO_PROJECT = "activities/coprojects";
    String GOLVES_LIST = "activities/golves";
    String GOLVES_DETAIL = "activities/golf_details";
    String CONFIG_AREA = "configs/area";
    // 新加的服务项目接口 activity
    String ACTIVITY_ALL = "activities/listall"; // 所有子项目
    String ACTIVITY_RECOMMEND = "activities/recommended"; // 推荐列表
    String ACTIVITY_TYPES = "activities/types"; // 子项目元素
    String ACTIVITY_DETAIL = "activities/concerts_details"; // 演唱会详情
    String ACTIVITY_CONSULT = "activities/consult"; // 咨询，试用于除 演唱会以外

    String ACTIVITY_PAY_BY_WECHAT = "wx_pay/activity"; // 安卓微信
    String ACTIVITY_PAY_BY_ALI = "ali_pay/activity"; // 安卓支付宝

    String ACTIVITY_CREATE = "orders3/creation"; // 创建订单

    String ORDER_DETAIL = "orders/details"; // 订单详情

    String OTHER_ACTIVITY_DETAIL = "activities/details"; // 其它项目详情


    // 车站相关,地址
    // 国家列表
    String CONFIG_CITIES = "configs/cities";

    // 国家,地区,街道
    String MAP_AUTO_TEXT = "http://gmap.sample-travel.example/auto";

    // 标记地址详情
    String MAP_ADDRESS_DETAIL = "http://gmap.sample-travel.example/details";

    // 时间,距离计算
    String MAP_CAL_DISTANCE = "http://gmap.sample-travel.example/distance";

    /**
     * Unlike the three full map addresses above, this and MAP_NEARBY are relative paths on
     * baseUrl.
     */
    String MAP_DISTANCE = "maps/g_place_distance";
    String MAP_NEARBY = "maps/g_place_nearby";

    // 支付
    String bus_wx_pay = "wx_pay/bus_pay";
    /**
     * Bus orders use the orders2 family for creation, credit payment and listing, apart from the
     * orders paths used elsewhere.
     */
    String bus_order_creation = "orders2/creation";

    String bus_ali_pay = "ali_pay/bus_pay";

    String bus_credit = "orders2/pay_by_credit";

    String bus_orders = "orders2/customer_orders";

    // 路线包车接口
    String bus_by_HuaTong = "bus/car_routes";
    String bus_cities = "bus/cities";

    String bus_route_filter_result = "bus/routes";

    // 列车
    String trainRuns = "trains/runs";
    String trainPassenger = "trains/passengers";
    String addPassenger = "trains/add_passenger";

    String trainOrder = "trains/order";
    String trainOrderStatus = "trains/order_status";

    // 加盟商
    String allOpenedCities = "configs/all_opened_cities";

    /**
     * The bus2 group covers stations, regions, runs and orders, with its own wx_pay/bus2 and
     * ali_pay/bus2 payment paths, separate from the bus group above.
     */
    String bus2_stations = "bus2/stations";
    String bus2_regions = "bus2/regions";
    String bus2_runs = "bus2/runs";
    String bus2_order = "bus2/order";
    String bus2_wxPay = "wx_pay/bus2";
    String bus2_aliPay = "ali_pay/bus2";

    String PASSENGER_RULES = "configs/passenger_rules"; // 乘车人规则

    // 助手
    String INVOICES = "invoices/orders";
    String INVOICES_HISTORY = "invoices/histories";
    String INVOICES_CREATION = "invoices/creation";

    /**
     * Invoice-bearing credit payment sits under invoices, not under orders like payByCredit.
     */
    String payByCreditWithInvoice = "invoices/pay_by_credit";

    String CREATE_HX_CHAT_GROUP = "customers/get_chat_group"; // 环信聊天

    // 酒店
    String HOTELS_CITIES = "hotels/cities";
    String HOTELS_SEARCH = "hotels/search";
    String HOTEL_DESCRIPTION = "hotels/description";
    String HOTEL_FACILITY = "hotels/facility";
    String HOTEL_GALLERY = "hotels/images";
    String HOTEL_POLICY = "hotels/policy";

    /**
     * Room search sits under hotels/ like the hotel detail paths, while hotel payment uses the
     * shared wx_pay and ali_pay prefixes.
     */
    String ROOMS_SEARCH = "hotels/room_search";
    String HOTEL_ORDER = "hotels/order";
    String HOTEL_ORDER_PAY_BY_ALI = "ali_pay/hotel";
    String HOTEL_ORDER_PAY_BY_WX = "wx_pay/hotel";
    String HOTEL_ORDER_LIST = "hotels/orders";
    String HOTEL_ORDER_DETAIL = "hotels/order_details";

    // 删除订单
    String DELETE_ORDER = "orders/remove";
}
