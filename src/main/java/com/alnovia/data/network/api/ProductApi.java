/*
 * Retrofit endpoints for the product catalogue: a filtered and sorted listing, a keyword search,
 * the category list and a single product by id.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.PaginatedResponse;
import com.alnovia.data.network.dto.CategoryDto;
import com.alnovia.data.network.dto.ProductDto;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductApi {

    /**
     * Each String filter may be null, and Retrofit then leaves that parameter out, so a call with
     * every filter null sends only page and limit.
     */
    @GET("products")
    Object getProducts(@Query("category") String category, @Query("rarity") String rarity, @Query("keyword") String keyword, @Query("sort") String sort, @Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<ProductDto>>> continuation);

    @GET("products/search")
    Object searchProducts(@Query("keyword") String keyword, @Query("page") int page, @Query("limit") int limit, Continuation<? super ApiResponse<PaginatedResponse<ProductDto>>> continuation);

    /**
     * Categories come back as a plain list, not a paginated one.
     */
    @GET("products/categories")
    Object getCategories(Continuation<? super ApiResponse<List<CategoryDto>>> continuation);

    @GET("products/{id}")
    Object getProductById(@Path("id") String id, Continuation<? super ApiResponse<ProductDto>> continuation);
}
