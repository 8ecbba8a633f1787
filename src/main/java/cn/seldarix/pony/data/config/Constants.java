/*
 * App-wide ids, a base address and the success response code, shared as implicitly static final
 * interface constants.
 */
package cn.seldarix.pony.data.config;

public interface Constants {
    String UPLOAD_PHOTO_LOCAL_PREF = "examplepref";

    String APP_ID = "YOUR_WECHAT_APP_ID";
    String crashReportAppID = "YOUR_CRASH_REPORT_APP_ID";
    String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 标识请求成功
     */
    int SUCCESS_CODE = 0;
    String baseUrl = "www.baidu.com";

}
