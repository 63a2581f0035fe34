/*
 * Edits one line of text and hands the result back through the default EventBus. Each onStart
 * reads the title, label, initial value, request code, input type and maximum length from the
 * launch Intent and configures the EditText from them. Request code 0 adds a filter that rejects a
 * typed space and punctuation. A non-empty, trimmed submit is posted as a MessageEvent carrying
 * the request code and the text under KEY_VALUE. The back key and the title-bar back button both
 * set RESULT_CANCELED.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.event.MessageEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SingleLineEditorActivity extends AppBaseActivity {

    @BindView(R.id.editText)
    EditText editText;
    private String value;
    private String label;
    private String title;
    private int requestCode;
    /**
     * Guards the one-time fill of the initial value, so edits the user made are kept when onStart
     * runs again after the screen returns to the foreground.
     */
    private boolean valueShown;

    public SingleLineEditorActivity() {
        super(R.layout.act_single_line_editor);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The result is marked cancelled before super handles the back key.
                setResult(RESULT_CANCELED);
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Extras are read again on every start, but the text is set to KEY_VALUE only on the
        // first start.
        Intent intent = getIntent();
        // A missing extra gives -1, which is not 0, so no character filter is added.
        requestCode = intent.getIntExtra("KEY_REQUEST_CODE", -1);
        title = intent.getStringExtra("KEY_TITLE");
        label = intent.getStringExtra("KEY_LABEL");
        value = intent.getStringExtra("KEY_VALUE");
        initTitleBar(title);
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        int type = intent.getIntExtra("KEY_TYPE", -1);
        if (type > 0)
            editText.setInputType(type);

        int length = intent.getIntExtra("KEY_LENGTH", -1);
        // Request code 0 rejects spaces and special characters
        if (requestCode == 0) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {

                    // Only an inserted chunk that is exactly one space is dropped. For example,
                    // typing " " is rejected, but pasting "a b" passes this check.
                    if (source.equals(" ")) {
                        return "";
                    }

                    Pattern pattern = Pattern
                            .compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                    Matcher matcher = pattern.matcher(source.toString());
                    // A single match anywhere in the inserted chunk drops the whole chunk, so
                    // pasting "ab#c" inserts nothing. Returning null accepts the input unchanged.
                    if (matcher.find()) {
                        return "";
                    }
                    return null;
                }
            };

            if (length > 0) {
                // The length filter and the character filter both apply to each edit.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length), filter});
            } else {
                editText.setFilters(new InputFilter[]{filter});
            }
        } else if (length > 0) {
            // When the request code is not 0 and no positive length is given, setFilters is not
            // called and the field's existing filters stay.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }

        if (!valueShown) {
            valueShown = true;
            editText.setText(value);
            // The cursor is moved to the end of the initial text; this is skipped for null, which
            // leaves the field empty.
            if (value != null) {
                editText.setSelection(editText.length());
            }
        }
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmitClick(View view) {
        // Whitespace-only input counts as empty, and the toast names the field by the label extra.
        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtil.show(this, label + "不能为空");
        } else {
            hideKeyboard();
            MessageEvent messageEvent = new MessageEvent();
            // The request code goes into the event so a subscriber can tell which request the
            // submitted value belongs to.
            messageEvent.setValue(requestCode);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VALUE", editText.getText().toString().trim());
            messageEvent.setExtras(bundle);
            messageEvent.setListener(new MessageEvent.Listener() {
            });
            EventBus.getDefault().post(messageEvent);
        }
    }
}
