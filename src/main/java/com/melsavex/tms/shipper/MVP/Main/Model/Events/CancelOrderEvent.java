package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class CancelOrderEvent {
    private String id;
    private String taskId;
    private int page;
    private int rows;

    /**
     * Argument order is id, taskId, page, rows; the two Strings and the two ints can each be swapped
     * without a compile error.
     */
    public CancelOrderEvent(String id, String taskId, int page, int rows) {
        this.id = id;
        this.taskId = taskId;
        this.page = page;
        this.rows = rows;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getRows() {
        return rows;
    }
}
