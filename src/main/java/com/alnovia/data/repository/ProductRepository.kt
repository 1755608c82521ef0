/*
 * Wraps the product and favorite HTTP APIs and mirrors successful responses into three state flows
 * (products, favorite ids, categories) that observers collect. Each network method returns a
 * NetworkResult. It is a success when the response flag is set and any needed body is non-null,
 * the server's code and message otherwise, and a parsed or fallback error when the call throws.
 * List loads also record the page position, which hasMoreProducts and getNextPage read back to
 * drive the next fetchProducts call. toggleFavorite picks its direction from the cached favorite
 * set, so fetchFavoriteIds or checkFavorite should run first.
 */
package com.alnovia.data.repository

import com.alnovia.data.model.Product
import com.alnovia.data.model.Rarity
import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.api.FavoriteApi
import com.alnovia.data.network.api.ProductApi
import com.alnovia.data.network.dto.AddFavoriteRequest
import com.alnovia.data.network.dto.CategoryDto
import com.alnovia.data.network.mapper.toProduct

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import retrofit2.HttpException

/**
 * 商品数据仓库 — 网络版。
 */
@Singleton
class ProductRepository @Inject constructor(
    private val productApi: ProductApi,
    private val favoriteApi: FavoriteApi
) {

    // ─── 本地状态缓存 ──────────────────────────────────────────────────────────
    private val _products = MutableStateFlow<List<Product>>(emptyList())
    /**
     * Only this class writes the list, and a new collector gets the latest value at once.
     */
    val products: Flow<List<Product>> = _products.asStateFlow()

    private val _favorites = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Holds product ids rather than Product objects, so adding an id already present leaves the
     * set unchanged.
     */
    val favorites: Flow<Set<String>> = _favorites.asStateFlow()

    private val _categories = MutableStateFlow<List<CategoryDto>>(emptyList())
    val categories: Flow<List<CategoryDto>> = _categories.asStateFlow()

    // ─── 分页状态 ──────────────────────────────────────────────────────────
    private var currentPage: Int = 1
    /**
     * Set only from a successful fetchProducts body, using the server's page rather than the
     * requested one; before any load getNextPage returns 2 and hasMoreProducts returns true.
     */
    private var hasMore: Boolean = true

    // ─── 商品 API ──────────────────────────────────────────────────────────

    /**
     * 获取商品列表。
     *
     * @param category 分类筛选
     * @param rarity 罕见度筛选
     * @param keyword 搜索关键词
     * @param sort 排序方式
     * @param page 页码
     * @param limit 每页数量
     * @param refresh 是否刷新（true 时替换全部数据）
     */
    suspend fun fetchProducts(
        category: String? = null,
        rarity: String? = null,
        keyword: String? = null,
        sort: String? = null,
        page: Int = 1,
        limit: Int = 20,
        refresh: Boolean = false
    ): NetworkResult<List<Product>> {
        val errorMsg = "获取商品列表失败"
        return try {
            // Arguments are positional, so their order must match the ProductApi parameters; null
            // filters are forwarded as null.
            val response = productApi.getProducts(
                category,
                rarity,
                keyword,
                sort,
                page,
                limit
            )
            val body = response.data
            if (response.isSuccess && body != null) {
                val products = body.items.map { it.toProduct() }
                currentPage = body.page
                hasMore = body.hasMore

                // A first page always replaces, even when refresh is false, so reloading it never
                // duplicates items; with 20 cached, page 2 returning 20 gives 40, while page 1
                // gives 20.
                if (refresh || page == 1) {
                    // 刷新/第一页：替换全部数据
                    _products.value = products
                } else {
                    // 加载更多：追加数据
                    _products.update { current -> current + products }
                }
                // Returns only this page's items, not the accumulated list held in products.
                NetworkResult.Success(products)
            } else {
                // A failed response leaves the cached list and paging state untouched.
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            // HttpException must be caught before the general Exception clause, since it is a
            // subclass; this order routes HTTP failures to ApiErrorParser.
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            // Any other throw becomes code -1, using the exception's message when present and the
            // fixed text otherwise.
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /**
     * 获取商品分类列表。
     */
    suspend fun fetchCategories(): NetworkResult<List<CategoryDto>> {
        val errorMsg = "获取分类列表失败"
        return try {
            val response = productApi.getCategories()
            val body = response.data
            if (response.isSuccess && body != null) {
                // Replaces the cached categories only on success, so a failure keeps the previous
                // list.
                _categories.value = body
                NetworkResult.Success(body)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /**
     * 搜索商品。
     */
    suspend fun searchProducts(
        keyword: String,
        page: Int = 1,
        limit: Int = 20
    ): NetworkResult<List<Product>> {
        val errorMsg = "搜索商品失败"
        return try {
            val response = productApi.searchProducts(
                keyword,
                page,
                limit
            )
            val body = response.data
            if (response.isSuccess && body != null) {
                // Results are returned but never written to products, so a search leaves the
                // browsing list and paging state unchanged.
                val products = body.items.map { it.toProduct() }
                NetworkResult.Success(products)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /**
     * 获取商品详情。
     */
    suspend fun fetchProductById(id: String): NetworkResult<Product> {
        val errorMsg = "获取商品详情失败"
        return try {
            val response = productApi.getProductById(id)
            val body = response.data
            if (response.isSuccess && body != null) {
                // Not cached either; getProductById sees this product only if a list load already
                // included it.
                NetworkResult.Success(body.toProduct())
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /** 获取单个商品（本地缓存）。 */
    fun getProductById(id: String): Product? {
        // Scans only the pages loaded so far and returns null for any other id.
        return _products.value.find { it.id == id }
    }

    /** 按分类获取商品（本地筛选）。 */
    fun getProductsByCategory(category: String): Flow<List<Product>> {
        // The filter reruns on every emission, so later page loads reach the returned flow; the
        // "全部" value skips filtering.
        return _products.map { list ->
            if (category == "全部") list else list.filter { it.category == category }
        }
    }

    /** 按稀有度获取商品（本地筛选）。 */
    fun getProductsByRarity(rarity: Rarity?): Flow<List<Product>> {
        return _products.map { list ->
            if (rarity == null) list else list.filter { it.rarity == rarity }
        }
    }

    // ─── 收藏 API ──────────────────────────────────────────────────────────

    /**
     * 获取收藏列表。
     */
    suspend fun fetchFavoriteIds(): NetworkResult<Set<String>> {
        val errorMsg = "获取收藏列表失败"
        return try {
            // Requests only page 1 with up to 100 entries, so the cached set holds at most what
            // that single page returns.
            val response = favoriteApi.getFavorites(1, 100)
            val body = response.data
            if (response.isSuccess && body != null) {
                val ids = body.items.map { it.productId }.toSet()
                // Replaces the set wholesale, dropping any locally added id the server did not
                // list.
                _favorites.value = ids
                NetworkResult.Success(ids)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /**
     * 添加收藏。
     */
    suspend fun addFavorite(productId: String): NetworkResult<Unit> {
        val errorMsg = "收藏失败"
        return try {
            val response = favoriteApi.addFavorite(AddFavoriteRequest(productId))
            if (response.isSuccess) {
                // The id is added only after the server reports success, so a failed call leaves
                // the cache as it was.
                _favorites.update { current -> current + productId }
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /**
     * 取消收藏。
     */
    suspend fun removeFavorite(productId: String): NetworkResult<Unit> {
        val errorMsg = "取消收藏失败"
        return try {
            val response = favoriteApi.removeFavorite(productId)
            if (response.isSuccess) {
                _favorites.update { current -> current - productId }
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /**
     * 检查收藏状态。
     */
    suspend fun checkFavorite(productId: String): NetworkResult<Boolean> {
        val errorMsg = "检查收藏状态失败"
        return try {
            val response = favoriteApi.checkFavorite(productId)
            val body = response.data
            if (response.isSuccess && body != null) {
                // Aligns the cache with the server's answer for this product alone; other ids stay
                // as they are.
                if (body.isFavorite) {
                    _favorites.update { current -> current + productId }
                } else {
                    _favorites.update { current -> current - productId }
                }
                NetworkResult.Success(body.isFavorite)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, errorMsg)
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: errorMsg)
        }
    }

    /** 检查是否收藏（本地缓存）。 */
    fun isFavorite(productId: String): Boolean {
        // Reads only the cached set with no network call, so it returns false until the id is
        // loaded or added.
        return _favorites.value.contains(productId)
    }

    /** 切换收藏状态（调用 API），成功时返回新的收藏状态。 */
    suspend fun toggleFavorite(productId: String): NetworkResult<Boolean> {
        // A product cached as favorited is removed, otherwise it is added; success maps to the new
        // state (false after removal, true after adding), while Error and Loading pass through
        // unchanged.
        return if (isFavorite(productId)) {
            when (val result = removeFavorite(productId)) {
                is NetworkResult.Success -> NetworkResult.Success(false)
                is NetworkResult.Error -> result
                is NetworkResult.Loading -> result
            }
        } else {
            when (val result = addFavorite(productId)) {
                is NetworkResult.Success -> NetworkResult.Success(true)
                is NetworkResult.Error -> result
                is NetworkResult.Loading -> result
            }
        }
    }

    // ─── 分页辅助 ──────────────────────────────────────────────────────────

    /** 是否还有更多数据。 */
    fun hasMoreProducts(): Boolean = hasMore

    /** 获取下一页页码。 */
    fun getNextPage(): Int = currentPage + 1
}
