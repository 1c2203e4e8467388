/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.tordetec.common;

public class d {

}
