package cn.seldarix.pony.data.config;

/**
 * JSON body of ConfigService.test, a call nothing in the app makes.
 */
public class TestBean {
}
