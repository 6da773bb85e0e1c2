package com.quicksdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's order entity: keeps each value set, read back with get(name),
 * where name is the setter's name without "set".
 */
public class OrderInfo {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public void setCpOrderID(String value) {
        values.put("CpOrderID", value);
    }

    public void setGoodsName(String value) {
        values.put("GoodsName", value);
    }

    public void setCount(int value) {
        values.put("Count", value);
    }

    public void setAmount(double value) {
        values.put("Amount", value);
    }

    public void setGoodsID(String value) {
        values.put("GoodsID", value);
    }

    public void setExtrasParams(String value) {
        values.put("ExtrasParams", value);
    }

    public void setGoodsDesc(String value) {
        values.put("GoodsDesc", value);
    }
}
