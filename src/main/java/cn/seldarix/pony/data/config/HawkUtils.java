/*
 * Defines string key constants, grouped by feature in the block comments: bus, day charter, login
 * and user state, concerts, orders, addresses, invoices, routes and hotels. Every value is a
 * distinct string, and all but three equal their own field name, so an entry saved under a key can
 * be traced to its field by text search. Only three fields are final; the rest are mutable
 * statics, so assigning one anywhere changes the key seen by every later reader in the process.
 */
package cn.seldarix.pony.data.config;

/**
 * Contains static String fields only, with no methods, so members are used through the class name.
 */
public class HawkUtils {
    /**
     * ----------------Bus Preferences----------------------
     */
    public static String PREF_BUS_OPTION = "PREF_BUS_OPTION";
    /**
     * PREF_BUS_DEPARTURE_ID and PREF_DEPARTURE_ID further down are different strings, so a value
     * saved for the bus flow is not found under the general key.
     */
    public static String PREF_BUS_DEPARTURE_ID = "PREF_BUS_DEPARTURE_ID";
    public static String PREF_BUS_DESTINATION_ID = "PREF_BUS_DESTINATION_ID";
    public static String PREF_IS_RETURN_ROUTE = "PREF_IS_RETURN_ROUTE";
    /**
     * PREF_IS_RETURN_ROUTE and PREF_BUS_OPTION_IS_RETURN are separate keys; a flag stored under
     * one is not visible under the other.
     */
    public static String PREF_BUS_OPTION_IS_RETURN = "PREF_BUS_OPTION_IS_RETURN";
    public static String PREF_BUS_DEPARTURE_DATE = "PREF_BUS_DEPARTURE_DATE";
    public static String PREF_BUS_ADDRESS = "PREF_BUS_ADDRESS";
    public static String PREF_BUS_ADDRESS_INFO = "PREF_BUS_ADDRESS_INFO";
    public static String PREF_BUS_PASSENGER_INFO = "PREF_BUS_PASSENGER_INFO";
    public static String PREF_BUS_HK_ADDRESS = "PREF_BUS_HK_ADDRESS";
    public static String PREF_BUS_ORDER_ID = "PREF_BUS_ORDER_ID";
    public static String PREF_SEARCH_ADDRESS = "PREF_SEARCH_ADDRESS";
    public static String PREF_LOCATION = "PREF_LOCATION";
    public static String PREF_SEARCH_CITY = "PREF_SEARCH_CITY";
    public static String PREF_INSTALL_CHANNEL = "PREF_INSTALL_CHANNEL";
    public static String PREF_CHANGE_ADDRESS = "PREF_CHANGE_ADDRESS";

    /**
     * -------------- day charter Preferences------------------
     */
    public static String PREF_PAY_INFORMATION = "PREF_PAY_INFORMATION";
    /**
     * Together with PREF_PAY_INFORMATION above, these form the day-charter group named by the
     * block comment.
     */
    public static String PREF_DAY_CHARTER_IS_IN_HK = "PREF_DAY_CHARTER_IS_IN_HK";
    public static String PREF_MODE_GOING_DATE = "PREF_MODE_GOING_DATE";
    public static String PREF_CURRENT_SELECTED_TIME = "PREF_CURRENT_SELECTED_TIME";


    /**
     * -----------------------Main Preferences-------------------
     */
    public static String PREF_FRIST_INSTALL = "PREF_FRIST_INSTALL"; //是否是第一次安装app
    public static String PREF_USER_INFO = "PREF_USER_INFO"; //用户信息
    public static String PREF_APK_SRC = "PREF_APK_SRC"; //apk下载地址
    public static String PREF_TRADABLE = "PREF_TRADABLE"; //是否可交易
    public static String PREF_LOGIN = "PREF_LOGIN"; //是否登录
    public static String PREF_CONCERT_VENUE = "PREF_CONCERT_VENUE";
    public static String PREF_NICKNAME = "PREF_NICKNAME";
    public static String PREF_NOTICE_MESSAGE_COUNT = "PREF_NOTICE_MESSAGE_COUNT";
    public static String PREF_AVATAR = "PREF_AVATAR";
    /**
     * Breaks the naming pattern: the value is a dotted string unrelated to the field name, so
     * searching for the field name's text will not find code that uses the raw value.
     */
    public static String XG_NOTIFIC_CLICK_RESULT = "tag.tpush.NOTIFIC";
    public static String PREF_USER_PHONE = "PREF_USER_PHONE";
    public static String PREF_LOGIN_TIME = "PREF_LOGIN_TIME";
    public static String PREF_IS_FIRST_START_APP = "PREF_IS_FIRST_START_APP"; //是否是第一次启动app
    public static String PREF_VERSION_TAG = "PREF_VERSION_TAG"; //版本标识
    public static String PREF_AIRPORT_TYPE = "PREF_AIRPORT_TYPE"; //接送机类型


