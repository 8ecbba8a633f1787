package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.ui.widget.WheelView;

import java.util.List;

/**
 * Areas served by the cross-border buses (BusService.bus2Regions).
 */
public class BusRegion extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One area, shown by name in the area picker. in_mainland "0" marks Hong Kong.
     */
    public static class DataBean implements WheelView.WheelObject {
        private String id;
        private String name;
        private String in_mainland;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIn_mainland() {
            return in_mainland;
        }

        @Override
        public String getWheelName() {
            return name;
        }
    }
}
