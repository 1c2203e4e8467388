package com.tordetec.common.entites;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class CarTypeBean {
}