    /**
     * 首页
     */
    public static String PREF_CITY_NAME = "PREF_CITY_NAME"; //城市名
    public static String PREF_AREA_ID = "PREF_AREA_ID"; //地区id


    /**
     * 演唱会列表
     */
    public static String CONCERT_ID = "CONCERT_ID"; //演唱会id
    public static String PREF_SELECT_REGIONS = "PREF_SELECT_REGIONS"; //记录选中城市id
    public static String PREF_SELECT_CONCERT = "PREF_SELECT_CONCERT";
    public static String PREF_SELECT_CONCERT_ITEM = "PREF_SELECT_CONCERT_ITEM";
    public static String PREF_SELECT_CONCERT_PRICE = "PREF_SELECT_CONCERT_PRICE";


    /**
     * 演唱会详情
     */
    public static String PREF_TICKET_PLACE = "PREF_TICKET_PLACE"; //取票地址
    public static String PREF_ORDER_PRICE = "PREF_ORDER_PRICE"; //价格

    /**
     * 订单列表
     */
    public static String PREF_ORDER_STATUS = "PREF_ORDER_STATUS";


    /**
     * 创建订单界面
     */
    public static String PREF_REGIONS = "PREF_REGIONS"; //选中的城市信息
    public static String PREF_DATE_LIMIT_NOTICE = "PREF_DATE_LIMIT_NOTICE"; //选择日期超过有效期提示
    public static String PREF_REGIONS_ID = "PREF_REGIONS_ID"; //选中的城市信息
    public static String PREF_REGIONS_NATIONAL_PAVILION = "PREF_REGIONS_NATIONAL_PAVILION"; //选中的行政区
    public static String PREF_ORDER_PARAMS = "PREF_ORDER_PARAMS"; //创建订单所需实体类
    public static String PREF_ORDER_INFORMATION = "PREF_ORDER_INFORMATION"; //确认订单信息
    public static String BUNDLE_PAY_INFO = "BUNDLE_PAY_INFO"; //传给支付的支付信息
    public static String PREF_ENTRY_CREATE_ORDER_TYPE = "PREF_ENTRY_CREATE_ORDER_TYPE"; //进入创建订单界面的类型
    public static String PREF_AMOUNT_ISLAND = "PREF_AMOUNT_ISLAND"; //选择的岛内人数
    public static String PREF_AMOUNT_HOLIDAY = "PREF_AMOUNT_HOLIDAY"; //选择的假日人数
    public static String PREF_AMOUNT_OUTWORKING = "PREF_AMOUNT_OUTWORKING"; //选择的加班人数

    /**
     * Final, and its value is the shorter PREF_CONFIG rather than the field name, so any lookup by
     * literal text must use PREF_CONFIG.
     */
    public static final String PREF_OVERALL_CONFIG = "PREF_CONFIG";


    /**
     * 分享演示的webUrl
     */
    public static String PREF_WEB_URL = "PREF_WEB_URL";
    /**
     * Read as a pair with PREF_WEB_URL; they are separate keys, so a title and URL saved together
     * need two writes.
     */
    public static String PREF_WEB_TITLE = "PREF_WEB_TITLE";


    /**
     * 地址选择
     */
    public static String PREF_DEPARTURE_ID = "PREF_DEPARTURE_ID";
    /**
     * Departure, destination and current address each have their own key, separate from the
     * bus-flow address keys at the top.
     */
    public static String PREF_DEPARTURE_INFO = "PREF_DEPARTURE_INFO";
    public static String PREF_DESTINATION_INFO = "PREF_DESTINATION_INFO";
    public static String PREF_CURRENT_ADDRESS = "PREF_CURRENT_ADDRESS";

    /**
     * 包车搜索地址数据
     */
    public static String PREF_SEARCH_ADDRESS_ENTRY = "PREF_SEARCH_ADDRESS_ENTRY";
    public static String PREF_AREA_SELECT_ENTRY = "PREF_AREA_SELECT_ENTRY";
    public static String BUNDLE_AREA_TYPE = "BUNDLE_AREA_TYPE";
    public static String PREF_AREA_TYPE = "PREF_AREA_TYPE";
    public static String PREF_SZ_HK_DISTANCE = "PREF_SZ_HK_DISTANCE";// 深圳到香港的距离

    /**
     * 路线包车
     */
    public static String PREF_IS_PACKAGE_TICKET = "PREF_IS_PACKAGE_TICKET";
    public static String PREF_IS_CHILDREN_TICKET = "PREF_IS_CHILDREN_TICKET";
    /**
     * Differs from PREF_ENTRY_CREATE_ORDER_TYPE in the create-order group; the two strings do not
     * share stored values.
     */
    public static String PREF_ENTRY_CREATE_ORDER = "PREF_ENTRY_CREATE_ORDER";

