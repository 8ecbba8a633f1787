/*
 * Shared response envelope: NetSubscriber treats code 0 as success and otherwise passes msg on.
 */
package cn.seldarix.pony.data.base;

public class BaseModel {
    public int code;
    public String msg;
}
