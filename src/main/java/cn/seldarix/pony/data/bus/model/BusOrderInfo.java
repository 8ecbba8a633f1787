/*
 * Holds a bus-booking selection as it is built up: departure and destination areas and stations,
 * the outbound date, time and run, and the matching return-trip fields. Area and station data live
 * in two inner holder objects created with each instance, and the delegating setters write through
 * to whichever holders are assigned at the time. The two selection checks test only the area ids,
 * and reset clears only the eight area and station fields. BusOrderInfo and both holders implement
 * Serializable, and because the holders are non-static inner classes, each keeps a reference back
 * to its enclosing order.
 */
package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.ui.widget.WheelView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单信息对象
 */

public class BusOrderInfo implements Serializable {

    /**
     * Picker items for the departure stations; starts null until set, and reset leaves it
     * untouched.
     */
    public   ArrayList<WheelView.WheelObject> departureStations;
    public   ArrayList<WheelView.WheelObject> destinationStations;
    /**
     * Created eagerly so the delegating setters and the selection checks have a holder to use; if
     * setDepartureAreaInfo(null) is called, those methods throw NullPointerException.
     */
    public   DepartureAreaInfo departureAreaInfo = new DepartureAreaInfo();
    public   DestinationAreaInfo destinationAreaInfo = new DestinationAreaInfo();
    /**
     * Round-trip flag, false until setReturn(true); the return-trip fields are kept separately and
     * are not cleared by reset.
     */
    public   boolean isReturn = false;
    public   String time;
    public   String date;
    public   String returnDate;
    /**
     * Outbound run id; the return trip has its own id in returnRunId.
     */
    public String runId;
    public String returnTime;
    /**
     * Return-trip station ids and names are held directly on the order, not in the area holders,
     * so reset does not clear them.
     */
    public String returnDepartureStationId;
    public String returnDestinationStationId;
    public String returnDepartureStationValue;
    public String returnDestinationStationValue;
    public String returnRunId;

    public BusOrderInfo() {
    }

    public ArrayList<WheelView.WheelObject> getDepartureStations() {
        return departureStations;
    }

    public void setDepartureStations(ArrayList<WheelView.WheelObject> departureStations) {
        this.departureStations = departureStations;
    }

    public ArrayList<WheelView.WheelObject> getDestinationStations() {
        return destinationStations;
    }

    public void setDestinationStations(ArrayList<WheelView.WheelObject> destinationStations) {
        this.destinationStations = destinationStations;
    }

    public String getReturnRunId() {
        return returnRunId;
    }

