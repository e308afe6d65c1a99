package config

import com.ixrania.condeco.remote.okhttp3.JsonAuthInfo
import com.ixrania.condeco.remote.okhttp3.JsonNetDate
import com.ixrania.condeco.remote.okhttp3.JsonNetDateTime
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.remote.okhttp3.MoshiDateAdapter
import com.ixrania.condeco.remote.okhttp3.MoshiJsonAuthInfoAdapter
import com.ixrania.condeco.remote.okhttp3.MoshiNetDateAdapter
import com.ixrania.condeco.remote.okhttp3.MoshiNetDateTimeAdapter
import com.ixrania.condeco.remote.okhttp3.RemoteClient
import com.ixrania.condeco.sso.SSOApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit APIs for a server address on the given HTTP client. Retrofit rejects an
 * address that does not parse; every MobileApi path starts with "/", so any path on it is dropped.
 */
class DefaultApiProvider(private val httpClient: OkHttpClient) {

    fun mobileApi(serverUrl: String): MobileApi {
        val moshi = Moshi.Builder()
            .add(JsonAuthInfo::class.java, MoshiJsonAuthInfoAdapter().nullSafe())
            .add(Date::class.java, MoshiDateAdapter())
            .add(JsonNetDate::class.java, MoshiNetDateAdapter())
            .add(JsonNetDateTime::class.java, MoshiNetDateTimeAdapter())
        return retrofit(serverUrl, moshi).create(MobileApi::class.java)
    }

    fun ssoApi(authorityUrl: String): SSOApi {
        // A blank address is rejected with a clear message before Retrofit sees it.
        require(authorityUrl.isNotBlank()) { "Server uri is invalid." }
        return retrofit(authorityUrl, Moshi.Builder()).create(SSOApi::class.java)
    }

    fun client(mobileApi: MobileApi) = RemoteClient(mobileApi)

    private fun retrofit(baseUrl: String, moshi: Moshi.Builder): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi.addLast(KotlinJsonAdapterFactory()).build()))
        .client(httpClient)
        .build()
}
