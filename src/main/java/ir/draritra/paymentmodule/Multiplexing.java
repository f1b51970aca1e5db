/*
 * Gson model pairing a type string with a list of MultiplexingRow entries. The SerializedName keys
 * fix the JSON field names, so renaming the Java fields leaves the JSON format unchanged.
 */
package ir.draritra.paymentmodule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Multiplexing {

    @SerializedName("Type")
    String type;
    @SerializedName("MultiplexingRows")
    ArrayList<MultiplexingRow> multiplexingRows;

    public Multiplexing(String type,
                        ArrayList<MultiplexingRow>multiplexingRows){
        this.type = type;
        this.multiplexingRows = multiplexingRows;
    }

    public ArrayList<MultiplexingRow> getMultiplexingRows() {
        return multiplexingRows;
    }

    public String getType() {
        return type;
    }

    public void setMultiplexingRows(ArrayList<MultiplexingRow> multiplexingRows) {
        this.multiplexingRows = multiplexingRows;
    }

    public void setType(String type) {
        this.type = type;
    }
}
