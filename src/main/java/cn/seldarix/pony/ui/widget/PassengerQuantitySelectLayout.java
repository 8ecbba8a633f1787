/*
 * Collects how many adults, children and child seats ride in a car, using three CountableLayout
 * counters inside a panel that opens and closes when the header row is tapped. A Builder holds the
 * seat capacity (carSeats) and the latest chosen counts. Calling Builder.build(layout) hands the
 * Builder to the view through setBuilder, which creates the counters' builders and attaches their
 * listeners, so no counter callbacks reach this view before that. Each counter change rewrites the
 * summary text, copies the counts into the Builder, moves the other counter's maximum so adults
 * plus children fit in carSeats, and notifies the optional OnPassengerPlanningChangeListener.
 * reSetCarSeats goes through reSetAllBuilder, which refuses a capacity smaller than the current
 * passengers.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldarix.pony.R;

/**
 * 用于在乘客数量选择的时候，选择乘客的数量，以及儿童座椅的数量
 */
public class PassengerQuantitySelectLayout extends FrameLayout {

    /**
     * Header row; tapping it calls doClick, which shows or hides the counter panel.
     */
    @BindView(R.id.ll_container_passenger_quantity)
    RelativeLayout ll_container_passenger_quantity;

    /**
     * Panel holding the counters; its visibility is the only record of whether the widget is
     * expanded.
     */
    @BindView(R.id.expandable_passenger_quantity_container)
    LinearLayout expandable_passenger_quantity_container;

    /**
     * Selectable child-seat row, used when childrenSeatsCountable is true and shown only while the
     * children count is above 0.
     */
    @BindView(R.id.rl_passenger_quantity_children_seats)
    RelativeLayout rl_passenger_quantity_children_seats;

    /**
     * Read-only child-seat row, used when childrenSeatsCountable is false; its text is the
     * children count followed by "个".
     */
    @BindView(R.id.rl_passenger_quantity_children_seats_jp)
    RelativeLayout rl_passenger_quantity_children_seats_jp;

    /**
     * Summary line, rewritten by setFormatPassengerQuantityString on every counter change or
     * replaced outright through setPassengerDesc.
     */
    @BindView(R.id.txt_passenger_quantity)
    TextView txt_passenger_quantity;

    @BindView(R.id.txt_children_seats)
    TextView txt_children_seats;

    /**
     * Adult, children and child-seat counters; their ranges and listeners are set in
     * initCountableLayoutBuilder.
     */
    @BindView(R.id.cl_adult_quantity)
    CountableLayout cl_adult_quantity;

    @BindView(R.id.cl_children_quantity)
    CountableLayout cl_children_quantity;


    @BindView(R.id.cl_children_seats)
    CountableLayout cl_children_seats;

    /**
     * Passed as isFirstChange to onPassengerChangeListener, then cleared by the adult and children
     * listeners, so only the first such report sees true; the child-seat listener leaves it alone.
     */
    private boolean IS_FIST_CHANGE_QUANTITY = true;
    /**
     * Static, so one value is shared by every instance of this view.
     */
    public static boolean IS_PASSENGER_INFLUENCES_PRICE = false;


    /**
     * Optional; every call site checks for null before invoking it.
     */
    OnPassengerPlanningChangeListener onPassengerPlanningChangeListener;


    /**
     * Picks the seat mode read in the children listener; changing it takes effect on the next
     * children change, not immediately.
     */
    private boolean childrenSeatsCountable = true;
    /**
     * Null until setBuilder runs; refreshQuantity and the listeners dereference it.
     */
    private Builder builder;

    /**
     * Counter builders created in initCountableLayoutBuilder; reSetAllBuilder shifts the adult and
     * children maxima through them.
     */
    private CountableLayout.Builder adultBuilder;

    private CountableLayout.Builder childrenBuilder;
    private CountableLayout.Builder childrenSeatsBuilder;
    private int jpChildrenSeats;

