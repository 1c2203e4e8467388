/*
 * Holds a shared string key under which the selected city name is passed.
 */
package com.tordetec.client.constant;

/**
 * key值管理类
 */
public class Key {
    public static final String SELECT_CITY_NAME = "SELECT_CITY_NAME";//选择城市名

}
