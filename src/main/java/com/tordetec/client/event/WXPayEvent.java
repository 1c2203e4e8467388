/*
 * Fieldless event type; subscribers match on its class alone.
 */
package com.tordetec.client.event;

public class WXPayEvent {

}
