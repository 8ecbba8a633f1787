/*
 * Holds how many adults and children will stay in one room, plus one age string per child. It is
 * Serializable so it can be passed between screens. Callers set the counts through the constructor
 * or setters and fill the age list separately. The list is then checked against childCount and can
 * be turned into a single comma-separated string.
 */
package cn.seldarix.pony.ui.activities.hotels.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 每间房的入住信息
 * */
public class RoomGuestInfo implements Serializable{
    public int adultCount = 1;
    public int childCount = 0;
    /**
     * Each entry is one child's age. A null entry marks an age not yet chosen. For the object to
     * serialize, the list must itself be serializable, which ArrayList is.
     */
    public List<String> childrenAges = new ArrayList<>();

    /**
     * The field defaults of one adult and no children are always overwritten here, because this is
     * the only constructor.
     */
    public RoomGuestInfo(int adultCount, int childCount) {
        this.adultCount = adultCount;
        this.childCount = childCount;
    }

    public List<String> getChildrenAges() {
        return childrenAges;
    }

    /**
     * Joins the ages with commas and then cuts the trailing comma, so ["5","8"] gives "5,8," and
     * then "5,8". An empty list skips the cut and returns "".
     */
    public String getChildrenAgesStr() {
        int types = childrenAges.size();
        String str = "";
        if(types>0){
            for (String age : childrenAges) {
                str+=age+",";
            }
            str = str.substring(0,str.length() - 1);
        }
        return str;
    }
    /**
     * 判断是否填写了所有的年龄信息
     * */
    public boolean isCompleteChildrenAges() {
        // True only when the number of ages equals childCount and none is still unchosen (null),
        // so with no children an empty list counts as complete.
        return (childrenAges.size() == childCount && !childrenAges.contains(null));
    }

    public void setChildrenAges(List<String> childrenAges) {
        // The given list is stored as is, so later changes the caller makes to it show up here.
        this.childrenAges = childrenAges;
    }
    public int getAdultCount() {
        return adultCount;
    }
    /**
     * Adds the two counts, for example 2 adults and 1 child gives 3.
     */
    public int getPersonNum() {
        return adultCount+childCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

}
