package com.tordetec.client.event;

/**
 * Holds no data; receivers can only tell it apart by its type.
 */
public class WXPayEvent {

}
