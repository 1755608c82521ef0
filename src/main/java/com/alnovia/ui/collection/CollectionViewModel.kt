/*
 * Keeps the collection screen's state in one StateFlow and one-shot messages in a second, nullable
 * StateFlow. At construction it starts two collectors that copy the repository's items and stats
 * into the state, then runs a first fetch that only toggles loading and error and leaves the list
 * itself to the items collector. The rarity, status and search filters live in the state. They are
 * reapplied to the full list whenever one of them changes or new items arrive. Listing, cancelling
 * and transfer requests are checked locally, sent to the repository, and reported through the
 * event flow, which the UI resets with clearEvent.
 */
package com.alnovia.ui.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.model.CollectionItem
import com.alnovia.data.model.ItemStatus
import com.alnovia.data.model.Rarity
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.CollectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 藏品页面 ViewModel
 */
@HiltViewModel
class CollectionViewModel @Inject constructor(
    private val collectionRepository: CollectionRepository
) : ViewModel() {

    // UI 状态
    private val _uiState = MutableStateFlow(CollectionUiState())
    val uiState: StateFlow<CollectionUiState> = _uiState.asStateFlow()

    // 事件流
    private val _events = MutableStateFlow<CollectionEvent?>(null)
    /**
     * A StateFlow keeps its last value, so an event stays current until clearEvent sets it back to
     * null.
     */
    val events: StateFlow<CollectionEvent?> = _events.asStateFlow()

    /**
     * The collectors are launched before the first fetch so that items the fetch produces already
     * have a subscriber that writes them into the state.
     */
    init {
        observeItems()
        observeStats()
        loadCollection()
    }

    /**
     * 观察藏品列表变化
     */
    private fun observeItems() {
        viewModelScope.launch {
            // Each emission replaces the full list and rebuilds the filtered list with the filters
            // currently in the state. It also asks the repository for a fresh total value.
            collectionRepository.items.collect { items ->
                _uiState.value = _uiState.value.copy(
                    items = items,
                    filteredItems = filterItems(items),
                    totalValue = collectionRepository.getTotalValue()
                )
            }
        }
    }

    /**
     * 观察藏品统计变化
     */
    private fun observeStats() {
        viewModelScope.launch {
            collectionRepository.stats.collect { stats ->
                _uiState.value = _uiState.value.copy(
                    stats = stats
                )
            }
        }
    }

    /**
     * 加载藏品列表
     */
    private fun loadCollection() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // On success only the flags change here, because the list comes from the items
            // collector. An Error result keeps its message in the state for display.
            when (val result = collectionRepository.fetchCollections()) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = null
                    )
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 刷新藏品列表
     */
    fun refresh() {
        viewModelScope.launch {
            // A separate isRefreshing flag lets a refresh indicator show independently of the
            // initial isLoading spinner.
            _uiState.value = _uiState.value.copy(isRefreshing = true)

            when (val result = collectionRepository.fetchCollections()) {
                is NetworkResult.Success -> {
                    // Unlike loadCollection, this writes result.data straight into the state, so
                    // the list updates even before the items flow emits.
                    _uiState.value = _uiState.value.copy(
                        isRefreshing = false,
                        items = result.data,
                        filteredItems = filterItems(result.data),
                        totalValue = collectionRepository.getTotalValue(),
                        error = null
                    )
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isRefreshing = false,
                        error = result.message
                    )
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 选择稀有度筛选
     */
    fun selectRarity(rarity: Rarity?) {
        // The new filter must be stored before updateFilteredItems runs, because filterItems reads
        // the filters from the current state.
        _uiState.value = _uiState.value.copy(selectedRarity = rarity)
        updateFilteredItems()
    }

    /**
     * 选择状态筛选
     */
    fun selectStatus(status: ItemStatus?) {
        _uiState.value = _uiState.value.copy(selectedStatus = status)
        updateFilteredItems()
    }

    /**
     * 搜索藏品
     */
    fun search(query: String) {
        _uiState.value = _uiState.value.copy(searchQuery = query)
        updateFilteredItems()
    }

    /**
     * 清除搜索
     */
    fun clearSearch() {
        _uiState.value = _uiState.value.copy(searchQuery = "")
        updateFilteredItems()
    }

    /**
     * 更新筛选后的藏品列表
     */
    private fun updateFilteredItems() {
        // Filtering always starts from the full items list, never from the previously filtered
        // one, so loosening a filter brings items back.
        val items = _uiState.value.items
        _uiState.value = _uiState.value.copy(
            filteredItems = filterItems(items)
        )
    }

    /**
     * 筛选藏品列表
     */
    private fun filterItems(items: List<CollectionItem>): List<CollectionItem> {
        val state = _uiState.value

        // An item is kept only if all three tests pass, and a null filter or blank query passes
        // everything. Example: rarity null, status LISTED, query "  " keeps exactly the LISTED
        // items. The search is a case-insensitive substring match on the name.
        return items.filter { item ->
            // 稀有度筛选
            val rarityMatch = state.selectedRarity == null ||
                item.rarity == state.selectedRarity

            // 状态筛选
            val statusMatch = state.selectedStatus == null ||
                item.status == state.selectedStatus

            // 搜索筛选
            val searchMatch = state.searchQuery.isBlank() ||
                item.name.contains(state.searchQuery, ignoreCase = true)

            rarityMatch && statusMatch && searchMatch
        }
    }

    /**
     * 根据 ID 获取藏品
     */
    fun getItemById(id: String): CollectionItem? {
        return collectionRepository.getItemById(id)
    }

    /**
     * 挂单出售
     */
    fun listItem(itemId: String, price: Double) {
        viewModelScope.launch {
            // The checks run in order: item exists, item is HOLDING, price above zero. The first
            // failure emits its own Error and stops, so a HOLDING item with price 0.0 gets the
            // price message.
            val item = collectionRepository.getItemById(itemId)
            if (item == null) {
                _events.value = CollectionEvent.Error("藏品不存在")
                return@launch
            }

            if (item.status != ItemStatus.HOLDING) {
                _events.value = CollectionEvent.Error("该藏品当前状态无法挂单")
                return@launch
            }

            if (price <= 0.0) {
                _events.value = CollectionEvent.Error("请输入有效的挂单价格")
                return@launch
            }

            // 更新藏品状态
            when (val result = collectionRepository.updateItemStatus(itemId, ItemStatus.LISTED, price)) {
                is NetworkResult.Success -> {
                    // The event uses the name read before the update, not any refreshed copy.
                    _events.value = CollectionEvent.ItemListed(item.name)
                }
                is NetworkResult.Error -> {
                    _events.value = CollectionEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 取消挂单
     */
    fun cancelListing(itemId: String) {
        viewModelScope.launch {
            val item = collectionRepository.getItemById(itemId)
            if (item == null) {
                _events.value = CollectionEvent.Error("藏品不存在")
                return@launch
            }

            if (item.status != ItemStatus.LISTED) {
                _events.value = CollectionEvent.Error("该藏品未在挂单中")
                return@launch
            }

            // Success emits no event here, unlike listItem, and only failures reach the UI as
            // messages.
            when (val result = collectionRepository.updateItemStatus(itemId, ItemStatus.HOLDING)) {
                is NetworkResult.Success -> {}
                is NetworkResult.Error -> {
                    _events.value = CollectionEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 转赠藏品
     */
    fun transferItem(itemId: String, toAddress: String) {
        // Every call emits this error whatever the arguments, and the repository is never
        // contacted.
        _events.value = CollectionEvent.Error("转赠功能暂未开放")
    }

    /**
     * 获取藏品数量
     */
    fun getItemCount(): Int {
        return collectionRepository.getItemCount()
    }

    /**
     * 高亮显示指定商品ID的藏品
     */
    fun highlightItemByProductId(productId: String) {
        // The search only covers items already held in the state. Without a match, nothing changes
        // and the highlight is left as it was.
        val items = _uiState.value.items
        val item = items.find { it.productId == productId }
        if (item != null) {
            _uiState.value = _uiState.value.copy(
                highlightedItemId = item.id,
                selectedRarity = null,  // 清除筛选以确保该商品可见
                selectedStatus = null,
                searchQuery = ""
            )
            // All filters were just cleared, so this rebuild puts the highlighted item back into
            // filteredItems.
            updateFilteredItems()
        }
    }

    /**
     * 清除高亮状态
     */
    fun clearHighlight() {
        _uiState.value = _uiState.value.copy(highlightedItemId = null)
    }

    /**
     * 清除事件状态
     */
    fun clearEvent() {
        // The UI should call this after handling an event, so that a later event with the same
        // value is seen as new.
        _events.value = null
    }
}
