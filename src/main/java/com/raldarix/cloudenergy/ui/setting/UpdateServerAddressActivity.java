/*
 * Edits the stored server address. initViews puts the current address into both fields with the
 * cursor at the end. The submit button saves only the first field's text to StorageConfig and
 * closes the screen. An empty first field shows a toast and keeps the screen open. The title bar
 * is built in onStart, so it is set up again each time the screen becomes visible.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

public class UpdateServerAddressActivity extends AppBaseActivity {

    @BindView(R2.id.etNodeJsAddress)
    EditText etNodeJsAddress;
    @BindView(R2.id.etOpenAPIAddress)
    EditText etOpenAPIAddress;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;

    public UpdateServerAddressActivity() {
        super(R.layout.act_update_server_address);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        String oldAddress = StorageConfig.storagePaths.getServerAddress();
        etNodeJsAddress.setText(oldAddress);
        // Moves the cursor to the end of the prefilled text, for example to position 14 for a
        // 14-character address.
        etNodeJsAddress.setSelection(oldAddress.length());

        etOpenAPIAddress.setText(oldAddress);
        etOpenAPIAddress.setSelection(oldAddress.length());
    }

    @Override
    protected void onStart() {
        super.onStart();;
        initTitleBar("修改服务器地址");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                hideKeyboard();
                finish();
            }
        });
    }

    @OnClick(R2.id.tvSubmit)
    public void onSubmitClick() {
            // String.valueOf turns the Editable into a plain String for the emptiness check and
            // for storage.
            String newAddress = String.valueOf(etNodeJsAddress.getText());
            String newAddressOld =String.valueOf(etOpenAPIAddress.getText());
            // An empty field is rejected, so the stored address is never overwritten with nothing.
            if (StringUtils.isEmpty(newAddress)) {
                ToastUtil.show(this, "NodeJS地址不能为空");
            } else {
                StorageConfig.storagePaths.setServerAddress(newAddress);
                hideKeyboard();
                finish();
            }
    }
}
