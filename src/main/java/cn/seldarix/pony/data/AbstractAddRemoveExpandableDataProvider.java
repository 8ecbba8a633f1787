package cn.seldarix.pony.data;

/**
 * Data behind an expandable list (advrecyclerview) whose groups and children can be added,
 * removed and cleared. The adapter reads counts, items and the stable ids of the items from it.
 */
public abstract class AbstractAddRemoveExpandableDataProvider {

    public static abstract class BaseData {

        public abstract String getText();
    }

    public static abstract class GroupData extends BaseData {

        /**
         * Stable id, unique among the groups.
         */
        public abstract long getGroupId();
    }

    public static abstract class ChildData extends BaseData {

        /**
         * Stable id, unique among the children of one group.
         */
        public abstract long getChildId();
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupData getGroupItem(int groupPosition);

    public abstract ChildData getChildItem(int groupPosition, int childPosition);

    public abstract void addGroupItem(int groupPosition);

    public abstract void addChildItem(int groupPosition, int childPosition);

    public abstract void removeGroupItem(int groupPosition);

    public abstract void removeChildItem(int groupPosition, int childPosition);

    public abstract void clear();

    public abstract void clearChildren(int groupPosition);
}
