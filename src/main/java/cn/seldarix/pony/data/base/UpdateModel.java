/*
 * Response envelope for an update check. need_update and is_force_update arrive as Strings, so
 * callers compare text rather than booleans.
 */
package cn.seldarix.pony.data.base;

public class UpdateModel extends BaseModel {

    public UpdateEntity data;

    public class UpdateEntity {

        public String version_tag;
        public String need_update;
        public String src;
        public String is_force_update;
        public String update_content;
    }

}
