/*
 * Tells Hilt how to build each repository in the app-wide component. Hilt supplies every parameter
 * from its own bindings for the API interfaces and TokenManager, and @Singleton makes it call each
 * provider once and reuse the result.
 */
package com.alnovia.di

import com.alnovia.data.network.TokenManager
import com.alnovia.data.network.api.AuthApi
import com.alnovia.data.network.api.CollectionApi
import com.alnovia.data.network.api.FavoriteApi
import com.alnovia.data.network.api.InviteApi
import com.alnovia.data.network.api.OrderApi
import com.alnovia.data.network.api.PointsApi
import com.alnovia.data.network.api.ProductApi
import com.alnovia.data.network.api.UserApi
import com.alnovia.data.network.api.VipApi
import com.alnovia.data.repository.CollectionRepository
import com.alnovia.data.repository.InviteRepository
import com.alnovia.data.repository.OrderRepository
import com.alnovia.data.repository.ProductRepository
import com.alnovia.data.repository.UserRepository
import com.alnovia.data.repository.VipRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Repositories hold shared state, so each is one instance for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Of the providers here, only this one passes TokenManager in addition to the APIs.
     */
    @Provides
    @Singleton
    fun provideUserRepository(authApi: AuthApi, userApi: UserApi, tokenManager: TokenManager): UserRepository =
        UserRepository(authApi, userApi, tokenManager)

    /**
     * ProductApi and FavoriteApi both go into this one repository.
     */
    @Provides
    @Singleton
    fun provideProductRepository(productApi: ProductApi, favoriteApi: FavoriteApi): ProductRepository =
        ProductRepository(productApi, favoriteApi)

    /**
     * The order, collection and invite repositories each wrap a single API.
     */
    @Provides
    @Singleton
    fun provideOrderRepository(orderApi: OrderApi): OrderRepository = OrderRepository(orderApi)

    @Provides
    @Singleton
    fun provideCollectionRepository(collectionApi: CollectionApi): CollectionRepository =
        CollectionRepository(collectionApi)

    @Provides
    @Singleton
    fun provideInviteRepository(inviteApi: InviteApi): InviteRepository = InviteRepository(inviteApi)

    /**
     * The arguments follow the order of the VipRepository constructor: VipApi, then PointsApi.
     */
    @Provides
    @Singleton
    fun provideVipRepository(vipApi: VipApi, pointsApi: PointsApi): VipRepository = VipRepository(vipApi, pointsApi)
}
