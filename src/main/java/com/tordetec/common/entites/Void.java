/*
 * Within this package the name Void means this empty class, not java.lang.Void.
 */
package com.tordetec.common.entites;

public class Void {
}
