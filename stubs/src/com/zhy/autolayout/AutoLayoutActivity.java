// Stand-in for AndroidAutoLayout (com.zhy.autolayout, not served): the activity base the app's BaseActivity extends, written from this project's callers.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
