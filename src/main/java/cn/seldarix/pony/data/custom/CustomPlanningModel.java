package cn.seldarix.pony.data.custom;

import android.text.TextUtils;

/**
 * What the customer has filled in for a custom trip. The next step opens once the destination,
 * the start date and the passengers are all given.
 */
public class CustomPlanningModel {
    private String destination;
    private String startTime;
    private String passengerDesc;

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPassengerDesc(String passengerDesc) {
        this.passengerDesc = passengerDesc;
    }

    public boolean satisfyNextStep() {
        return !TextUtils.isEmpty(destination) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(passengerDesc);
    }
}
