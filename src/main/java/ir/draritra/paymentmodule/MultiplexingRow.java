/*
 * Gson model for one row of a Multiplexing list: an IBAN string under "IbanNumber" and a long
 * amount under "Value".
 */
package ir.draritra.paymentmodule;

import com.google.gson.annotations.SerializedName;

public class MultiplexingRow {

    public MultiplexingRow(String ibanNumber, long value){
        this.ibanNumber = ibanNumber;
        this.value = value;
    }

    @SerializedName("IbanNumber")
    String ibanNumber;
    @SerializedName("Value")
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
