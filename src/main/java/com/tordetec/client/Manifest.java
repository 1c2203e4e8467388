/*
 * Holds, as a constant, the name of the custom permission declared for JPush message delivery.
 */
package com.tordetec.client;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.tordetec.client.permission.JPUSH_MESSAGE";
    }
}
