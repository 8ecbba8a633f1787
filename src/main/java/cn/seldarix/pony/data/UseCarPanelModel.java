/*
 * Plain holder for a panel's bottom tip and its list of items, each pairing an int resId with a
 * title. Fields are public and are also reachable through getters and setters, with no copying or
 * null checks.
 */
package cn.seldarix.pony.data;

import java.util.ArrayList;

public class UseCarPanelModel {

    public String bottomTips;
    public ArrayList<UseCarPanelItem> useCarPanelItems;

    public String getBottomTips() {
        return bottomTips;
    }

    public void setBottomTips(String bottomTips) {
        this.bottomTips = bottomTips;
    }

    public ArrayList<UseCarPanelItem> getUseCarPanelItems() {
        return useCarPanelItems;
    }

    public void setUseCarPanelItems(ArrayList<UseCarPanelItem> useCarPanelItems) {
        this.useCarPanelItems = useCarPanelItems;
    }

    public static class UseCarPanelItem{
        public int resId;
        public String title;

        public UseCarPanelItem(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }
    }
}
