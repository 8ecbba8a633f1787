/*
 * Lets the user choose rooms, adults, children and each child's age for a hotel search, in one of
 * two modes set by the GuestSelectorMode extra. In ROOMS mode each room is an inflated detail view
 * tagged with a RoomGuestInfo, which its counters and the age dialog edit in place; submit saves
 * the list to Hawk and posts a ChangeRoomGuestInfoEvent. In NORMAL mode shared counters and one
 * set of age rows feed the HotelSearchManager filter condition, and submit copies them into every
 * room. Both modes share one bottom age dialog, which a row click opens after storing the row
 * index in currentClick.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.ChangeRoomGuestInfoEvent;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;
import cn.seldarix.pony.ui.adapter.vh.HotelCitiesViewHolder;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import cn.seldarix.pony.utils.TS;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectHotelRoomGuestActivity extends BaseActivity {
    @BindView(R.id.countRoomNum)
    CountableLayout countRoomNum;
    @BindView(R.id.countAdultLayout)
    CountableLayout countAdultLayout;
    @BindView(R.id.countChildLayout)
    CountableLayout countChildLayout;
    @BindView(R.id.childGuestPerRoomContainer)
    LinearLayout childGuestPerRoomContainer;
    @BindView(R.id.roomsDetailContainer)
    LinearLayout roomsDetailContainer;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Maps a room's position in roomsDetailContainer to that room's age TextViews in row order;
     * filled in ROOMS mode and read by the confirm handler through currentParentClick and
     * currentClick.
     */
    HashMap<Integer, ArrayList<View>> agesContainerMap;
    private int adultNum = 1;
    private int childNum;
    private int mRoomNum = 1;
    private List<RoomGuestInfo> currentOrderGuestListInfo;
    private List<RoomGuestInfo> roomGuestInfoList;
    private boolean isRoomModel;
    private HotelSearchManager instance;
    private HotelSearchManager.FilterCondition filterCondition;
    /**
     * Age strings collected at submit in NORMAL mode, each without its last character; cleared on
     * every submit so a rejected attempt leaves nothing behind.
     */
    private List<String> childrenAgesList;
    private String[] childrenAgeRange;
    /**
     * Options shown in the age grid, one per comma-separated entry of the children_age_range
     * resource, in resource order.
     */
    private ArrayList<ChildrenAgeEntity> ageRangeList;
    /**
     * NORMAL mode age TextViews, one per child row; a view's tag holds the chosen age text and
     * stays null until an age is confirmed or restored, and submit rejects a null tag.
     */
    private ArrayList<View> txtChildrenAges;
    private DialogPlus dialogPlus;
    private RecyclerView dialogRecyclerView;
    private DialogAdapter dialogAdapter;
    private int lastSelectedPosition;
    /**
     * Index of the age row whose dialog is open: the row's position in its container minus one.
     */
    private int currentClick;
    /**
     * The grid entry currently marked selected; the confirm button applies its text.
     */
    private ChildrenAgeEntity tmpChildrenSelectedEntity;
    /**
     * Row index mapped to the position in ageRangeList last picked for that row; a new row is
     * stored as 0, so the dialog opens with the first option marked.
     */
    SparseIntArray map;
    /**
     * Room list restored from Hawk in ROOMS mode; addInitialHotelDetailView reads from it while
     * the shown room count is below its size.
     */
    private List<RoomGuestInfo> roomGuestInfo;
    /**
     * Room index of the age row whose dialog is open, read only by the ROOMS mode confirm path.
     */
    private int currentParentClick;

    @Override
    protected void initViews() {
        super.initViews();
        childrenAgesList = new ArrayList<>();

        // The filter condition is the shared search state that NORMAL mode reads at startup and
        // writes on submit.
        this.instance = HotelSearchManager.getInstance(hotelServices);
        this.filterCondition = instance.getFilterCondition();
        childrenAgeRange = getResources().getString(R.string.children_age_range).split(",");
        ageRangeList = new ArrayList<>();
        txtChildrenAges = new ArrayList<>();
        map = new SparseIntArray();
        agesContainerMap = new HashMap<>();
        for (String str :
                childrenAgeRange) {
            ageRangeList.add(new ChildrenAgeEntity(str));
        }
        // The extras and the GUEST_SELECTOR value must be present; the mode stays fixed for the
        // activity and picks which branch below builds the screen.
        isRoomModel = getIntent().getExtras().getSerializable(HawkUtils.GUEST_SELECTOR).equals(GuestSelectorMode.ROOMS);
        mRoomNum = filterCondition.getRooms_num();
        // One builder sets up the room counter in both branches, with a range of 1 to 6 rooms.
        final CountableLayout.Builder builder = new CountableLayout.Builder();
        // Only ROOMS mode ties the room counter to views: each step adds or removes the last room
        // detail view, while mRoomNum just tracks the count.
        countRoomNum.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int count) {
                mRoomNum = count;

            }

            @Override
            public void onIncrement(int count) {
                super.onIncrement(count);
                if (isRoomModel)
                    addInitialHotelDetailView();
            }

            @Override
            public void onDecrement(int count) {
                super.onDecrement(count);
                if (isRoomModel)
                    removeInitialHotelDetailView();
            }
        });
        // Built before any age row exists, because row clicks open this dialog and its confirm
        // handler writes into the row lists.
        initSelectAgesDialog();
        if (isRoomModel) {
            // Without a saved list, a single room with 1 adult and no children is assumed, so the
            // room counter starts at 1.
            List<RoomGuestInfo> list = Hawk.get(HawkUtils.HOTEL_ROOM_GUEST_INFOS);
            if (list == null) {
                list = new ArrayList<>();
                list.add(new RoomGuestInfo(1, 0));
            }
            if (list != null) {
                builder.setInitCount(list.size()).setMaxCount(6).setMinCount(1);
                builder.build(countRoomNum);
                roomGuestInfo = list;
            }
            currentOrderGuestListInfo = new ArrayList<>();
            // Cleared before rebuilding so room indices start at 0 and line up with positions in
            // roomGuestInfo and keys in agesContainerMap.
            roomsDetailContainer.removeAllViews();

            // Each call reads the entry at the current child count, so looping list.size() times
            // rebuilds rooms in order; two saved rooms give views numbered 1 and 2 with their
            // saved counts and ages.
            for (int i = 0; i < list.size(); i++) {
                addInitialHotelDetailView();
            }
        }
        else {
            builder.setInitCount(filterCondition.getRooms_num()).setMaxCount(6).setMinCount(1);
            /*
             * 初始化成人和儿童以及孩子的位置
             */
            this.adultNum = instance.getFilterCondition().getAdultNum();
            this.childNum = instance.getFilterCondition().getChildNum();
            for (int i = 0; i < instance.getFilterCondition().getChildNum(); i++) {
                String mTmpAge = instance.getFilterCondition().getRoomGuestInfo().get(0).getChildrenAges().get(i);
                addSelectChildrenAgeLayout(childGuestPerRoomContainer, roomsDetailContainer.getChildCount(), mTmpAge + "岁", txtChildrenAges);
                // The tag gets the same suffixed text as the label, so submit, which checks only
                // tags, accepts restored ages without the dialog being reopened.
                txtChildrenAges.get(i).setTag(mTmpAge + "岁");
            }
            builder.build(countRoomNum);
            // Adults range from 1 to 8 and children from 0 to 3; the per-room counters in ROOMS
            // mode use the same limits.
            CountableLayout.Builder builderPersonNum = new CountableLayout.Builder().
                    setInitCount(filterCondition.getAdultNum()).
                    setMaxCount(8).setMinCount(1);
            CountableLayout.Builder builderPersonNum1 = new CountableLayout.Builder().
                    setInitCount(filterCondition.getChildNum()).
                    setMaxCount(3).setMinCount(0);
            builderPersonNum.build(countAdultLayout);
            builderPersonNum1.build(countChildLayout);
            countAdultLayout.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
                @Override
                public void onQuantityChange(int count) {
                    adultNum = count;
                }
            });
            // Keeps childNum and the age rows in step: each increment adds one row and each
            // decrement removes the last row.
            countChildLayout.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
                @Override
                public void onIncrement(int count) {
                    childNum++;
                    addSelectChildrenAgeLayout();
                }

                @Override
                public void onDecrement(int count) {
                    childNum--;
                    removeSelectChildrenAgeLayout();
                }
            });
        }

    }

    private void initSelectAgesDialog() {
        dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.dialog_hotel_select_children_guest_age))
                .setGravity(Gravity.BOTTOM).create();
        // Confirm closes the dialog and applies tmpChildrenSelectedEntity to the row given by
        // currentClick, and in ROOMS mode by currentParentClick; showSelectAgesDialog or a grid
        // click must have set that entity first.
        dialogPlus.getHolderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                    if (isRoomModel) {
                        // The age TextView must sit three levels below the room detail view that
                        // carries the RoomGuestInfo tag, with its row one level up inside the
                        // per-room child container.
                        ViewGroup tag = (ViewGroup) agesContainerMap.get(currentParentClick).get(currentClick).getParent().getParent().getParent();
                        // index is the row's position in its container; the first row sits at
                        // position 1, so its age goes to slot index-1 = 0.
                        int index = ((ViewGroup) agesContainerMap.get(currentParentClick).get(currentClick).getParent().getParent()).indexOfChild((View) agesContainerMap.get(currentParentClick).get(currentClick).getParent());
                        RoomGuestInfo room = (RoomGuestInfo)tag.getTag();
                        // Replaces the age at index-1 if one is already there, otherwise inserts
                        // it. Either way the room ends up with exactly one age for this row. Rows
                        // above it whose age is not chosen yet hold null until it is.
                        while (room.getChildrenAges().size() < index - 1)
                            room.getChildrenAges().add(null);
                        if (room.getChildrenAges().size() > index -1)
                            room.getChildrenAges().remove(index - 1);
                        // The model stores the option text without its last character, while the
                        // TextView shows the full text.
                        room.getChildrenAges().add(index -1, tmpChildrenSelectedEntity.getAge().substring(0, tmpChildrenSelectedEntity.getAge().length() - 1));
                        ((TextView)agesContainerMap.get(currentParentClick).get(currentClick)).setText(tmpChildrenSelectedEntity.getAge());
                    }
                    else {
                        ((TextView) txtChildrenAges.get(currentClick)).setText(tmpChildrenSelectedEntity.getAge());
                        // Submit reads the tag in NORMAL mode, not the visible text.
                        txtChildrenAges.get(currentClick).setTag(tmpChildrenSelectedEntity.getAge());
                    }
                }
            }
        });
        dialogRecyclerView = ((RecyclerView) dialogPlus.getHolderView().findViewById(R.id.recyclerView));
        // A 3-column vertical grid lists every age option.
        dialogRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        dialogRecyclerView.setAdapter(getAdapter());
    }

    /**
     * Inflates one room detail view and appends it to roomsDetailContainer; the child count, read
     * before the add, serves as the new room's index for counters, ages map, listeners and title.
     */
    private void addInitialHotelDetailView() {
        View view = View.inflate(SelectHotelRoomGuestActivity.this, R.layout.layout_rooms_detail, null);
        // Rooms below the restored count take their counts and ages from roomGuestInfo; later
        // rooms start at 1 adult and 0 children. With two restored rooms, a third increment sees
        // child count 2, not below 2, and gets a fresh RoomGuestInfo(1, 0).
        boolean isInitial = roomsDetailContainer.getChildCount() < roomGuestInfo.size();
        CountableLayout countAdultLayout = (CountableLayout) view.findViewById(R.id.countAdultLayout);
        CountableLayout countChildLayout = (CountableLayout) view.findViewById(R.id.countChildLayout);
        LinearLayout childGuestPerRoomContainer = (LinearLayout) view.findViewById(R.id.childGuestPerRoomContainer);
        CountableLayout.Builder countBuilder = new CountableLayout.Builder().
                setInitCount(isInitial ? roomGuestInfo.get(roomsDetailContainer.getChildCount()).getAdultCount() : 1).
                setMaxCount(8).setMinCount(1);
        CountableLayout.Builder childBuilder = new CountableLayout.Builder().
                setInitCount(isInitial ? roomGuestInfo.get(roomsDetailContainer.getChildCount()).getChildCount() : 0).
                setMaxCount(3).setMinCount(0);
        countBuilder.build(countAdultLayout);
        childBuilder.build(countChildLayout);
            ArrayList<View> list = new ArrayList<>();
            // The ages list must be in the map before setListenerInRoomsDetailChildViews runs,
            // because that method fetches it by the same index.
            agesContainerMap.put(roomsDetailContainer.getChildCount(), list);
        if (isInitial)
        {
            RoomGuestInfo roomGuestInfo1 = roomGuestInfo.get(roomsDetailContainer.getChildCount());
            // The tag is the restored entry itself, so later counter and age edits change that
            // object directly.
            view.setTag(roomGuestInfo1);
            for (int i = 0; i < roomGuestInfo1.getChildrenAges().size(); i++) {
                String mAge = roomGuestInfo1.getChildrenAges().get(i);
                // Each saved age gets a row showing its text; nothing is added to the model
                // because the ages are already in it.
                addSelectChildrenAgeLayout(childGuestPerRoomContainer, roomsDetailContainer.getChildCount(), mAge + "岁", list);
            }

        }
        else
        {
            view.setTag(new RoomGuestInfo(1, 0));
        }
        setListenerInRoomsDetailChildViews(view, roomsDetailContainer.getChildCount());
        ((TextView) view.findViewById(R.id.title)).setText("房间" + (roomsDetailContainer.getChildCount() + 1));

        // Added last so every getChildCount() call above still returns this new room's index.
        roomsDetailContainer.addView(view);

    }

    /*
     * 动态设置布局元素内容
     */
    private void setListenerInRoomsDetailChildViews(final View roomsDetailChildrenContainerView, final int index) {
        // Counters write straight into this room view's RoomGuestInfo tag; index and list are
        // captured so the handlers address this room even after other rooms are added.
        final LinearLayout linearLayout = (LinearLayout) roomsDetailChildrenContainerView.findViewById(R.id.childGuestPerRoomContainer);
        final ArrayList<View> list = agesContainerMap.get(index);

        CountableLayout countAdultLayout1 = (CountableLayout) roomsDetailChildrenContainerView.findViewById(R.id.countAdultLayout);
        CountableLayout countChildLayout1 = (CountableLayout) roomsDetailChildrenContainerView.findViewById(R.id.countChildLayout);
        countAdultLayout1.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int count) {
                super.onQuantityChange(count);
                ((RoomGuestInfo) roomsDetailChildrenContainerView.getTag()).setAdultCount(count);
            }
        });
        countChildLayout1.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onIncrement(int count) {
                super.onIncrement(count);
                ((RoomGuestInfo) roomsDetailChildrenContainerView.getTag()).setChildCount(count);
                // A new row shows a placeholder and adds nothing to the ages list, so the list
                // stays shorter than the child count until an age is confirmed for that row.
                addSelectChildrenAgeLayout(linearLayout, index, "请选择儿童年龄", list);
            }

            @Override
            public void onDecrement(int count) {
                super.onDecrement(count);
                ((RoomGuestInfo) roomsDetailChildrenContainerView.getTag()).setChildCount(count);
                // The room's tag is passed so that the age at the removed row's slot is dropped
                // from the model as well.
                removeSelectChildrenAgeLayout((ViewGroup) roomsDetailChildrenContainerView.findViewById(R.id.childGuestPerRoomContainer),
                        (RoomGuestInfo) roomsDetailChildrenContainerView.getTag(), list);
            }
        });
    }

    /**
     * Removes the last room view; called only when the room counter decrements in ROOMS mode.
     */
    private void removeInitialHotelDetailView() {
        roomsDetailContainer.removeViewAt(roomsDetailContainer.getChildCount() - 1);
        // the removed room was stored under its index, which now equals the child count
        agesContainerMap.remove(roomsDetailContainer.getChildCount());
    }

    private void setRoomsDetailViewsContent(int childPosition) {

    }

    /**
     * Submit checks, stores and closes; on a missing age it shows a message and returns, leaving
     * the screen open.
     */
    @OnClick(R.id.submit)
    public void doClick(View view) {
        if (view.getId() == R.id.submit) {
            if (isRoomModel) {
                // Cleared first so that a resubmit after a failed check does not pile up rooms.
                currentOrderGuestListInfo.clear();
                for (int i = 0; i < roomsDetailContainer.getChildCount(); i++) {
                    RoomGuestInfo guestInfo = ((RoomGuestInfo) roomsDetailContainer.getChildAt(i).getTag());
                    // Rooms are collected in view order from each view's tag, so the stored list
                    // matches the room numbering on screen.
                    if (!guestInfo.isCompleteChildrenAges()) {
                        TS.SL("请补充儿童年龄信息");
                        return;
                    }
                    currentOrderGuestListInfo.add(guestInfo);

                }
                // The saved list is what initViews restores on the next visit; the same list is
                // posted to event subscribers.
                Hawk.put(HawkUtils.HOTEL_ROOM_GUEST_INFOS, currentOrderGuestListInfo);
                EventBus.getDefault().post(new ChangeRoomGuestInfoEvent(currentOrderGuestListInfo));
            }
            else {
                roomGuestInfoList = new ArrayList<>();
                childrenAgesList.clear();
                for (View lytChildrenAge :
                        txtChildrenAges) {
                    if (lytChildrenAge.getTag() != null) {
                        // Drops the last character of the tag, the suffix added at restore or
                        // carried by the option text.
                        childrenAgesList.add((((lytChildrenAge.getTag().toString().substring(0, lytChildrenAge.getTag().toString().length() - 1)))));

                    } else {
                        TS.SL("请补充儿童年龄信息");
                        return;
                    }
                }
                // setPersonNum must run first because the loop reads rooms, adults and children
                // back from the filter condition. For example, 2 rooms, 2 adults and one child
                // aged 5 give two entries of 2 adults, 1 child and ages [5].
                setPersonNum();
                for (int i = 0; i < filterCondition.getRooms_num(); i++) {
                    RoomGuestInfo roomGuestInfo = new RoomGuestInfo(filterCondition.getAdultNum(), filterCondition.getChildNum());
                    roomGuestInfo.getChildrenAges().addAll(childrenAgesList);
                    roomGuestInfoList.add(roomGuestInfo);
                }
                Hawk.put(HawkUtils.HOTEL_ROOM_GUEST_INFOS, roomGuestInfoList);
                instance.getFilterCondition().setRoomGuestInfo(roomGuestInfoList);
            }
            finish();
            return;
        }
    }

    /**
     * Writes the three counter values into the shared filter condition.
     */
    private void setPersonNum() {
        HotelSearchManager.getInstance(hotelServices).getFilterCondition().setAdultNum(adultNum);
        HotelSearchManager.getInstance(hotelServices).getFilterCondition().setChildNum(childNum);
        HotelSearchManager.getInstance(hotelServices).getFilterCondition().setRooms_num(mRoomNum);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_select_hotel_room_guest;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "选择入住人数";
    }

    /**
     * Passed as the GUEST_SELECTOR extra: ROOMS selects per-room editing and NORMAL the shared
     * counters. The SerializedName values are the names Gson uses for each constant.
     */
    public enum GuestSelectorMode implements Serializable {
        @SerializedName("1")
        NORMAL,
        @SerializedName("2")
        ROOMS
    }

    /**
     * Also stores the adapter in dialogAdapter so showSelectAgesDialog can refresh it.
     */
    @NonNull
    private RecyclerView.Adapter getAdapter() {
        dialogAdapter = new DialogAdapter();
        return dialogAdapter;
    }

    /**
     * NORMAL mode row, appended to childGuestPerRoomContainer. That container must already hold
     * one leading child, so the first row lands at position 1, is labelled 1, and fills slot 0 in
     * txtChildrenAges and map.
     */
    private void addSelectChildrenAgeLayout() {
        View view = View.inflate(SelectHotelRoomGuestActivity.this, R.layout.include_hotel_children_guest_age, null);
        childGuestPerRoomContainer.addView(view);
        final int layoutIndex = childGuestPerRoomContainer.getChildCount() - 1;
        ((TextView) view.findViewById(R.id.child)).setText("儿童" + layoutIndex);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentClick = layoutIndex - 1;
                System.out.println("当前点击的布局的索引:" + currentClick);
                showSelectAgesDialog();
            }
        });
        // Slot 0 here means the dialog first opens on the first age option for this row.
        map.put(layoutIndex - 1, 0);
        txtChildrenAges.add(layoutIndex - 1, view.findViewById(R.id.childAge));


    }

    /**
     * Works like the no-argument version, except the view goes into the given container while the
     * position is still read from childGuestPerRoomContainer.
     */
    private void addSelectChildrenAgeLayout(ViewGroup linearLayout) {
        View view = View.inflate(SelectHotelRoomGuestActivity.this, R.layout.include_hotel_children_guest_age, null);
        linearLayout.addView(view);
        final int layoutIndex = childGuestPerRoomContainer.getChildCount() - 1;
        ((TextView) view.findViewById(R.id.child)).setText("儿童" + layoutIndex);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentClick = layoutIndex - 1;
                showSelectAgesDialog();
            }
        });
        map.put(layoutIndex - 1, 0);
        txtChildrenAges.add(layoutIndex - 1, view.findViewById(R.id.childAge));
    }

    /**
     * Shared row builder for ROOMS mode and NORMAL mode restore: the position comes from the given
     * container, the click stores both row and parent indices, and the age TextView goes into list
     * at slot position-1.
     */
    private void addSelectChildrenAgeLayout(ViewGroup linearLayout, final int parentIndex, String age, final ArrayList<View> list) {
        View view = View.inflate(SelectHotelRoomGuestActivity.this, R.layout.include_hotel_children_guest_age, null);
        linearLayout.addView(view);
        final int layoutIndex = linearLayout.getChildCount() - 1;
        ((TextView) view.findViewById(R.id.child)).setText("儿童" + layoutIndex);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentClick = layoutIndex - 1;
                currentParentClick = parentIndex;
                System.out.println("当前点击的布局的索引:" + currentClick);
                showSelectAgesDialog();
            }
        });
        map.put(layoutIndex - 1, 0);
        ((TextView) view.findViewById(R.id.childAge)).setText(age);
        // Needs a leading child already in the container; with none, position-1 would be -1 and
        // ArrayList.add would throw IndexOutOfBoundsException.
        list.add(layoutIndex - 1, view.findViewById(R.id.childAge));
    }

    /**
     * Removes the last NORMAL mode row together with its entries in map and txtChildrenAges; with
     * rows at positions 1 to n, the last row's slot is n-1.
     */
    private void removeSelectChildrenAgeLayout() {
        int currentPosition = childGuestPerRoomContainer.getChildCount() - 1;
        childGuestPerRoomContainer.removeViewAt(currentPosition);
        map.removeAt(currentPosition - 1);
        txtChildrenAges.remove(currentPosition - 1);
    }

    private void removeSelectChildrenAgeLayout(ViewGroup linearLayout, RoomGuestInfo roomGuestInfo, ArrayList<View> list) {
        int currentPosition = linearLayout.getChildCount() - 1;
        // The model age is removed only if one exists at that slot, since a row without a
        // confirmed age has none. With a leading child plus two rows, position is 2 and slot 1; if
        // only one age was chosen, the list size is 1 and nothing is removed.
        if (roomGuestInfo.getChildrenAges().size() > currentPosition - 1)
            roomGuestInfo.getChildrenAges().remove(currentPosition - 1);
        linearLayout.removeViewAt(currentPosition);
        list.remove(currentPosition - 1);
    }

    /**
     * Prepares the grid for the row in currentClick: the option stored in map for that row (0 when
     * absent) is marked and set as tmpChildrenSelectedEntity, so confirming without a tap applies
     * it.
     */
    private void showSelectAgesDialog() {
        if (!dialogPlus.isShowing()) {
            lastSelectedPosition = map.get(currentClick);
            for (int i = 0; i < ageRangeList.size(); i++) {
                if (i == lastSelectedPosition) {
                    tmpChildrenSelectedEntity = ageRangeList.get(lastSelectedPosition);
                    tmpChildrenSelectedEntity.setSelected(true);
                } else {
                    ageRangeList.get(i).setSelected(false);
                }
            }
            dialogAdapter.notifyDataSetChanged();
            dialogPlus.show();
        }
    }

    /**
     * One age option in the grid, with a selection flag that the adapter draws and that
     * showSelectAgesDialog and item clicks reset.
     */
    class ChildrenAgeEntity {
        public boolean isSelected = false;
        public String age;
        public ChildrenAgeEntity(String age) {
            this.age = age;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }

    /*
     * 儿童年龄适配器
     */
    class DialogAdapter extends RecyclerView.Adapter {
        public DialogAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout;
            // Reuses the hot cities item layout and its HotelCitiesViewHolder, showing the age in
            // cityName.
            layout = View.inflate(SelectHotelRoomGuestActivity.this, R.layout.layout_hot_cities, null);
            return new HotelCitiesViewHolder(layout, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ChildrenAgeEntity childrenAgeEntity = ageRangeList.get(position);
            HotelCitiesViewHolder hotelCitiesViewHolder = (HotelCitiesViewHolder) holder;
            hotelCitiesViewHolder.cityName.setText(childrenAgeEntity.getAge());
            // The selected option gets the orange outline; every other option gets the gray one.
            if (childrenAgeEntity.isSelected()) {
                hotelCitiesViewHolder.cityName.setBackgroundResource(R.drawable.round_rect_small_stroke_orange_solid_white);
            } else {
                hotelCitiesViewHolder.cityName.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white_1);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the previous entity keeps a single option marked. The pick is also
                    // saved in map under currentClick, so reopening this row's dialog shows it,
                    // and the full refresh redraws both changed backgrounds.
                    if (tmpChildrenSelectedEntity != null) {
                        tmpChildrenSelectedEntity.setSelected(false);
                    }
                    childrenAgeEntity.setSelected(true);
                    tmpChildrenSelectedEntity = childrenAgeEntity;
                    map.put(currentClick, position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ageRangeList.size();
        }
    }
}
