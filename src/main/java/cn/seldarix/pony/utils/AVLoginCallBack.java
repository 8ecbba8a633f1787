package cn.seldarix.pony.utils;

/**
 * Result of a LeanCloud sign-in made through LeanCloudContainer.
 */
public interface AVLoginCallBack {

    void success();

    void fail(String msg);
}
