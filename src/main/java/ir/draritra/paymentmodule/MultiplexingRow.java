package ir.draritra.paymentmodule;

import json.JsonName;

/**
 * One row, serialized as "IbanNumber" and "Value". Value is a long, so it holds whole numbers
 * only.
 */
public class MultiplexingRow {

    public MultiplexingRow(String ibanNumber, long value){
        this.ibanNumber = ibanNumber;
        this.value = value;
    }

    @JsonName("IbanNumber")
    String ibanNumber;
    @JsonName("Value")
    long value;

    public String getIbanNumber() {
        return ibanNumber;
    }

    public long getValue() {
        return value;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public void setValue(long value) {
        this.value = value;
    }

}
