/*
 * Creates one Retrofit instance over HttpConfig's client, with Gson conversion and RxJava 2 call
 * adapters, and hands out service proxies that pipe every returned Observable through
 * RetryingCheckTransformer. The client is a process-wide singleton made by getOrCreate; its
 * setters write HttpConfig's shared fields, which the interceptor reads on later requests.
 */
package com.raldarix.baselibrary.net

import android.content.Context
import com.google.gson.GsonBuilder
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class RetrofitClient private constructor(context: Context, baseUrl: String) {
    private val context: Context
    private val baseUrl: String
    private val retrofit: Retrofit

    /**
     * Proxies are cached by interface name, so repeated calls return the same object. It wraps the
     * singleton's Retrofit rather than this one's, so getOrCreate must have run first.
     */
    fun <T> createService(service: Class<T>): T {
        if (services[service.name] == null) services[service.name] =
            Proxy.newProxyInstance(
                service.classLoader, arrayOf<Class<*>>(service),
                ResponseHandler(
                    instance!!.retrofit.create(service)!!
                )
            )
        return services[service.name] as T
    }

    fun setApiVersion(apiVersion: String?) {
        HttpConfig.apiVersion = apiVersion
    }

    private class ResponseHandler internal constructor(private val target: Any) : InvocationHandler {
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        override fun invoke(obj: Any, method: Method, args: Array<Any>?): Any {
            if (args != null) return (method.invoke(
                target,
                *args
            ) as Observable<BaseResponse<*>>).compose(RetryingCheckTransformer())
            else return (method.invoke(target) as Observable<BaseResponse<*>>).compose(
                RetryingCheckTransformer()
            )
        }
    }

    private val services = HashMap<String, Any?>()

    /**
     * The account id selects the API version segment, like setApiVersion.
     */
    fun setSelectedId(selectedId: String?) {
        HttpConfig.apiVersion = selectedId
    }

    fun setToken(token: String?) {
        HttpConfig.token = token
    }


    init {
        this.context = context
        this.baseUrl = baseUrl
        var builder: Retrofit.Builder? = Retrofit.Builder()
        builder = builder!!.baseUrl(this.baseUrl)
        builder.client(HttpConfig.createHttpClient(this.context))
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        this.retrofit = builder.build()
    }

    companion object {
        private var instance: RetrofitClient? = null

        /**
         * Only the first call's arguments are used; later calls return the existing instance and
         * ignore serverAddress and apiVersion.
         */
        @JvmStatic
        fun getOrCreate(context: Context, serverAddress: String, apiVersion: String): RetrofitClient {
            if (instance == null) {
                instance = RetrofitClient(context, serverAddress)
                instance?.setApiVersion(apiVersion)
            }
            return instance!!
        }
    }
}
