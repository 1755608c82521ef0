/*
 * Keeps an in-memory cache of collection items and their holding, listed and lent counts in two
 * state flows, filled from CollectionApi responses. fetchCollections replaces both the list and
 * the counts with server data. updateItemStatus swaps one changed item into the list and recounts
 * locally, while fetchCollectionById returns a detail without touching the cache. Filter flows,
 * search, totals and lookups all read the cached list, so they see nothing until a list fetch has
 * succeeded. Each API method returns failures as NetworkResult.Error instead of throwing.
 */
package com.alnovia.data.repository

import com.alnovia.data.model.CollectionItem
import com.alnovia.data.model.ItemStatus
import com.alnovia.data.model.Rarity
import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.api.CollectionApi
import com.alnovia.data.network.dto.UpdateCollectionStatusRequest
import com.alnovia.data.network.mapper.toCollectionItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

@Singleton
class CollectionRepository @Inject constructor(
    private val collectionApi: CollectionApi
) {

    /**
     * This list feeds every read in this class; fetchCollections replaces it wholesale and
     * updateItemStatus patches it item by item.
     */
    private val _items = MutableStateFlow<List<CollectionItem>>(emptyList())
    val items: Flow<List<CollectionItem>> = _items.asStateFlow()

    /**
     * Counts come from the server after a list fetch, but from recounting the cached list after a
     * status update.
     */
    private val _stats = MutableStateFlow(CollectionStats())
    val stats: Flow<CollectionStats> = _stats.asStateFlow()

    fun getItemById(id: String): CollectionItem? = _items.value.find { it.id == id }

    /**
     * A null rarity means no filter, and the returned flow emits again whenever the cached list
     * changes.
     */
    fun getItemsByRarity(rarity: Rarity?): Flow<List<CollectionItem>> {
        return _items.map { items ->
            if (rarity == null) items else items.filter { it.rarity == rarity }
        }
    }

    fun getItemsByStatus(status: ItemStatus?): Flow<List<CollectionItem>> {
        return _items.map { items ->
            if (status == null) items else items.filter { it.status == status }
        }
    }

    // ==================== API Calls ====================

    /**
     * Fetch collection list from server
     */
    suspend fun fetchCollections(status: String? = null): NetworkResult<List<CollectionItem>> {
        val defaultErrorMessage = "获取藏品列表失败"

        return try {
            val response = collectionApi.getCollections(status)
            // A success flag with null data is treated as an error that carries the response's own
            // code and message.
            if (response.isSuccess && response.data != null) {
                val items = response.data.items.map { it.toCollectionItem() }
                // The cache takes whatever this fetch returned, so a status-filtered fetch leaves
                // only that subset cached.
                _items.value = items
                _stats.value = CollectionStats(
                    holding = response.data.stats.holding,
                    listed = response.data.stats.listed,
                    lent = response.data.stats.lent
                )
                NetworkResult.Success(items)
            } else {
                NetworkResult.Error(
                    code = response.code,
                    message = response.message
                )
            }
        } catch (e: HttpException) {
            // HttpException is caught before the generic Exception clause so the server error can
            // be parsed; other failures get code -1 and the exception message, or the default
            // message when there is none.
            ApiErrorParser.parseError(e, defaultErrorMessage)
        } catch (e: Exception) {
            NetworkResult.Error(
                code = -1,
                message = e.message ?: defaultErrorMessage
            )
        }
    }

    /**
     * Fetch collection item details
     */
    suspend fun fetchCollectionById(id: String): NetworkResult<CollectionItem> {
        val defaultErrorMessage = "获取藏品详情失败"

        return try {
            val response = collectionApi.getCollectionById(id)
            if (response.isSuccess && response.data != null) {
                // The detail is not written into the cache, so getItemById can still return the
                // earlier copy.
                NetworkResult.Success(response.data.toCollectionItem())
            } else {
                NetworkResult.Error(
                    code = response.code,
                    message = response.message
                )
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, defaultErrorMessage)
        } catch (e: Exception) {
            NetworkResult.Error(
                code = -1,
                message = e.message ?: defaultErrorMessage
            )
        }
    }

    /**
     * Update collection item status (holding, listed, lent)
     */
    suspend fun updateItemStatus(
        itemId: String,
        status: ItemStatus,
        listingPrice: Double? = null
    ): NetworkResult<CollectionItem> {
        val defaultErrorMessage = "更新藏品状态失败"

        return try {
            // The when covers every enum value, so a new ItemStatus value will not compile until
            // it is mapped here.
            val statusString = when (status) {
                ItemStatus.HOLDING -> "HOLDING"
                ItemStatus.LISTED -> "LISTED"
                ItemStatus.LENT -> "LENT"
            }

            val request = UpdateCollectionStatusRequest(
                status = statusString,
                listingPrice = listingPrice
            )

            val response = collectionApi.updateCollectionStatus(itemId, request)
            if (response.isSuccess && response.data != null) {
                val updatedItem = response.data.toCollectionItem()
                // Only the entry with a matching id is replaced; if the item is not cached, the
                // list keeps the same contents.
                _items.update { items ->
                    items.map { item ->
                        if (item.id == itemId) updatedItem else item
                    }
                }
                // This runs after the list update because it recounts from the updated list.
                updateLocalStats()
                NetworkResult.Success(updatedItem)
            } else {
                NetworkResult.Error(
                    code = response.code,
                    message = response.message
                )
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, defaultErrorMessage)
        } catch (e: Exception) {
            NetworkResult.Error(
                code = -1,
                message = e.message ?: defaultErrorMessage
            )
        }
    }

    /**
     * Search items in local cache
     */
    fun searchItems(query: String): List<CollectionItem> {
        // Blank queries, including whitespace-only ones, return the whole cached list.
        return if (query.isBlank()) {
            _items.value
        } else {
            _items.value.filter { item ->
                item.name.contains(query, ignoreCase = true)
            }
        }
    }

    /**
     * Get total value; values that fail to parse after stripping separators and the currency sign count as 0
     */
    fun getTotalValue(): Double {
        // For example, "¥1,234.50" becomes "1234.50" and adds 1234.5, while "N/A" adds 0.0.
        return _items.value.sumOf { item ->
            item.value.replace(",", "").replace("¥", "").toDoubleOrNull() ?: 0.0
        }
    }

    /**
     * Get total items count
     */
    fun getItemCount(): Int {
        return _items.value.size
    }

    private fun updateLocalStats() {
        val items = _items.value
        _stats.value = CollectionStats(
            holding = items.count { it.status == ItemStatus.HOLDING },
            listed = items.count { it.status == ItemStatus.LISTED },
            lent = items.count { it.status == ItemStatus.LENT }
        )
    }

    /**
     * Gives a synchronous snapshot of the current cached list, the same value that items holds at
     * that moment.
     */
    val itemsSync: List<CollectionItem>
        get() = _items.value
}
