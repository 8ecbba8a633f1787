/*
 * Invoice menu screen. One row opens GetInvoiceActivity and the other opens
 * InvoiceHistoryActivity, while the app bar's right button opens WebViewActivity on the invoice
 * notes page.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

public class InvoiceActivity extends BaseActivity {

    /**
     * Both rows share this handler, and the clicked view's id selects the activity to start.
     */
    @OnClick({R.id.rl_get_invoice,R.id.rl_history})
    public void doClick(View view){
        switch (view.getId()){
            case R.id.rl_get_invoice:
                startActivity(GetInvoiceActivity.class);
                break;
            case R.id.rl_history:
                startActivity(InvoiceHistoryActivity.class);
                break;
        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected AppBarAdapter getAppBarAdapter() {
        // WITH_RIGHT_BUTTON gives the bar a right button, whose text and click listener come from
        // the overrides below.
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {

            @Override
            public String getAppBarTitle() {
                return "发票";
            }

            @Override
            public String getAppRightButtonContent() {
                return "开票须知";
            }

            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // WebViewActivity receives the page title and the URL under the HawkUtils
                        // keys.
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_WEB_TITLE, "开票须知");
                        // InvoiceActivity.this is needed because a plain this inside the anonymous
                        // adapter and listener refers to those objects. The URL comes from the
                        // url_invoice string resource.
                        bundle.putString(HawkUtils.PREF_WEB_URL, InvoiceActivity.this.getResources().getString(R.string.url_invoice));
                        InvoiceActivity.this.startActivity(WebViewActivity.class, bundle);
                    }
                };
            }
        };
    }
}
