/*
 * Response envelope whose data holds a group chat's group_id and is_new value.
 */
package cn.seldarix.pony.data.base;

public class CreateGroupChatModel extends BaseModel {

    public CreateGroupChat data;

    public class CreateGroupChat {
        public String group_id;

        public String is_new;
    }
}