    /**
     * Only the header id is handled; any other id falls through without effect.
     */
    @OnClick(R.id.ll_container_passenger_quantity)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_container_passenger_quantity:
                if (isExpand()) collapse();
                else expand();
                break;
            default:
                break;
        }
    }

    /**
     * 判断乘客数量的展开容器是否显示
     */
    private boolean isExpand() {
        // isShown also requires every ancestor to be visible and the view to be attached, so while
        // this whole widget is hidden this returns false and a tap calls expand.
        return expandable_passenger_quantity_container.isShown();
    }

    private void expand() {
        expandable_passenger_quantity_container.setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the collapsed panel takes no space and the widget shrinks to
     * its header.
     */
    private void collapse() {
        expandable_passenger_quantity_container.setVisibility(GONE);
    }

    public PassengerQuantitySelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PassengerQuantitySelectLayout(Context context) {
        // Delegates with null attributes, which init ignores anyway.
        this(context, null);
    }

    public PassengerQuantitySelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout as a child and returns this, so binding
        // fills the view fields; they stay null until this runs.
        ButterKnife.bind(this, inflate(context, R.layout.ll_passenger_quantity_select_normal, this));
    }


    /**
     * Holds the seat capacity and the latest selected counts; refreshQuantity writes the counts
     * after each change, so callers read the current selection through the getters.
     */
    public static class Builder {
        PassengerQuantitySelectLayout passengerLayout;
        private int selectedAdultQuantity;
        private int selectedChildrenQuantity;

        public int getPassengerQuantity() {
            return passengerQuantity;
        }

        public void setPassengerQuantity(int passengerQuantity) {
            this.passengerQuantity = passengerQuantity;
        }

        /**
         * Starts at 1 and, after the first adult or children change, becomes adults plus children.
         */
        private int passengerQuantity = 1;
        private int selectedChildrenSeats;

        private int carSeats,
                maxAdultQuantity,
                minAdultQuantity,
                maxChildrenQuantity,
                minChildrenQuantity,
                childrenSeats;

        /**
         * carSeats bounds both the adult and the children counters; initCountableLayoutBuilder
         * reads it as the starting maximum for each.
         */
        public Builder(int carSeats) {
            this.carSeats = carSeats;
        }

        public int getSelectedAdultQuantity() {
            return selectedAdultQuantity;
        }

        public void setSelectedAdultQuantity(int selectedAdultQuantity) {
            this.selectedAdultQuantity = selectedAdultQuantity;
        }

        public int getSelectedChildrenQuantity() {
            return selectedChildrenQuantity;
        }

        public void setSelectedChildrenQuantity(int selectedChildrenQuantity) {
            this.selectedChildrenQuantity = selectedChildrenQuantity;
        }

        public int getSelectedChildrenSeats() {
            return selectedChildrenSeats;
        }

        public void setSelectedChildrenSeats(int selectedChildrenSeats) {
            this.selectedChildrenSeats = selectedChildrenSeats;
        }

        public int getCarSeats() {
            return carSeats;
        }

        public void setCarSeats(int carSeats) {
            this.carSeats = carSeats;
        }

        public int getMaxAdultQuantity() {
            return maxAdultQuantity;
        }

        public int getMinAdultQuantity() {
            return minAdultQuantity;
        }

        public Builder setMinAdultQuantity(int minAdultQuantity) {
            this.minAdultQuantity = minAdultQuantity;
            return this;
        }

        public int getMaxChildrenQuantity() {
            return maxChildrenQuantity;
        }

        public Builder setMaxChildrenQuantity(int maxChildrenQuantity) {
            this.maxChildrenQuantity = maxChildrenQuantity;
            return this;
        }

        public int getMinChildrenQuantity() {
            return minChildrenQuantity;
        }

        public Builder setMinChildrenQuantity(int minChildrenQuantity) {
            this.minChildrenQuantity = minChildrenQuantity;
            return this;
        }

        public int getChildrenSeats() {
            return childrenSeats;
        }

        public Builder setChildrenSeats(int childrenSeats) {
            this.childrenSeats = childrenSeats;
            return this;
        }

        private Builder setMaxAdultQuantity(int maxAdultQuantity) {
            this.maxAdultQuantity = maxAdultQuantity;
            return this;
        }

        /**
         * Links Builder and layout in both directions; setBuilder immediately builds the counters,
         * which works because the constructor has already inflated and bound them.
         */
        public Builder build(PassengerQuantitySelectLayout passengerLayout) {
            this.passengerLayout = passengerLayout;
            passengerLayout.setBuilder(this);
            return this;
        }

        /**
         * Needs build to have run first, since passengerLayout is dereferenced. carSeats is
         * updated only after reSetAllBuilder succeeds, because that method computes its delta from
         * the old value.
         */
        public Builder reSetCarSeats(int carSeats) {
            if (passengerLayout.reSetAllBuilder(carSeats)) {
                this.carSeats = carSeats;
            }
            return this;
        }
    }

    /**
     * 设置 PassengerQuantitySelectLayout 的构建类
     */
    public void setBuilder(Builder builder) {
        // Each call creates fresh counter builders with an initial count of 0 and attaches new
        // listeners, replacing earlier ones.
        this.builder = builder;
        initCountableLayoutBuilder();
    }

    /**
     * 设置乘客的数量，儿童座椅，乘客占据位置的文字内容
     *
     * @param adultQuantity
     * @param childrenQuantity
     * @param childrenSeats
     */
    private void setFormatPassengerQuantityString(int adultQuantity, int childrenQuantity, int childrenSeats) {
        // Format arguments go in the order adults, children, child seats.
        String formatSting = String.format(getResources().getString(R.string.txt_passenger_quantity),
                adultQuantity, childrenQuantity, childrenSeats);
        txt_passenger_quantity.setText(formatSting);
    }

    /**
     * 如果外部设置了占位值，那么文字内容显示在外部设置的内容上；
     *
     * @param quantityDesc
     */
    public void setPassengerDesc(String quantityDesc) {
        // Lasts only until the next counter change, which rewrites the text from the counts.
        txt_passenger_quantity.setText(quantityDesc);
    }

    /**
     * 获取乘客的数量描述；
     */
    public String getQuantityDesc() {
        return txt_passenger_quantity.getText().toString().trim();
    }

    /**
     * 初始化三个 CountableLayout 的构建类
     */
    private void initCountableLayoutBuilder() {
        /**
         * 对三个 CountableLayout 控件的构建数据进行初始化设置
         */
        adultBuilder =
                new CountableLayout.Builder()
                        .setMaxCount(builder.getCarSeats())
                        .setMinCount(0)
                        .setInitCount(0)
                        .build(cl_adult_quantity);
        // Children start with the same maximum as adults, carSeats; each listener later narrows
        // the other's maximum.
        childrenBuilder =
                new CountableLayout.Builder()
                        .setMaxCount(builder.getCarSeats())
                        .setMinCount(0)
                        .setInitCount(0)
                        .build(cl_children_quantity);
        // Seat maximum starts at the children maximum and is later reset to the actual children
        // count.
        childrenSeatsBuilder =
                new CountableLayout.Builder()
                        .setMaxCount(childrenBuilder.getMaxCount())
                        .setMinCount(0)
                        .setInitCount(0)
                        .build(cl_children_seats);


        /**
         * 给三个 CountableLayout 设置监听
         */
        cl_adult_quantity.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
                                                       @Override
                                                       public void onQuantityChange(int quantity) {
                                                           // Shows and stores the new adult count with the
                                                           // current children and seat counts.
                                                           setFormatPassengerQuantityString(quantity, cl_children_quantity.getCurrentQuantity(), cl_children_seats.getCurrentQuantity());
                                                           refreshQuantity(quantity, cl_children_quantity.getCurrentQuantity(), cl_children_seats.getCurrentQuantity());
                                                           /**
                                                            * 改变儿童数量的最大数量
                                                            */
                                                           childrenBuilder.setMaxCount(builder.getCarSeats() - quantity);
                                                           // Children increment is blocked once adults reach
                                                           // their own maximum; with carSeats 5, no children
                                                           // and 5 adults, the children counter cannot go up.
                                                           if (quantity == adultBuilder.getMaxCount())
                                                               cl_children_quantity.disableIncrementView();
                                                           else
                                                               cl_children_quantity.enableIncrementView();
                                                           if (onPassengerPlanningChangeListener != null) {
                                                               // Reports the current children count with the new
                                                               // adult count.
                                                               onPassengerPlanningChangeListener.onPassengerChangeListener(quantity, cl_children_quantity.getCurrentQuantity(), IS_FIST_CHANGE_QUANTITY);
                                                           }
                                                           IS_FIST_CHANGE_QUANTITY = false;
                                                       }
                                                   }
        );
        cl_children_quantity.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
                                                          @Override
                                                          public void onQuantityChange(int quantity) {
                                                              // In read-only seat mode the seat count shown equals
                                                              // the children count, one seat per child.
                                                              if (!childrenSeatsCountable) {/**日本儿童座椅*/
                                                                  setFormatPassengerQuantityString(cl_adult_quantity.getCurrentQuantity(), quantity, quantity);
                                                              } else {/**国内儿童座椅*/
                                                                  setFormatPassengerQuantityString(cl_adult_quantity.getCurrentQuantity(), quantity, cl_children_seats.getCurrentQuantity());
                                                              }

                                                              /**
                                                               * 改变成人数量的最大数量
                                                               */
                                                              adultBuilder.resetMaxCount(builder.getCarSeats() - quantity);
                                                              // The seat count stored here is read before the
                                                              // clamp just below, so it can still exceed the new
                                                              // children count.
                                                              refreshQuantity(cl_adult_quantity.getCurrentQuantity(), quantity, cl_children_seats.getCurrentQuantity());
                                                              //儿童座椅数量不超过儿童数量
                                                              if (cl_children_seats.getCurrentQuantity() > quantity)
                                                                  cl_children_seats.setCurrentQuantity(quantity);
                                                              /**
                                                               * 改变儿童的座椅，选为 0，不占据空间
                                                               * 日本儿童座椅直接显示内容，不可选择
                                                               */
                                                              if (childrenSeatsCountable) {//国内的儿童座椅
                                                                  // With 2 children the seat row shows and allows up
                                                                  // to 2; dropping to 0 children clamps seats to 0
                                                                  // above and hides the row.
                                                                  if (quantity > 0) {
                                                                      rl_passenger_quantity_children_seats.setVisibility(VISIBLE);
                                                                      childrenSeatsBuilder.resetMaxCount(quantity);
                                                                  } else {
                                                                      rl_passenger_quantity_children_seats.setVisibility(GONE);
                                                                  }
                                                              } else {//日本儿童座椅，不可选择
                                                                  if (quantity > 0) {
                                                                      rl_passenger_quantity_children_seats_jp.setVisibility(VISIBLE);
                                                                      // Read-only mode shows the children count as the
                                                                      // seat count instead of a counter.
                                                                      txt_children_seats.setText(quantity + "个");
                                                                  } else {
                                                                      rl_passenger_quantity_children_seats_jp.setVisibility(GONE);
                                                                  }
                                                              }
                                                              if (onPassengerPlanningChangeListener != null) {
                                                                  // A children change fires both the combined
                                                                  // passenger callback and the children-only callback,
                                                                  // in that order.
                                                                  onPassengerPlanningChangeListener.onPassengerChangeListener(cl_adult_quantity.getCurrentQuantity(), quantity, IS_FIST_CHANGE_QUANTITY);
                                                                  onPassengerPlanningChangeListener.onChildrenQuantityChangeListener(quantity);
                                                              }
                                                              IS_FIST_CHANGE_QUANTITY = false;
                                                          }
                                                      }
        );
        cl_children_seats.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
                                                       @Override
                                                       public void onQuantityChange(int quantity) {
                                                           // Seat changes skip the max adjustments and the
                                                           // isFirstChange flag, and notify only
                                                           // onChildrenSeatsChangeListener.
                                                           setFormatPassengerQuantityString(cl_adult_quantity.getCurrentQuantity(), cl_children_quantity.getCurrentQuantity(), quantity);
                                                           refreshQuantity(cl_adult_quantity.getCurrentQuantity(), cl_children_quantity.getCurrentQuantity(), quantity);
                                                           if (onPassengerPlanningChangeListener != null)
                                                               onPassengerPlanningChangeListener.onChildrenSeatsChangeListener(quantity);
                                                       }
                                                   }
        );

    }

    /**
     * 是否支持儿童座椅可选择
     *
     * @param isChildrenSeatsCountable
     */
    public void canChildrenSeatsCountable(boolean isChildrenSeatsCountable) {
        // Read only inside the children listener, so the visible seat row does not switch until
        // the children count next changes.
        this.childrenSeatsCountable = isChildrenSeatsCountable;
    }

    /**
     * 设置日本儿童座椅数量
     *
     * @param jpChildrenSeats
     */
    public void setJpChildrenSeats(int jpChildrenSeats) {
        // Writes only the read-only row's text; that row's visibility still follows the children
        // count.
        this.txt_children_seats.setText(jpChildrenSeats + "个");
    }

    /**
     * 乘客数据改变接口
     */
    public interface OnPassengerPlanningChangeListener {
        /**
         * Called after onPassengerChangeListener whenever the children count changes.
         */
        void onChildrenQuantityChangeListener(int childrenQuantity);

        /**
         * Called alone when the child-seat counter changes.
         */
        void onChildrenSeatsChangeListener(int childrenSeats);

        /**
         * isFirstChange is true only for the first adult or children change reported by this view.
         */
        void onPassengerChangeListener(int adultQuantity, int childrenQuantity, boolean isFirstChange);
    }

    public interface OnChildrenSeatsChangeListener {
        void onChildrenSeatsChange(int childrenSeats);
    }

    /**
     * 获取乘客数据改变接口
     */
    public OnPassengerPlanningChangeListener getOnPassengerPlanningChangeListener() {
        return onPassengerPlanningChangeListener;
    }

    /**
     * 设置乘客数据改变接口
     *
     * @param onPassengerPlanningChangeListener
     */
    public void setOnPassengerPlanningChangeListener(OnPassengerPlanningChangeListener onPassengerPlanningChangeListener) {
        // Can be replaced or set to null at any time; null stops all callbacks.
        this.onPassengerPlanningChangeListener = onPassengerPlanningChangeListener;
    }

    /**
     * Child seats are stored but left out of passengerQuantity; 2 adults, 1 child and 1 seat give
     * 3.
     */
    private void refreshQuantity(int adultQuantity, int childrenQuantity, int childrenSeats) {
        builder.setSelectedAdultQuantity(adultQuantity);
        builder.setSelectedChildrenQuantity(childrenQuantity);
        builder.setSelectedChildrenSeats(childrenSeats);
        builder.setPassengerQuantity(adultQuantity + childrenQuantity);
    }

    private boolean reSetAllBuilder(int carSeats) {
        // Refuses a capacity below the current passengers; 3 adults plus 2 children against 4
        // seats shows a toast, returns false and leaves carSeats unchanged.
        if (cl_adult_quantity.getCurrentQuantity() + cl_children_quantity.getCurrentQuantity() > carSeats) {
            Toast.makeText(getContext(), "wrong", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The delta can be negative; going from 5 to 7 seats adds 2 to each maximum, and from 5 to
        // 4 removes 1. The child-seat maximum is not touched.
        int transform = carSeats - builder.getCarSeats();
        adultBuilder.resetMaxCount(adultBuilder.getMaxCount() + transform);
        childrenBuilder.resetMaxCount(childrenBuilder.getMaxCount() + transform);
        return true;
    }
}
