package cn.seldarix.pony.data.activities;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Activity kinds offered by partners (ActivityService.activities_type and cooProject).
 */
public class CooProject extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * check marks the kind picked in the list; it is only kept on the client.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String icon;
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
