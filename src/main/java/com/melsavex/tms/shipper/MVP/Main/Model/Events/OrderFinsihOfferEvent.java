/*
 * Pairs an id with a task id, both fixed at construction and exposed only through getters; nulls
 * are stored as given.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

public class OrderFinsihOfferEvent {
    private String id;

    private String taskId;


    public OrderFinsihOfferEvent(String id,String taskId){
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
