/*
 * Login screen: it validates the typed credentials, optionally remembers them in CacheUtils, then
 * logs in against the first id in StorageConfig.accountIds through PowerDataRepository.
 * loginCallback reads the response code itself. On success it checks the user's position and
 * companyCharacter, stores the user and token, then either opens MainActivity or loads the
 * Electrician record, whose callback requires an areaId before saving the session. On
 * AccountNotExists or EmployeeNotExist it retries with the next account id after the selected one.
 * Ids are thus tried in list order until one knows the user or the list ends.
 */
package com.raldarix.yundiangong.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.ButterKnife

import com.raldarix.baselibrary.config.StorageConfig
import com.raldarix.baselibrary.util.CacheUtils
import com.raldarix.baselibrary.util.StringUtils
import com.raldarix.baselibrary.util.ToastUtil
import com.raldarix.baselibrary.model.UserModel
import com.raldarix.baselibrary.net.BaseResponse
import com.raldarix.baselibrary.net.HttpConfig
import com.raldarix.yundiangong.api.ElectricianApi
import com.raldarix.yundiangong.api.PowerDataRepository
import com.raldarix.yundiangong.api.ServiceFactory
import com.raldarix.yundiangong.callback.ProgressSubscriber
import com.raldarix.yundiangong.callback.ResultCallback
import com.raldarix.yundiangong.entity.Electrician
import com.raldarix.yundiangong.lib.R
import com.raldarix.yundiangong.manager.ElectricianSession
import com.igexin.sdk.PushManager

class LoginActivity : AppBaseActivity(R.layout.activity_login, true), View.OnClickListener {

    override fun getTitleText(): String? {
        return null
    }

    override fun initTitle() {
        setTitleText("登录")
    }

    /**
     * Assigned in onCreate before any other method reads them.
     */
    private lateinit var ivInputType: ImageView
    private lateinit var etUsername: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnLogin: Button
    private lateinit var flRememberPassword: FrameLayout
    private lateinit var ivRememberPassword: ImageView
    /**
     * Built once in initCallbacks and reused both for the first login and for each retry with
     * another account id.
     */
    private var loginCallback: ResultCallback<BaseResponse<UserModel>>? = null
    private var electricianCallback: ResultCallback<BaseResponse<Electrician>>? = null

