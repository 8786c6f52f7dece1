/*
 * Same id and task id pair as OrderFinsihOfferEvent, fixed at construction and read through
 * getters; nulls are kept as given.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class ReOrderDetailEvent {
    private String id;

    private String taskId;

    public ReOrderDetailEvent(String id,String taskId){
        this.id=id;
        this.taskId=taskId;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }
}
