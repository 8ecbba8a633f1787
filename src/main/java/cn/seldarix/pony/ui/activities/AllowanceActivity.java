/*
 * Screen for redeeming an allowance with a serial number and a password. Tapping convert checks
 * that both fields are filled, then sends them with the current user's id through
 * mUserApi.convertAllowance. On success it shows a dialog whose button closes the screen. The app
 * bar's right button opens the redemption rules page in WebViewActivity.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import cn.seldarix.pony.utils.TS;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 津贴兑换
 */

public class AllowanceActivity extends BaseActivity {

    @BindView(R.id.serialNum)
    ClearEditText serialNum;
    @BindView(R.id.serialMappingPwd)
    ClearEditText serialMappingPwd;
    @BindView(R.id.convert)
    TextView convert;

    private View inflate;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_allowance;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @OnClick({R.id.convert})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.convert:
                // check() shows a toast and stops here when either field is empty.
                if (check()) {
                    String serialNumS = serialNum.getText().toString().trim();
                    String serialMappingPwdS = serialMappingPwd.getText().toString().trim();
                    // The call runs on the io scheduler and its result is handled on the main
                    // thread; only success is overridden, so failures are left to NetSubscriber.
                    mUserApi.convertAllowance(serialNumS, serialMappingPwdS, UserManager.getInstance().getUserId())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new NetSubscriber<BaseModel>(mContext) {
                                @Override
                                protected void onSuccess(BaseModel s) {
                                    showPromptMessage();
                                }
                            });
                }
                break;
        }
    }

    /**
     * 展示兑换提示信息dialog
     */
    private void showPromptMessage() {

        // A new dialog is built for each successful redemption.
        final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);

        roundDialog.setContentView(R.layout.dialog_round_normal);

        // The button dismisses the dialog if it is showing and always finishes the activity, so
        // confirming ends the redemption flow.
        roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roundDialog.isShowing()) {
                    roundDialog.dismiss();
                }
                finish();
            }
        });
        // The layout's text view is reused for the success message, centered.
        TextView showContent = (TextView) roundDialog.findViewById(R.id.showContent);
        showContent.setGravity(Gravity.CENTER);
        showContent.setText(getResources().getString(R.string.txt_success_convert_allowance));
        roundDialog.show();
    }

    private boolean check() {
        // The serial number is checked first, so when both fields are empty only its prompt
        // appears.
        if (TextUtils.isEmpty(serialNum.getText().toString())) {
            TS.SL("请输入序列号");
            return false;
        }

        if (TextUtils.isEmpty(serialMappingPwd.getText().toString())) {
            TS.SL("密码不能为空");
            return false;
        }

        return true;
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {

        // WITH_RIGHT_BUTTON adds a right-hand button whose label and click come from the overrides
        // below.
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {

            @Override
            public String getAppBarTitle() {
                return getResources().getString(R.string.txt_app_bar_title_allowance);
            }

            @Override
            public String getAppRightButtonContent() {
                return getResources().getString(R.string.txt_app_bar_title_allowance_rule);
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rules page is passed as a fixed title and a URL string resource
                        // under the HawkUtils web keys.
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "兑换规则");
                        bundle.putString(HawkUtils.PREF_WEB_URL, getResources().getString(R.string.url_allowance));
                        startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };
    }
}
