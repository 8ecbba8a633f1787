/*
 * Carries three extra charge amounts, islandAmount, workOutAmount and holidayAmount, as Strings,
 * with no parsing or arithmetic.
 */
package cn.seldarix.pony.data.carpool.model;

import java.io.Serializable;

/**
 * 描述:额外费用
 */

public class AdditionalPriceTransform implements Serializable{
    private String islandAmount;
    private String workOutAmount;
    private String holidayAmount;
    public AdditionalPriceTransform(String islandAmount, String workOutAmount, String holidayAmount) {
        this.islandAmount = islandAmount;
        this.workOutAmount = workOutAmount;
        this.holidayAmount = holidayAmount;
    }

    /**
     * Leaves all three amounts null until the setters run, so code that adds them up must handle
     * null.
     */
    public AdditionalPriceTransform() {
    }

    public String getIslandAmount() {
        return islandAmount;
    }

    public void setIslandAmount(String islandAmount) {
        this.islandAmount = islandAmount;
    }

    public String getWorkOutAmount() {
        return workOutAmount;
    }

    public void setWorkOutAmount(String workOutAmount) {
        this.workOutAmount = workOutAmount;
    }

    public String getHolidayAmount() {
        return holidayAmount;
    }

    public void setHolidayAmount(String holidayAmount) {
        this.holidayAmount = holidayAmount;
    }
}
