/*
 * Integer codes for address changes: delete is 0, add 1, update 2.
 */
package com.tordetec.client.enums;

public class AddressStatus {

    public static final int ADD = 1;
    public static final int DELETE = 0;
    public static final int UPDATE = 2;

}
