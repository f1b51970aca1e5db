package ir.draritra.paymentmodule;

import json.JsonName;

import java.util.ArrayList;

/**
 * Serialized with keys "Type" and "MultiplexingRows". The constructor and setter keep the caller's
 * list itself, so later changes to that list show here.
 */
public class Multiplexing {

    @JsonName("Type")
    String type;
    @JsonName("MultiplexingRows")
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
