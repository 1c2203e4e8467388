package com.tordetec.common;

/**
 * Declares no fields or methods.
 */
public class d {

}
