/*
 * About screen. It shows the app's version name and reacts to three taps, all routed to doClick by
 * AboutUsActivity_ViewBinding. Those taps open the service protocol in WebViewActivity, ask
 * Bugly's Beta module for an upgrade check, or dial customer service after registering a
 * call-state listener. showUpdateDialog builds an update prompt from updateEntity, starts
 * UpdateService with the APK source on confirm and, for a forced update, keeps the dialog up and
 * retitles it through is_force.
 */
package cn.seldarix.pony.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.UpdateModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.OsUtils;
import cn.seldarix.pony.utils.UpdateService;

import com.tencent.bugly.beta.Beta;

public class AboutUsActivity extends BaseActivity {

    /**
     * Overwritten on each contact-phone tap. Each tap fetches the service again and registers one
     * more listener.
     */
    private TelephonyManager manager;
    @BindView(R.id.versionCode)
    TextView txtVersionCode;
    /**
     * Dereferenced by showUpdateDialog and is_force, so it must be set before either of them runs.
     */
    private UpdateModel.UpdateEntity updateEntity;

    @OnClick({R.id.serviceProtocol, R.id.versionLayout, R.id.contactPhone})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.serviceProtocol:
                // The page title and URL reach WebViewActivity in a Bundle under HawkUtils keys.
                Bundle bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_WEB_TITLE, "服务协议");
                bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_service_protocol));
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.versionLayout:
                // The check itself and any upgrade prompt are handled by Bugly's Beta module, not
                // by showUpdateDialog.
                Beta.checkUpgrade();
                break;
            case R.id.contactPhone:
                manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Only LISTEN_CALL_STATE is requested, so of the three overrides only
                // onCallStateChanged receives events from this registration.
                manager.listen(new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        System.out.println("电话状态改变了.." + state);
                    }

                    @Override
                    public void onDataConnectionStateChanged(int state, int networkType) {
                        super.onDataConnectionStateChanged(state, networkType);
                        System.out.println("网络链接状态:" + state);
                    }

                    @Override
                    public void onServiceStateChanged(ServiceState serviceState) {
                        super.onServiceStateChanged(serviceState);
                        System.out.println(serviceState.toString());
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);

                // ACTION_CALL dials directly, with no dialer confirmation, when the CALL_PHONE
                // permission is granted; without it the dialer opens with the number.
                startActivity(OsUtils.callIntent(this, getResources().getString(R.string.txt_customer_services_phone)));
                break;
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_about_us);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Shows the version name, or empty text if the package lookup fails.
        txtVersionCode.setText(getVersionName(this));
    }

    private String getVersionName(Context context) {
        String versionName = "";
        try {
            // 获取软件版本名称
            PackageManager pm = context.getPackageManager();
            // Looks the package up by this literal name. If no package has that name,
            // NameNotFoundException is caught and the empty default is returned.
            PackageInfo pi = pm.getPackageInfo("cn.seldarix.pony", 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void showUpdateDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                .title(R.string.heading_is_need_update)
                .content(updateEntity.update_content)
                .positiveText(R.string.button_confirm);
        // is_force_update is compared with the string "1" and must be non-null. A forced update
        // keeps the dialog open after button clicks, ignores outside touches and offers no cancel
        // button. Any other value adds a cancel button instead.
        if (updateEntity.is_force_update.equals("1")) {
            builder.autoDismiss(false);
            builder.canceledOnTouchOutside(false);
            builder.keyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the first back-key event (repeat count 0), so back cannot dismiss
                    // the dialog. Other keys and repeated events return false and get normal
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            builder.negativeText(R.string.cancel);
        }

        // The dialog returned by show() is kept so that is_force can change its title after the
        // confirm click.
        show = builder
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The APK source goes to UpdateService as an Intent extra, and the
                        // download runs in that service rather than here.
                        Intent service = new Intent(AboutUsActivity.this, UpdateService.class);
                        service.putExtra(HawkUtils.PREF_APK_SRC, updateEntity.src);
                        startService(service);

                        // With autoDismiss off, a forced-update dialog is still showing at this
                        // point, so its title is switched to a downloading notice.
                        is_force();

                    }
                })
                .show();
    }

    private MaterialDialog show;

    private void is_force() {
        if (updateEntity.is_force_update.equals("1"))
            show.setTitle("正在下载中..");
    }

}
