/*
 * Carries two string lists together with an int type, an int left type and a page number, all set
 * only in the constructor.
 */
package com.melsavex.tms.shipper.MVP.Main.Model.Events;

import java.util.List;

public class ModelLengthEvent {
    private int type;
    private List<String> chooseList;
    private List<String> chooseListModel;
    private int leftType;
    private int page;


    /**
     * Both lists are stored by reference, so later changes the poster makes to them show through
     * the getters; null lists pass through unchecked.
     */
    public ModelLengthEvent(List<String> chooseList, List<String> chooseListModel, int type, int leftType, int page) {
        this.chooseList = chooseList;
        this.chooseListModel = chooseListModel;
        this.type = type;
        this.leftType = leftType;
        this.page = page;
    }

    public List<String> getChooseList() {
        return chooseList;
    }

    public int getLeftType() {
        return leftType;
    }

    public int getPage() {
        return page;
    }

    public List<String> getChooseListModel() {
        return chooseListModel;
    }
}