    public void setReturnRunId(String returnRunId) {
        this.returnRunId = returnRunId;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getReturnDepartureStationId() {
        return returnDepartureStationId;
    }

    public void setReturnDepartureStationId(String returnDepartureStationId) {
        this.returnDepartureStationId = returnDepartureStationId;
    }

    public String getReturnDestinationStationId() {
        return returnDestinationStationId;
    }

    public void setReturnDestinationStationId(String returnDestinationStationId) {
        this.returnDestinationStationId = returnDestinationStationId;
    }

    public String getReturnDepartureStationValue() {
        return returnDepartureStationValue;
    }

    public void setReturnDepartureStationValue(String returnDepartureStationValue) {
        this.returnDepartureStationValue = returnDepartureStationValue;
    }

    public String getReturnDestinationStationValue() {
        return returnDestinationStationValue;
    }

    public void setReturnDestinationStationValue(String returnDestinationStationValue) {
        this.returnDestinationStationValue = returnDestinationStationValue;
    }

    public boolean isReturn() {
        return isReturn;
    }


    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    //判断出发和到达地是否存在
    public boolean isDepartureDestinationSelected() {
        // True only when both area ids are non-null; an empty string still counts as selected, and
        // station ids are not checked.
        return (departureAreaInfo.getDepartureId() != null) && (destinationAreaInfo.getDestinationId() != null);
    }

    public boolean isDepartureOrDestinationSelected() {
        // True when at least one of the two area ids is non-null, so it is also true whenever
        // isDepartureDestinationSelected is.
        return ((departureAreaInfo.getDepartureId() != null)) || destinationAreaInfo.getDestinationId() != null;
    }

    /**
     * Writes into the current departure holder, so after setDepartureAreaInfo the value lands in
     * the replacement object.
     */
    public void setDepartureId(String id) {
        departureAreaInfo.setDepartureId(id);
    }

    public void setDestinationId(String id) {
        destinationAreaInfo.setDestinationId(id);
    }

    public void setDepartureValue(String value) {
        departureAreaInfo.setDepartureValue(value);
    }

    public void setDestinationValue(String value) {
        destinationAreaInfo.setDestinationValue(value);
    }

    public void setDepartureStationId(String id) {
        departureAreaInfo.setDepartureStationId(id);

    }

    public void setDestinationStationId(String id) {
        destinationAreaInfo.setDestinationStationId(id);
    }

    public void setDepartureStationValue(String value) {
        departureAreaInfo.setDepartureStationValue(value);
    }

    public void setDestinationStationValue(String value) {
        destinationAreaInfo.setDestinationStationValue(value);
    }

    public DepartureAreaInfo getDepartureAreaInfo() {
        return departureAreaInfo;
    }

    /**
     * Replaces the holder outright; later delegating setters and reset act on the new object, not
     * the old one.
     */
    public void setDepartureAreaInfo(DepartureAreaInfo departureAreaInfo) {
        this.departureAreaInfo = departureAreaInfo;
    }

    public DestinationAreaInfo getDestinationAreaInfo() {
        return destinationAreaInfo;
    }

    public void setDestinationAreaInfo(DestinationAreaInfo destinationAreaInfo) {
        this.destinationAreaInfo = destinationAreaInfo;
    }

    /**
     * Nulls the id, value, station id and station name on both holders; dates, times, run ids, the
     * return flag, return-trip fields, in_mainland and the station lists keep their values.
     */
    public void reset() {
        departureAreaInfo.setDepartureId(null);
        departureAreaInfo.setDepartureValue(null);
        departureAreaInfo.setDepartureStationId(null);
        departureAreaInfo.setDepartureStationValue(null);
        destinationAreaInfo.setDestinationId(null);
        destinationAreaInfo.setDestinationValue(null);
        destinationAreaInfo.setDestinationStationId(null);
        destinationAreaInfo.setDestinationStationValue(null);
    }

    /**
     * Departure-side area and station data; as a non-static inner class it can only be created
     * through an enclosing BusOrderInfo.
     */
    public class DepartureAreaInfo implements Serializable {
        public String departureId;//出发地点ID
        public String departureValue;//出发地点值
        public String departureStationId;//出发车站ID
        public String in_mainland;       //所在的位置
        public String departureStationValue;//出发车站名

        public void setInMainland(String in_mainland){
            this.in_mainland=in_mainland;
        }

        public boolean isInMainland(){
            // True only when in_mainland is exactly "0"; setInMainland must be called first,
            // because the field starts null and equals is invoked on it.
            return this.in_mainland.equals("0");
        }

        public String getDepartureId() {
            return departureId;
        }

        public void setDepartureId(String departureId) {
            this.departureId = departureId;
        }

        public String getDepartureValue() {
            return departureValue;
        }

        public void setDepartureValue(String departureValue) {
            this.departureValue = departureValue;
        }

        public String getDepartureStationId() {
            return departureStationId;
        }

        public void setDepartureStationId(String departureStationId) {
            this.departureStationId = departureStationId;
        }

        public String getDepartureStationValue() {
            return departureStationValue;
        }

        public void setDepartureStationValue(String departureStationValue) {
            this.departureStationValue = departureStationValue;
        }

    }

    /**
     * Destination-side counterpart of DepartureAreaInfo, with the same fields and the same
     * in_mainland check.
     */
    public class DestinationAreaInfo implements Serializable {
        public String destinationId;//到达地点ID
        public String destinationValue;//到达地点值
        public String destinationStationId;//到达车站ID
        public String destinationStationValue;//到达车站值
        public String in_mainland;       //所在的位置

        public void setInMainland(String in_mainland){
            this.in_mainland=in_mainland;
        }

        public boolean isInMainland(){
            // Same precondition as the departure side: in_mainland must be set before this is
            // called, or equals is invoked on null.
            return this.in_mainland.equals("0");
        }

        public String getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
        }

        public String getDestinationValue() {
            return destinationValue;
        }

        public void setDestinationValue(String destinationValue) {
            this.destinationValue = destinationValue;
        }

        public String getDestinationStationId() {
            return destinationStationId;
        }

        public void setDestinationStationId(String destinationStationId) {
            this.destinationStationId = destinationStationId;
        }

        public String getDestinationStationValue() {
            return destinationStationValue;
        }

        public void setDestinationStationValue(String destinationStationValue) {
            this.destinationStationValue = destinationStationValue;
        }
    }



}
