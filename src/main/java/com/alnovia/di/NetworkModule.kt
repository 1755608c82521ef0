/*
 * Builds one HTTP stack for Hilt's application-wide singleton component: an OkHttpClient carrying
 * AuthInterceptor, a Retrofit on that client, and one service object per API interface created
 * from that Retrofit. Dependencies run AuthInterceptor -> OkHttpClient -> Retrofit -> each API, so
 * every API here shares the interceptor, the base URL and Gson conversion. With @Singleton on
 * every provider, each object is built once, on first request, and then reused. The chosen base
 * URL, from the alnovia.baseUrl property or else the build config, must end in a slash or
 * Retrofit's baseUrl throws.
 */
package com.alnovia.di

import com.alnovia.BuildConfig
import com.alnovia.data.network.AuthInterceptor
import com.alnovia.data.network.api.AuthApi
import com.alnovia.data.network.api.CollectionApi
import com.alnovia.data.network.api.FavoriteApi
import com.alnovia.data.network.api.InviteApi
import com.alnovia.data.network.api.NotificationApi
import com.alnovia.data.network.api.OrderApi
import com.alnovia.data.network.api.PointsApi
import com.alnovia.data.network.api.ProductApi
import com.alnovia.data.network.api.UploadApi
import com.alnovia.data.network.api.UserApi
import com.alnovia.data.network.api.VipApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Only the interceptor is added, so timeouts, caching and every other client setting keep
     * OkHttp's defaults.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).build()

    /** The JVM property alnovia.baseUrl points the app at another server, e.g. a local one. */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("alnovia.baseUrl") ?: BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * retrofit.create returns a proxy that implements the interface from its annotations; the
     * providers below follow the same pattern on the same shared Retrofit.
     */
    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    @Provides
    @Singleton
    fun provideProductApi(retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)

    @Provides
    @Singleton
    fun provideFavoriteApi(retrofit: Retrofit): FavoriteApi = retrofit.create(FavoriteApi::class.java)

    @Provides
    @Singleton
    fun provideOrderApi(retrofit: Retrofit): OrderApi = retrofit.create(OrderApi::class.java)

    @Provides
    @Singleton
    fun provideCollectionApi(retrofit: Retrofit): CollectionApi = retrofit.create(CollectionApi::class.java)

    @Provides
    @Singleton
    fun provideInviteApi(retrofit: Retrofit): InviteApi = retrofit.create(InviteApi::class.java)

    @Provides
    @Singleton
    fun provideNotificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    @Provides
    @Singleton
    fun provideUploadApi(retrofit: Retrofit): UploadApi = retrofit.create(UploadApi::class.java)

    @Provides
    @Singleton
    fun provideVipApi(retrofit: Retrofit): VipApi = retrofit.create(VipApi::class.java)

    @Provides
    @Singleton
    fun providePointsApi(retrofit: Retrofit): PointsApi = retrofit.create(PointsApi::class.java)
}