    /**
     * 助手中心
     */
    public static String PREF_ORDER_LEFT_SEAT = "PREF_ORDER_LEFT_SEAT";
    public static String PREF_ORDER_TIME = "PREF_ORDER_TIME";
    public static String PREF_ORDER_TYPE = "PREF_ORDER_TYPE";
    /**
     * ORDER_TYPE and PREF_ORDER_TYPE just above are distinct strings despite the shared stem.
     */
    public static String ORDER_TYPE = "ORDER_TYPE";
    public static String PREF_ORDER_TITILE = "PREF_ORDER_TITILE";
    /**
     * Distinct from PREF_BUS_ORDER_ID, so general and bus order ids are kept apart.
     */
    public static String PREF_ORDER_ID = "PREF_ORDER_ID";
    public static String PREF_ORDER_DEPATURE_PLACE = "PREF_ORDER_DEPATURE_PLACE";
    public static String PREF_ORDER_DESTATION_PLACE = "PREF_ORDER_DESTATION_PLACE";
    public static String PREF_NEAR_ORDERS = "PREF_NEAR_ORDERS";

    /**
     * The value carries a PREF_ prefix that the field name lacks; use the value as written when
     * matching by text.
     */
    public static String USER_LOGIN_ANOTHER_DEVICES = "PREF_USER_LOGIN_ANOTHER_DEVICES";
    public static String IS_DEPARTURE_IN_HK_MACAO = "IS_DEPARTURE_IN_HK_MACAO";
    public static String BUS_DEPARTURE_DATE = "BUS_DEPARTURE_DATE";
    public static String BUS_ORDER_DETAIL = "BUS_ORDER_DETAIL";
    public static String PREF_SERVICE_TYPE = "PREF_SERVICE_TYPE";
    /**
     * PREF_SERVICE_TYPE and its suffixed forms 1 to 3 are four separate keys; no value is shared
     * among them.
     */
    public static String PREF_SERVICE_TYPE_1 = "PREF_SERVICE_TYPE_1";
    public static String PREF_SERVICE_TYPE_2 = "PREF_SERVICE_TYPE_2";
    public static String PREF_SERVICE_TYPE_3 = "PREF_SERVICE_TYPE_3";

    /**
     * 拼车
     */
    public static final String PREF_TRANSFORM_ORDER = "PREF_TRANSFORM_ORDER";
    /**
     * 首页闪屏url
     */
    public static final String PREF_SPLASH_MEDIA = "PREF_SPLASH_MEDIA";

    public static String PREF_SEARCH_CONDITION = "PREF_SEARCH_CONDITION";

    public static String PREF_CHECKED_ORDERS = "PREF_CHECKED_ORDERS";
    /**
     * Invoice selection: the checked orders, the checked invoice amount, the invoice itself and
     * its type each get a key.
     */
    public static String PREF_CHECKED_INVOICES_AMOUNT = "PREF_CHECKED_INVOICES_AMOUNT";
    public static String PREF_INVOICE = "PREF_INVOICE";
    public static String PREF_INVOICE_TYPE = "PREF_INVOICE_TYPE";

    /**
     * Route keys; the tab position key is separate from the route data key.
     */
    public static  String PREF_ROUTE = "PREF_ROUTE";
    public static String PREF_ROUTE_TAB_POSITION = "PREF_ROUTE_TAB_POSITION";

    public static String PREF_IS_PROVIDE_JAVASCRIPT_INTERFACE = "PREF_IS_PROVIDE_JAVASCRIPT_INTERFACE";

    public static String CALL_STATE = "CALL_STATE";

    /**
     * Hotel keys drop the PREF_ prefix but, like most fields here, repeat the field name as the
     * value.
     */
    public static String HOTEL_ID="HOTEL_ID";
    public static String HOTEL_SELECTED_DATES="HOTEL_SELECTED_DATES";
    public static String HOTEL_DATE_SELECTOR = "HOTEL_DATE_SELECTOR";
    public static String HOTEL_SELECTED_ROOM="HOTEL_SELECTED_ROOM";
    public static String HOTEL_FACILITIES = "HOTEL_FACILITIES";
    public static String GUEST_SELECTOR = "GUEST_SELECTOR";
    public static String HOTEL_BEAN = "HOTEL_BEAN";
    public static String HOTEL_ROOM_GUEST_INFOS = "HOTEL_ROOM_GUEST_INFOS";
    public static String HOTEL_ORDER_DETAIL = "HOTEL_ORDER_DETAIL";

    /**
     * Key for the activity order list, outside the hotel group despite following it.
     */
    public static String PREF_ACTIVITY_ORDER_LIST="PREF_ACTIVITY_ORDER_LIST";

}
