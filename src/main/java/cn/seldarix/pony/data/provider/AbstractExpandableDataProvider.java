package cn.seldarix.pony.data.provider;

/**
 * Data behind an expandable list (advrecyclerview): groups, each with its children. The adapter
 * reads counts, items and the stable ids of the items from it.
 */
public abstract class AbstractExpandableDataProvider {

    public static abstract class BaseData {

        public abstract String getText();

        /**
         * A pinned item cannot be expanded, collapsed or swiped.
         */
        public abstract boolean isPinned();

        public abstract void setPinned(boolean pinned);
    }

    public static abstract class GroupData extends BaseData {

        /**
         * True for a row that only heads a section.
         */
        public abstract boolean isSectionHeader();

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
}
