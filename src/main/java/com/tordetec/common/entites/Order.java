package com.tordetec.common.entites;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public  class Order {
}
