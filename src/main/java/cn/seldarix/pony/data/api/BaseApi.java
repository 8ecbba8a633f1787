/*
 * Declares an empty API class with no members.
 */
package cn.seldarix.pony.data.api;

public class BaseApi {
}
