/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.tordetec.common.entites;

public class CarTypeBean {
}