    /**
     * Starts true and becomes false only when no remembered login is stored; toggled by the
     * checkbox and persisted only when the login button is pressed.
     */
    private var remember = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ivInputType = findViewById(R.id.login_activity_inputtype_imageview)
        etUsername = findViewById(R.id.login_activity_username_edittext)
        etPassword = findViewById(R.id.login_activity_password_edittext)
        btnLogin = findViewById(R.id.login_activity_login_button)
        flRememberPassword = findViewById(R.id.login_activity_remember_password_fl)
        ivRememberPassword = findViewById(R.id.login_activity_remember_password_imageview)
        ButterKnife.bind(this)
        // Runs after the findViewById calls because it writes into the fields they assign.
        // Callbacks are created before the listeners, so a login click never sees a null
        // loginCallback.
        restoreRememberedLogin()
        initCallbacks()
        initClickListeners()
    }

    private fun restoreRememberedLogin() {
        if (CacheUtils.getBoolean(this, "remember")) {
            etUsername!!.setText(CacheUtils.getString(this, "userName"))
            etPassword!!.setText(CacheUtils.getString(this, "password"))
            ivRememberPassword!!.setImageResource(R.drawable.check_blue_solid)
        } else {
            ivRememberPassword!!.setImageResource(R.drawable.shape_remember_pw)
            remember = false
        }
    }

    private fun initCallbacks() {
        loginCallback = object : ResultCallback<BaseResponse<UserModel>> {
            override fun onError() {
            }

            override fun onNext(response: BaseResponse<UserModel>) {
                val baseResponse = response.data
                // A null code means the login succeeded; every other branch only shows a message
                // or retries.
                if (response.code == null) {
                    val clientId = PushManager.getInstance().getClientid(this@LoginActivity)
                    // The push alias is bound only when the push SDK already has a client id.
                    if (clientId != null) {
                        PushManager.getInstance().bindAlias(this@LoginActivity, baseResponse!!.alias)
                    }
                    if (baseResponse!!.position == "客服") {
                        ToastUtil.showToast(this@LoginActivity, "客服不允许访问!")
                    } else {
                        // Access requires the entry "02" anywhere in companyCharacter; a null list
                        // makes the !! throw.
                        var isHasRight = false
                        for (i in baseResponse.companyCharacter!!.indices) {
                            val auth = baseResponse.companyCharacter!![i]
                            if (auth == "02") {
                                isHasRight = true
                                break
                            }
                        }
                        if (!isHasRight) {
                            ToastUtil.showToast(this@LoginActivity, "该用户没有权限")
                        } else {
                            // User and token are stored before either branch, so MainActivity and
                            // fetchElectrician run with them already set.
                            saveUserModel(baseResponse)
                            HttpConfig.token = baseResponse.token
                            // This position skips the electrician lookup and goes straight to
                            // MainActivity.
                            if (baseResponse.position == "系统管理岗") {
                                openActivity(MainActivity::class.java)
                                finish()
                            } else {
                                fetchElectrician(baseResponse)
                            }
                        }
                    }
                } else if (response.code == "AccountNotExists" || response.code == "EmployeeNotExist") {
                    // newList holds the selected id and every id after it, in accountIds order, so
                    // newList[1] is the next account to try. Example: accountIds "a,b,c" with
                    // selectedId "b" gives [b, c], and login is retried with "c". With selectedId
                    // "c" it gives [c] and the toast says the account does not exist, as it also
                    // does when selectedId is not in the list at all.
                    val oldId = StorageConfig.selectedId
                    val newList = ArrayList<String>()
                    var flag = false
                    for (str in StorageConfig.accountIds.split(",")) {
                        if (flag) {
                            newList.add(str)
                        } else if (oldId == str) {
                            newList.add(str)
                            flag = true
                        }
                    }
                    if (newList.size > 1) {
                        ServiceFactory.getRetrofit().setSelectedId(newList[1])
                        StorageConfig.selectedId = newList[1]

                        val repository = PowerDataRepository()
                        // Reusing loginCallback lets this branch run again on the new response,
                        // stepping through the list one id per request.
                        val subscriber = ProgressSubscriber<BaseResponse<UserModel>>(loginCallback, this@LoginActivity)
                        // The credentials are read again from the fields rather than kept from the
                        // first request.
                        repository.login(subscriber, etUsername!!.text.toString(), etPassword!!.text.toString())
                    } else {
                        ToastUtil.showToast(this@LoginActivity, "账号不存在")
                    }
                } else if (response.code == "InvalidPassword") {
                    ToastUtil.showToast(this@LoginActivity, "密码错误")
                } else if (response.code == "AccountHasDeactivation") {
                    ToastUtil.showToast(this@LoginActivity, "账号被锁定")
                } else {
                    ToastUtil.showToast(this@LoginActivity, "登录错误")
                }
            }

            override fun onComplete() {
            }
        }

        electricianCallback = object : ResultCallback<BaseResponse<Electrician>> {
            override fun onError() {
            }

            override fun onNext(baseResponse: BaseResponse<Electrician>) {
                val electrician = baseResponse.data
                // An empty areaId blocks entry; only an electrician with an area is saved to
                // ElectricianSession before MainActivity opens. A null data makes the !! throw.
                if (StringUtils.isEmpty(electrician!!.areaId)) {
                    ToastUtil.showToast(this@LoginActivity, "该电工尚未划分所属区域，暂时无法使用云电工，请联系相关人员在区域管理中为该电工划分所属区域")
                } else {
                    val sessionManager = ElectricianSession.getInstance(this@LoginActivity)
                    sessionManager.saveElectrician(electrician)
                    openActivity(MainActivity::class.java)
                    finish()
                }
            }

            override fun onComplete() {
            }
        }
    }

    /**
     * All three views route clicks to onClick, which dispatches on the view id.
     */
    private fun initClickListeners() {
        ivInputType!!.setOnClickListener(this)
        btnLogin!!.setOnClickListener(this)
        flRememberPassword!!.setOnClickListener(this)
    }

    /**
     * Checks the username first, so only the first missing field is reported.
     */
    private fun validateInput(): Boolean {
        val username = etUsername!!.text.toString()
        if (TextUtils.isEmpty(username)) {
            showMessage("请输入账号!")
            return false
        } else if (TextUtils.isEmpty(etPassword!!.text.toString())) {
            showMessage("请输入密码!")
            return false
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_activity_inputtype_imageview -> if (etPassword!!.transformationMethod is PasswordTransformationMethod) {
                ivInputType!!.setImageResource(R.drawable.eye_open)

                // The length is taken before the switch and used to put the cursor after the last
                // character once the new transformation is applied.
                val position = etPassword!!.text.toString().length
                etPassword!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                etPassword!!.setSelection(position)
            } else {
                ivInputType!!.setImageResource(R.drawable.eye_close)

                val position = etPassword!!.text.toString().length
                etPassword!!.transformationMethod = PasswordTransformationMethod.getInstance()
                etPassword!!.setSelection(position)
            }
            // Only the in-memory flag and icon change here; CacheUtils is updated on the next
            // login click.
            R.id.login_activity_remember_password_fl -> {
                if (!remember) {
                    ivRememberPassword!!.setImageResource(R.drawable.check_blue_solid)
                    remember = true
                } else {
                    ivRememberPassword!!.setImageResource(R.drawable.shape_remember_pw)
                    remember = false
                }
            }
            R.id.login_activity_login_button -> if (validateInput()) {
                if (remember) {
                    CacheUtils.putString(this, "userName", etUsername!!.text.toString())
                    CacheUtils.putString(this, "password", etPassword!!.text.toString())
                    CacheUtils.putBoolean(this, "remember", remember)
                } else {
                    CacheUtils.putString(this, "password", "")
                    CacheUtils.putBoolean(this, "remember", false)
                }
                // Each login click starts again from the first account id, whatever id a previous
                // retry left selected.
                val id = StorageConfig.accountIds.split(",")[0]
                // Retrofit's selected id and StorageConfig.selectedId are set together, as in the
                // retry branch, which looks up selectedId in accountIds to find the next id.
                ServiceFactory.getRetrofit().setSelectedId(id)
                StorageConfig.selectedId = id

                val repository = PowerDataRepository()
                val subscriber = ProgressSubscriber<BaseResponse<UserModel>>(loginCallback, this)
                repository.login(subscriber, etUsername!!.text.toString(), etPassword!!.text.toString())
            }
        }
    }

    private fun fetchElectrician(userModel: UserModel) {
        val electricianApi = ElectricianApi()
        // Looks up the electrician by employeeId; the result is delivered to electricianCallback.
        electricianApi.fetchElectrician(userModel.employeeId, ProgressSubscriber(electricianCallback, this))
    }
}
