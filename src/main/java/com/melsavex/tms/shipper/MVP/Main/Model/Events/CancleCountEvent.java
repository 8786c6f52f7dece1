package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class CancleCountEvent {
    private int type;
    private String taskId;

    /**
     * Type 0 asks for the cancel count; taskId stays null.
     */
    public CancleCountEvent(int type) {
        this.type = type;
    }

    /**
     * Any other type asks for the price changes of taskId.
     */
    public CancleCountEvent(int type, String taskId) {
        this.type = type;
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public String getTaskId() {
        return taskId;
    }
}
