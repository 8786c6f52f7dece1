/*
 * Carries a timeline entry's status, message and date through an Android Parcel. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data object
 */
public class TimeLineModel implements Parcelable {

    /**
     * status of order
     */
    private OrderStatus mOrderStatus;

    /**
     * message of state
     */
    private String mMessage;

    /**
     * tracking date of order
     */
    private String mDate;

    public TimeLineModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeString(this.mDate);
        // A null status is written as -1, any other as its ordinal; for example, ACTIVE is written
        // as 1 and read back as values()[1]. Reordering OrderStatus would change what existing
        // parcels decode to.
        dest.writeInt(this.mOrderStatus == null ? -1 : this.mOrderStatus.ordinal());
    }

    protected TimeLineModel(Parcel in) {
        this.mMessage = in.readString();
        this.mDate = in.readString();
        int tmpMOrderStatusit = in.readInt();
        this.mOrderStatus = tmpMOrderStatusit == -1 ? null : OrderStatus.values()[tmpMOrderStatusit];
    }

    public static final Parcelable.Creator<TimeLineModel> CREATOR = new Parcelable.Creator<TimeLineModel>() {
        @Override
        public TimeLineModel createFromParcel(Parcel source) {
            return new TimeLineModel(source);
        }

        @Override
        public TimeLineModel[] newArray(int size) {
            return new TimeLineModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
