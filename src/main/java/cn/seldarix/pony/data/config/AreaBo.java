/*
 * Maps a country-and-city list onto the expandable provider's group and child types. Each
 * Countries entry becomes a group and each of its Cities becomes a child. Ids are parsed from the
 * string id fields, and display text comes from the names.
 */
package cn.seldarix.pony.data.config;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.provider.AbstractExpandableDataProvider;

import java.util.List;

public class AreaBo extends BaseModel {

    public List<Countries> data;

    public class Cities extends AbstractExpandableDataProvider.ChildData {
        public String city_id;
        public String city_name;

        @Override
        public long getChildId() {
            // Parses on every call, so "42" yields 42, while a null or non-numeric city_id throws
            // NumberFormatException; the same holds for country_id in getGroupId.
            return Long.valueOf(city_id);
        }

        @Override
        public String getText() {
            return city_name;
        }

        @Override
        public boolean isPinned() {
            // Pinning is fixed off, and setPinned stores nothing, so no pin state survives a call.
            return false;
        }

        @Override
        public void setPinned(boolean pinned) {

        }
    }

    public class Countries extends AbstractExpandableDataProvider.GroupData {
        public String country_id;
        public String country_name;
        public List<Cities> cities;

        @Override
        public long getGroupId() {
            return Long.valueOf(country_id);
        }

        @Override
        public String getText() {
            return country_name;
        }

        @Override
        public boolean isPinned() {
            return false;
        }

        @Override
        public void setPinned(boolean pinned) {

        }

        @Override
        public boolean isSectionHeader() {
            return false;
        }
    }


}
