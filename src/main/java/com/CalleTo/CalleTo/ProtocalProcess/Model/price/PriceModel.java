package com.CalleTo.CalleTo.ProtocalProcess.Model.price;

import java.io.Serializable;

/** The price of a photo tag: value and currency unit (GBP, USD). */
public class PriceModel implements Serializable {

    private String value;
    private String unit;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
