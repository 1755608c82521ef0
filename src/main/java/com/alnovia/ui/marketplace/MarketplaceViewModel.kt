/*
 * Drives a marketplace screen by merging products, favorite IDs, the user's avatar and the unread
 * notification count from repositories into one MarketplaceUiState flow. One-shot outcomes go out
 * through a nullable events flow, and the UI clears it after handling. Construction fetches
 * products and favorites and starts long-lived collectors on the repository flows. Products
 * therefore arrive both from direct fetch results and from the observed flow, and both paths
 * rebuild filteredProducts. Category and rarity filters run locally against the current state,
 * search goes to the repository, and a purchase runs local checks, creates and pays an order, then
 * refreshes dependent data.
 */
package com.alnovia.ui.marketplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.model.Order
import com.alnovia.data.model.Product
import com.alnovia.data.model.Rarity
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.CollectionRepository
import com.alnovia.data.repository.NotificationRepository
import com.alnovia.data.repository.OrderRepository
import com.alnovia.data.repository.ProductRepository
import com.alnovia.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MarketplaceViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository,
    private val collectionRepository: CollectionRepository,
    private val orderRepository: OrderRepository,
    private val notificationRepository: NotificationRepository
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(MarketplaceUiState())
    val uiState: StateFlow<MarketplaceUiState> = _uiState.asStateFlow()
    
    /**
     * Holds only the latest event; a new event overwrites one the UI has not handled yet, and it
     * stays set until clearEvent.
     */
    private val _events = MutableStateFlow<MarketplaceEvent?>(null)
    val events: StateFlow<MarketplaceEvent?> = _events.asStateFlow()

    /**
     * Tracks the repository-flow collector so that repeated loadProducts calls do not start
     * duplicate collectors.
     */
    private var productsCollectJob: Job? = null

    /**
     * The collectors started here run until viewModelScope is cancelled; loadFavorites only
     * triggers a fetch, and the result reaches the state through observeFavorites.
     */
    init {
        loadProducts()
        loadFavorites()
        observeFavorites()
        observeUser()
        fetchUnreadCount()
    }

    private fun observeUser() {
        viewModelScope.launch {
            // A null user clears the avatar rather than keeping the previous one.
            userRepository.currentUser.collect { user ->
                _uiState.value = _uiState.value.copy(
                    avatar = user?.avatar
                )
            }
        }
    }

    fun fetchUnreadCount() {
        viewModelScope.launch {
            // Error and Loading results leave the previously shown count unchanged.
            when (val result = notificationRepository.getUnreadCount()) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(unreadCount = result.data)
                }
                is NetworkResult.Error -> {}
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * Fetches the whole order list with refresh and filters by product on the client; any
     * non-Success result yields an empty list, so a failure looks the same as no history.
     */
    suspend fun fetchProductHistory(productId: String): List<Order> {
        val result = orderRepository.fetchOrders(refresh = true)
        return if (result is NetworkResult.Success) {
            result.data.filter { it.productId == productId }
        } else {
            emptyList()
        }
    }
    
    /**
     * Load products from API
     */
    fun loadProducts() {
        viewModelScope.launch {
            // The flag is cleared by both Success and Error branches below.
            _uiState.value = _uiState.value.copy(isLoading = true)
            
            when (val result = productRepository.fetchProducts(refresh = true)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        products = result.data,
                        filteredProducts = filterProducts(result.data),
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
        // Also observe repository flow for updates (only once)
        if (productsCollectJob == null) {
            // Emissions from the repository flow are also run through filterProducts, so pushed
            // updates respect the current category and rarity.
            productsCollectJob = viewModelScope.launch {
                productRepository.products.collect { products ->
                    _uiState.value = _uiState.value.copy(
                        products = products,
                        filteredProducts = filterProducts(products)
                    )
                }
            }
        }
    }
    
    /**
     * Load user's favorite product IDs
     */
    private fun loadFavorites() {
        viewModelScope.launch {
            productRepository.fetchFavoriteIds()
        }
    }
    
    /**
     * Observe favorites from repository
     */
    private fun observeFavorites() {
        viewModelScope.launch {
            productRepository.favorites.collect { favorites ->
                _uiState.value = _uiState.value.copy(favoriteIds = favorites)
            }
        }
    }
    
    /**
     * Refresh products
     */
    fun refresh() {
        viewModelScope.launch {
            // Uses isRefreshing instead of isLoading so a pull-to-refresh indicator is separate
            // from the initial loading state; unlike loadProducts it starts no collector.
            _uiState.value = _uiState.value.copy(isRefreshing = true)
            
            when (val result = productRepository.fetchProducts(refresh = true)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        products = result.data,
                        filteredProducts = filterProducts(result.data),
                        isRefreshing = false,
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
     * Select category filter
     */
    fun selectCategory(category: String) {
        // The state is written first because filterProducts reads selectedCategory from the state,
        // not from a parameter.
        _uiState.value = _uiState.value.copy(selectedCategory = category)
        updateFilteredProducts()
    }
    
    /**
     * Select rarity filter
     */
    fun selectRarity(rarity: Rarity?) {
        // A null rarity disables rarity filtering.
        _uiState.value = _uiState.value.copy(selectedRarity = rarity)
        updateFilteredProducts()
    }
    
    /**
     * Search products
     */
    fun search(query: String) {
        // The query is stored synchronously before launching, so the staleness check below
        // compares against the newest query; typing "ab" then "abc" discards the reply for "ab" if
        // it arrives after "abc" was stored.
        _uiState.value = _uiState.value.copy(searchQuery = query)

        // Trigger API search for non-blank queries
        if (query.isBlank()) {
            // A blank or whitespace-only query clears results without a network call, and any
            // reply still in flight is then dropped as stale.
            _uiState.value = _uiState.value.copy(searchResults = emptyList())
        } else {
            viewModelScope.launch {
                val result = productRepository.searchProducts(query)
                // A reply for a query that has since changed or been cleared is dropped.
                if (_uiState.value.searchQuery != query) return@launch
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.copy(searchResults = result.data)
                    }
                    is NetworkResult.Error -> {
                        _uiState.value = _uiState.value.copy(searchResults = emptyList())
                    }
                    is NetworkResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Clear search results
     */
    fun clearSearch() {
        // Resetting the query also makes any in-flight search reply stale, so it cannot repopulate
        // the results.
        _uiState.value = _uiState.value.copy(searchResults = emptyList(), searchQuery = "")
    }
    
    /**
     * Update filtered products based on current filters
     */
    private fun updateFilteredProducts() {
        // Filters the full products list; searchResults are not affected by category or rarity.
        val currentProducts = _uiState.value.products
        _uiState.value = _uiState.value.copy(
            filteredProducts = filterProducts(currentProducts)
        )
    }
    
    /**
     * Filter products based on current filter settings
     */
    private fun filterProducts(products: List<Product>): List<Product> {
        val category = _uiState.value.selectedCategory
        val rarity = _uiState.value.selectedRarity

        // The category value "全部" acts as a wildcard and a null rarity matches all, so "全部" with
        // null returns the list unchanged, while a concrete category and rarity keep only products
        // matching both.
        return products.filter { product ->
            val categoryMatch = category == "全部" || product.category == category
            val rarityMatch = rarity == null || product.rarity == rarity
            categoryMatch && rarityMatch
        }
    }
    
    /**
     * Get product by ID
     */
    fun getProductById(id: String): Product? {
        return productRepository.getProductById(id)
    }
    
    /**
     * Fetch product by ID with callback
     */
    fun fetchAndSelectProduct(productId: String, onResult: (Product?) -> Unit) {
        // onResult receives the product on Success and null on Error; for a Loading result it is
        // never called.
        viewModelScope.launch {
            when (val result = productRepository.fetchProductById(productId)) {
                is NetworkResult.Success -> onResult(result.data)
                is NetworkResult.Error -> onResult(null)
                is NetworkResult.Loading -> {}
            }
        }
    }
    
    /**
     * 购买/兑换商品
     * 
     * 流程:
     * 1. 检查用户登录状态
     * 2. 检查库存
     * 3. 检查积分是否足够
     * 4. 调用创建订单API
     * 5. 支付订单
     * 6. 刷新藏品数据
     * 7. 刷新用户数据
     * 8. 显示成功
     */
    fun purchaseProduct(product: Product) {
        // Outcome is reported only through events, since both callbacks are no-ops.
        purchaseProductWithCallback(
            product = product,
            onSuccess = {},
            onError = {}
        )
    }
    
    /**
     * 购买/兑换商品（带回调）
     */
    fun purchaseProductWithCallback(
        product: Product,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Each failure below calls onError first, then publishes a PurchaseError event, then
        // stops; later steps run only if every earlier one passed.
        viewModelScope.launch {
            // 1. 检查用户登录状态
            val currentUser = userRepository.getCurrentUserSync()
            if (currentUser == null) {
                val error = "请先登录"
                onError(error)
                _events.value = MarketplaceEvent.PurchaseError(error)
                return@launch
            }
            
            // 2. 检查库存
            if (product.remainingSupply <= 0) {
                val error = "库存不足"
                onError(error)
                _events.value = MarketplaceEvent.PurchaseError(error)
                return@launch
            }
            
            // 3. 检查积分是否足够
            val price = product.price.toInt()
            if (currentUser.points < price) {
                // The message reports the shortfall, e.g. 30 points against a price of 50 reports
                // 20 missing.
                val error = "积分不足，还差 ${price - currentUser.points} 积分"
                onError(error)
                _events.value = MarketplaceEvent.PurchaseError(error)
                return@launch
            }
            
            // 4. 调用创建订单API
            val orderResult = orderRepository.createOrder(product.id)
            // A Loading result ends the purchase silently, with neither callback nor event.
            val order = when (orderResult) {
                is NetworkResult.Success -> orderResult.data
                is NetworkResult.Error -> {
                    onError(orderResult.message)
                    _events.value = MarketplaceEvent.PurchaseError(orderResult.message)
                    return@launch
                }
                is NetworkResult.Loading -> return@launch
            }
            
            // 5. 调用支付API
            val payResult = orderRepository.payOrder(order.id)
            when (payResult) {
                is NetworkResult.Success -> {
                    // 支付成功
                }
                is NetworkResult.Error -> {
                    onError(payResult.message)
                    _events.value = MarketplaceEvent.PurchaseError(payResult.message)
                    return@launch
                }
                is NetworkResult.Loading -> return@launch
            }
            
            // 6. 刷新藏品数据
            collectionRepository.fetchCollections()
            
            // 7. 刷新用户数据
            userRepository.fetchProfile()
            // The server notifies the user of the paid order, so the bell count changes too.
            fetchUnreadCount()
            
            // 8. 成功回调
            onSuccess()
            // The success event is published after onSuccess runs.
            _events.value = MarketplaceEvent.PurchaseSuccess(product.name)
        }
    }
    
    /**
     * Toggle favorite status
     */
    fun toggleFavorite(product: Product) {
        viewModelScope.launch {
            when (val result = productRepository.toggleFavorite(product.id)) {
                is NetworkResult.Success -> {
                    // result.data true means the product is now a favorite, false means it was
                    // removed.
                    val event = if (result.data) {
                        MarketplaceEvent.AddedToFavorites(product.name)
                    } else {
                        MarketplaceEvent.RemovedFromFavorites(product.name)
                    }
                    _events.value = event
                }
                is NetworkResult.Error -> {
                    _events.value = MarketplaceEvent.FavoriteError(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }
    
    /**
     * Check if a product is favorited
     */
    fun isFavorite(productId: String): Boolean {
        return productRepository.isFavorite(productId)
    }
    
    /**
     * Clear event after handling
     */
    fun clearEvent() {
        // Because a StateFlow skips a value equal to its current one, clearing is needed before an
        // identical event can be seen again.
        _events.value = null
    }
}
