/*
 * Lets the user build a carpool trip between the mainland and Hong Kong and open its order
 * details. Each input is written into one CarpoolModel shared by all handlers: the departure
 * address from an EventBus event, the Hong Kong address from a bottom picker, the start date and
 * time from two chained pickers, a coupon from an event or a recommendation request, and the
 * passenger count from a counter. When the model reports it is ready, reqRoutePriceInfo fetches a
 * unit price off the main thread and calcPrice turns it into a total. The launch button then sends
 * the model to OrderDetailsActivity. initViews must run before any handler, because it creates the
 * model and registers for events.
 */
package cn.seldarix.pony.ui.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.CarpoolModel;
import cn.seldarix.pony.data.carpool.model.RoutePrice;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.AddressPicker;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.CountableLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.ui.widget.mdtp.time.RadialPickerLayout;
import cn.seldarix.pony.ui.widget.mdtp.time.TimePickerDialog;
import cn.seldarix.pony.utils.DateUtils;

import com.amap.api.services.core.PoiItem;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LaunchCarpoolActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * Fragment-manager tags under which the date and time pickers are shown.
     */
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";

    /**
     * Unit price text from the last successful price request; it stays null until one arrives, and
     * while it is null calcPrice does nothing.
     */
    private String singlePrice;
    /**
     * Year-month-day text without padding, set in onDateSet and joined with the time in onTimeSet;
     * it is null until a date is picked.
     */
    private String departureDate;

    /**
     * True while the toggle has swapped the two address rows; each toggle click flips it and
     * writes the matching direction flag into the model.
     */
    private boolean isIsDepartureInHk;
    private boolean selecDeparture;
    private DialogPlus mHKAddressDialog;
    private ConfigModel.HKAddress hkAddressInfo;
    private AddressPicker mHKAddressPicker;

    /**
     * Starts at 1 to match the counter's initial count set in initViews.
     */
    private int passengerQuantity = 1;
    private CarpoolModel carpoolModel;
    /**
     * The coupon taken off in calcPrice; set by the recommendation request or by a
     * SelectCouponEvent, whichever arrives last.
     */
    private CouponListModel.CouponListEntity couponEntity;
    /**
     * Copied from the Hong Kong address confirmed in the picker.
     */
    private String pass_island;

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString( R.string.txt_app_bar_title_launch_carpool );
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_launch_carpool;
    }

    @BindView( R.id.resStartTime )
    LinearLayout llStartTime;

    @BindView( R.id.resDestinationContainer )
    LinearLayout llDestination;

    @BindView( R.id.resDepartureContainer )
    LinearLayout llDeparture;

    @BindView( R.id.toggle )
    FrameLayout flToggle;

    @BindView( R.id.resDeparture )
    TextView txtDeparture;

    @BindView( R.id.resDestination )
    TextView txtDestination;

    @BindView( R.id.totalPrice )
    TextView txtTotalPrice;

    @BindView( R.id.startTime )
    TextView txtStartTime;

    @BindView( R.id.txt_launch_carpool )
    TextView txtLaunchCarpool;

    @BindView( R.id.countable_passengerQuantity )
    CountableLayout countableLayout;

    @BindView( R.id.txt_coupon_holder )
    TextView txtCouponHolder;

    @BindView( R.id.edt_title )
    ClearEditText edtTitle;

    /**
     * One handler for every clickable view, chosen by the view's id.
     */
    @OnClick( {R.id.resStartTime, R.id.toggle, R.id.resDepartureContainer, R.id.resDestinationContainer, R.id.txt_coupon_holder, R.id.txt_launch_carpool} )
    public void doClick( View view ) {
        Bundle bundle;
        switch ( view.getId() ) {
            case R.id.resStartTime:
                Calendar now = Calendar.getInstance();
                // disableLimit becomes today plus three months; Calendar is lenient by default, so
                // month index 10 plus 3 gives 13, which rolls to February of the next year, and a
                // day missing in the target month rolls into the month after.
                Calendar disableLimit = Calendar.getInstance();
                int year = now.get( Calendar.YEAR );
                int day = now.get( Calendar.DAY_OF_MONTH );
                int month = now.get( Calendar.MONTH );
                bundle = new Bundle();
                // The configured charter time limit is passed to the date picker in the bundle
                // under the date-limit key.
                bundle.putInt( HawkUtils.PREF_DATE_LIMIT_NOTICE, mOverAllConfig.getCharterOrderTimeLimit() );
                disableLimit.set( year, month + 3, day );
                DatePickerDialog dpd = DatePickerDialog.newInstance( LaunchCarpoolActivity.this, now.get( Calendar.YEAR ), now.get( Calendar.MONTH ), now.get( Calendar.DAY_OF_MONTH ), bundle );
                // Only dates from today to disableLimit can be picked; onDateSet handles the
                // choice and opens the time picker.
                dpd.setMinDate( now );
                dpd.setMaxDate( disableLimit );
                dpd.show( getFragmentManager(), FRAGMENT_DATE_PICKER );
                break;
            case R.id.resDestinationContainer:
                selecDeparture = false;
                showHKAddressDialog();
                break;
            case R.id.toggle:
                if ( !isIsDepartureInHk ) {
                    // Each row moves by the departure row's height, one up and one down, so the
                    // two rows appear to swap; the else branch returns both to offset 0.
                    int offset = llDeparture.getHeight();
                    ObjectAnimator.ofFloat( llDestination, "TranslationY", -offset ).setDuration( 600 ).start();
                    ObjectAnimator.ofFloat( llDeparture, "TranslationY", offset ).setDuration( 600 ).start();
                    isIsDepartureInHk = true;
                } else {
                    ObjectAnimator.ofFloat( llDeparture, "TranslationY", 0 ).setDuration( 600 ).start();
                    ObjectAnimator.ofFloat( llDestination, "TranslationY", 0 ).setDuration( 600 ).start();
                    isIsDepartureInHk = false;
                }
                // This runs after either branch, so the model flag always follows
                // isIsDepartureInHk: swapped gives "0" and not swapped gives "1".
                carpoolModel.setIsFromSzToHk( isIsDepartureInHk ? "0" : "1" );
                break;
            case R.id.resDepartureContainer:
                bundle = new Bundle();
                bundle.putSerializable( HawkUtils.ORDER_TYPE, "DayCharter" );
                startActivity( ChooseOneWayOrderCity.class, bundle );
                break;
            case R.id.txt_coupon_holder:
                bundle = new Bundle();
                // These extras tell the coupon list that it was opened from order creation and
                // which coupon type to list.
                bundle.putBoolean( HawkUtils.PREF_ENTRY_CREATE_ORDER, true );
                bundle.putInt( HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CARPOOL );
                startActivity( CouponListActivity.class, bundle, true );
                break;
            case R.id.txt_launch_carpool:
                // The title is read only here, trimmed. The whole model, including the price and
                // coupon set by calcPrice, is passed on as a Serializable extra.
                carpoolModel.setTitle( edtTitle.getText().toString().trim() );
                bundle = new Bundle();
                bundle.putSerializable( HawkUtils.PREF_ORDER_INFORMATION, carpoolModel );
                bundle.putSerializable( HawkUtils.PREF_ORDER_TYPE, OrderDetailsActivity.ORDER_TYPE.HK_CARPOOL );
                this.startActivity( OrderDetailsActivity.class, bundle );
                break;
        }
    }

    private CountableLayout.Builder builder;

    @Subscribe
    public void onSelectedCoupon( SelectCouponEvent event ) {
        couponEntity = event.getEntity();
        reqRoutePriceInfo();
    }

    @Subscribe
    public void onSelectedAddress( OnAmapAddressSelectedEvent event ) {
        // The address's coordinates become the model's "lat,lon" text, and its district name
        // (getAdName) is matched to a customer address id through the shared config.
        PoiItem item = event.getItem();
        String lat = String.valueOf( item.getLatLonPoint().getLatitude() );
        String lon = String.valueOf( item.getLatLonPoint().getLongitude() );
        // Prints the matched id to standard output; the same lookup runs again on the next line
        // for the model.
        System.out.println( "区域:" + mOverAllConfig.matchCustomerAddressId( item.getAdName() ) );
        carpoolModel.setDeparture_address_id( mOverAllConfig.matchCustomerAddressId( item.getAdName() ) );
        txtDeparture.setText( item.getCityName() + item.getTitle() );
        carpoolModel.setDepartureDesc( item.getCityName() + item.getTitle() );
        carpoolModel.setMainLandDistrict( item.getAdName() );
        carpoolModel.setMainLandCity( item.getCityName() );
        carpoolModel.setMainLandLatLng( lat + "," + lon );
        // The departure is now set, so a price is requested if the rest of the model is ready.
        reqRoutePriceInfo();

    }

    private void reqRoutePriceInfo() {
        // The launch button is disabled while the price is loading, and only calcPrice re-enables
        // it. A failed request only puts the label back, as there is no price to launch with.
        if ( isReadyGetPrice() ) {
            txtLaunchCarpool.setText( "正在计算价格.." );
            txtLaunchCarpool.setEnabled( false );
            String date = carpoolModel.getStartTime();
            String mainLandAddress = carpoolModel.getMainLandDistrict();
            String mainLandPosition = carpoolModel.getMainLandLatLng();
            String hkAddress = carpoolModel.getHkDistrict();
            String hkPosition = carpoolModel.getHkLatLng();
            String city = carpoolModel.getMainLandCity();
            // The request runs on an io thread and reports back on the main thread, so the
            // callbacks below can change views directly.
            mCarPoolApi.v3confirmCarpoolSinglePrice( date, mainLandAddress, mainLandPosition, hkAddress, hkPosition, city )
                    .observeOn( AndroidSchedulers.mainThread() ).subscribeOn( Schedulers.io() )
                    .subscribe( new NetSubscriber<RoutePrice>( mContext ) {
                        @Override
                        public void onError( Throwable e ) {
                            super.onError( e );
                            txtLaunchCarpool.setText( "发起拼车" );
                        }

                        @Override
                        protected void onFail( RoutePrice priceModel ) {
                            super.onFail( priceModel );
                            txtLaunchCarpool.setText( "发起拼车" );
                        }

                        @Override
                        protected void onSuccess( RoutePrice priceModel ) {
                            // The unit price is cached so that calcPrice can recompute the total
                            // when only the passenger count changes, without a new request.
                            singlePrice = priceModel.data.price;
                            carpoolModel.setPriceModel( priceModel );
                            carpoolModel.setRouteId( priceModel.data.route_id );
                            // A non-working-time fee of exactly "0" marks the trip as working time
                            // ("1"); any other value sets "0".
                            if ( priceModel.data.none_working_time_fee.equals( "0" ) ) {
                                carpoolModel.setIsWorkingTime( "1" );
                            } else {
                                carpoolModel.setIsWorkingTime( "0" );
                            }
                            // The server's passenger limits are stored in the model; the counter
                            // keeps its own 1 to 6 range set in initViews.
                            carpoolModel.setMaximum_passenger( priceModel.data.maximum_passenger );
                            carpoolModel.setMinimum_passenger( priceModel.data.minimum_passenger );
                            calcPrice();
                        }
                    } );
        }
    }

    private void calcPrice() {
        if ( singlePrice != null ) {
            // Unit price times passenger count, cut to whole units by the int cast: "112.5" for 3
            // passengers gives 337.5, shown as "337".
            String subtotal = String.valueOf( ( int ) ( Float.valueOf( singlePrice ) * passengerQuantity ) );
            if ( couponEntity != null ) {
                // With a coupon, its value is taken off, for example "226" less 30 becomes "196.0".
                subtotal = String.valueOf( Float.valueOf( subtotal ) - Float.valueOf( couponEntity.value ) );
            }
            // The total is shown and stored in the model along with the current coupon, and only
            // then is the launch button enabled again.
            txtTotalPrice.setText( subtotal );
            carpoolModel.setTotalPrice( subtotal );
            carpoolModel.setCouponEntity( couponEntity );
            txtLaunchCarpool.setText( "发起拼车" );
            txtLaunchCarpool.setEnabled( true );
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The coupon request starts before the model exists; its callback only changes
        // couponEntity and the coupon label, never the model.
        isHasAnyCouponCanUse();
        // Registering here is what delivers SelectCouponEvent and OnAmapAddressSelectedEvent to
        // the @Subscribe methods.
        EventBus.getDefault().register( this );
        // The model is created here, so every handler in this class depends on initViews having
        // run first.
        carpoolModel = new CarpoolModel();
        // The counter allows 1 to 6 passengers and starts at 1.
        builder = new CountableLayout.Builder().setMaxCount( 6 ).setMinCount( 1 ).setInitCount( 1 ).build( countableLayout );
        countableLayout.setOnCountChangeListener( new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange( int quantity ) {
                // Each change recomputes the total from the cached unit price without a new
                // request; before the first price arrives, calcPrice leaves the total alone.
                passengerQuantity = quantity;
                carpoolModel.setPassengerDesc( passengerQuantity + "人" );
                carpoolModel.setPassengerQuantity( String.valueOf( quantity ) );
                calcPrice();
            }
        } );
    }

    private void isHasAnyCouponCanUse() {
        mUserApi.recommendCoupon( UserManager.getInstance().getUserId(), "1" ).observeOn( AndroidSchedulers.mainThread() )
                .subscribeOn( Schedulers.io() )
                .subscribe( new NetSubscriber<RecommendCouponModel>( mContext ) {
                    @Override
                    protected void onSuccess( RecommendCouponModel recommendCouponModel ) {
                        // The recommended coupon becomes the active one, and calcPrice takes it
                        // off once a price arrives, unless a selected coupon replaces it first.
                        couponEntity = recommendCouponModel.data;
                        String couponValue = recommendCouponModel.data.value;
                        String couponNotice = String.format( getResources().getString( R.string.txt_has_coupon ), couponValue );
                        txtCouponHolder.setText( couponNotice );
                    }

                    @Override
                    protected void onJsonParseException() {

                    }
                } );
    }

    private void showHKAddressDialog() {
        // The dialog and its picker are built on the first call and reused after that; later calls
        // only show the existing dialog.
        if ( mHKAddressDialog == null ) {
            View v = View.inflate( mContext, R.layout.layout_hkaddress_picker, null );
            mHKAddressPicker = ( AddressPicker ) v.findViewById( R.id.picker );
            ViewHolder viewHolder = new ViewHolder( v );
            mHKAddressDialog = DialogPlus.newDialog( mContext ).setContentHolder( viewHolder ).setGravity( Gravity.BOTTOM ).setHeader( R.layout.bottom_dialog_header ).create();
            mHKAddressDialog.getHeaderView().findViewById( R.id.cancel ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    if ( mHKAddressDialog != null && mHKAddressDialog.isShowing() ) {
                        mHKAddressDialog.dismiss();
                    }
                }
            } );
            mHKAddressDialog.getHeaderView().findViewById( R.id.confirm ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // The picked address is matched to a config entry, whose district, "lat,lon"
                    // coordinates and id fill the destination side of the model. No price request
                    // runs here; the next one comes from a coupon, departure or time change.
                    hkAddressInfo = mOverAllConfig.matchAddressEntity( mHKAddressPicker.getSelectedAddress() );
                    pass_island = hkAddressInfo.pass_island;
                    txtDestination.setText( hkAddressInfo.address_name );
                    carpoolModel.setDestinationAddressDesc( "香港" + hkAddressInfo.address_name );
                    carpoolModel.setHkDistrict( hkAddressInfo.district );
                    carpoolModel.setHkLatLng( hkAddressInfo.latitude + "," + hkAddressInfo.longitude );
                    carpoolModel.setDestination_address_id( hkAddressInfo.address_id );

                    if ( mHKAddressDialog != null && mHKAddressDialog.isShowing() ) {
                        mHKAddressDialog.dismiss();
                    }
                }
            } );
        }
        mHKAddressDialog.show();
    }

    @Override
    public void onTimeSet( RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second, int millis ) {
        // Hour and minute are not zero-padded, so 9:05 becomes "9:5:00", which is joined after
        // departureDate.
        String time = hourOfDay + ":" + minute + ":00";
        String departureDateTime = departureDate + " " + time;
        // If DateUtils reports the time as inside its limit of 4, a notice is shown and the
        // model's start time stays as it was; otherwise the new time is stored and shown.
        if ( DateUtils.isBetweenLimitTime( departureDateTime, 4 ) ) {
            new MaterialDialog.Builder( this ).title( R.string.txt_prompt ).content( String.format( getResources().getString( R.string.dialog_error_date_time_notice_1 ), "4" ) ).positiveText( R.string.button_confirm ).onPositive( new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick( MaterialDialog dialog, DialogAction which ) {
                    dialog.dismiss();
                }
            } ).show();
        } else {
            carpoolModel.setStartTime( departureDateTime );
            txtStartTime.setText( departureDateTime );
        }
        // The price request runs in both branches and uses whatever start time the model holds.
        reqRoutePriceInfo();

    }

    @Override
    public void onDateSet( DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd ) {
        Calendar c = Calendar.getInstance();
        // The suggested time is the current hour plus the charter time limit, and the current
        // minute plus two; the minute is capped at 59, so 58 + 2 gives 59, not 60.
        int currentHour = c.get( Calendar.HOUR_OF_DAY );
        int currentMinute = c.get( Calendar.MINUTE );
        int defaultHour = currentHour + mOverAllConfig.getCharterOrderTimeLimit();
        int defaultMinute = currentMinute + 2;
        TimePickerDialog tpd = TimePickerDialog.newInstance( this, defaultHour, defaultMinute > 59 ? 59 : defaultMinute, false, mOverAllConfig.getCharterOrderTimeLimit() );
        tpd.show( getFragmentManager(), FRAGMENT_TIME_PICKER );
        // The month index is zero-based, hence the +1. This is set after the time picker is shown,
        // but it is only read when onTimeSet fires.
        departureDate = year + "-" + ( monthOfYear + 1 ) + "-" + dayOfMonth;
    }

    public boolean isReadyGetPrice() {
        // Readiness is decided entirely by CarpoolModel.isReadyGetPrice, and reqRoutePriceInfo
        // checks it before each request.
        if ( carpoolModel.isReadyGetPrice() ) return true;
        return false;
    }
}
