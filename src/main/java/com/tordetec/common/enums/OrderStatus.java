/*
 * Maps the order status codes "1" to "10" to enum constants. Each constant carries its code string
 * and, for some constants, a display text. getValue gives the code, and getOrderStatus goes the
 * other way by parsing the string as an integer, so a new constant must be added both as an enum
 * value and as a switch case.
 */
package com.tordetec.common.enums;

public enum OrderStatus {
    NEW("1") {
        @Override
        public String getStatusText() {
            return "新订单";
        }
    },
    ALLOT_DRIVER("2") {
        @Override
        public String getStatusText() {
            return "分配司机";
        }
    },
    DRIVER_ORDERS("3") {
        @Override
        public String getStatusText() {
            return "已接单";
        }
    },
    /**
     * Returns the same display text as DRIVER_ORDERS; only the code differs.
     */
    DRIVER_ORDERS_OK("4") {
        @Override
        public String getStatusText() {
            return "已接单";
        }
    },
    DRIVER_ARRIVED_START_PLACE("5") {
        @Override
        public String getStatusText() {
            return "司机已到始发地";
        }
    },
    DRIVER_LEAVE_PLACE("6") {
        @Override
        public String getStatusText() {
            return "司机已驶离始发地";
        }
    },
    DRIVER_ARRIVED_END_PLACE("7") {
        @Override
        public String getStatusText() {
            return "司机已到达目的地";
        }
    },
    /**
     * ORDER_PAID has a constant body that overrides nothing, so like ORDER_FINISHED and
     * ORDER_CANCEL it returns the empty text from the base getStatusText.
     */
    ORDER_PAID("8") {


    },
    ORDER_FINISHED("9"),
    ORDER_CANCEL("10");

    private final String mValue;

    OrderStatus(String value) {
        mValue = value;
    }

    /**
     * Default for constants without their own override: callers get an empty string, not null.
     */
    public String getStatusText() {
        return "";
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Parses status as a decimal int, so "07" also yields DRIVER_ARRIVED_END_PLACE. A number
     * outside 1 to 10 returns null, and null or non-numeric input such as " 7" throws
     * NumberFormatException from Integer.parseInt.
     */
    public static OrderStatus getOrderStatus(String status) {
        OrderStatus orderStatus = null;
        switch (Integer.parseInt(status)) {
            case 1:
                orderStatus = NEW;
                break;
            case 2:
                orderStatus = ALLOT_DRIVER;
                break;
            case 3:
                orderStatus = DRIVER_ORDERS;
                break;
            case 4:
                orderStatus = DRIVER_ORDERS_OK;
                break;
            case 5:
                orderStatus = DRIVER_ARRIVED_START_PLACE;
                break;
            case 6:
                orderStatus = DRIVER_LEAVE_PLACE;
                break;
            case 7:
                orderStatus = DRIVER_ARRIVED_END_PLACE;
                break;
            case 8:
                orderStatus = ORDER_PAID;
                break;
            case 9:
                orderStatus = ORDER_FINISHED;
                break;
            case 10:
                orderStatus = ORDER_CANCEL;
                break;
        }
        return orderStatus;
    }
}
