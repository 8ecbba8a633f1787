// Stand-in for China Telecom one-tap sign-in (not served on Maven Central): the sign-in result
// (token and time on success, message on failure).
package cn.com.chinatelecom.account.lib.model;

public class AuthResultModel {

    public String accessToken;
    public long timeStamp;
    public String msg;
}
