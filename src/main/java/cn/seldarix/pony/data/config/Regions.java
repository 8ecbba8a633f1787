package cn.seldarix.pony.data.config;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Regions as a tree: each entry holds the regions under it in entities (continent, country,
 * city). Answer of ConfigService.carRegions; screens keep it in Hawk under PREF_REGIONS.
 */
public class Regions extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One region. Serializable: the chosen region goes to other screens in a Bundle.
     * parent_id is the region above; entities may be null. selected only marks the row picked
     * in a list, it is not part of the answer.
     */
    public static class DataBean implements Serializable {
        private String region_id;
        private String parent_id;
        private String name;
        private String area_id;
        private String city_id;
        private String time_limit;
        private String rank;
        private String img_banner;
        private List<DataBean> entities;
        private boolean selected;

        public DataBean() {
        }

        public DataBean(String region_id, String parent_id, String name, String img_banner) {
            this.region_id = region_id;
            this.parent_id = parent_id;
            this.name = name;
            this.img_banner = img_banner;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getImg_banner() {
            return img_banner;
        }

        public List<DataBean> getEntities() {
            return entities;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
