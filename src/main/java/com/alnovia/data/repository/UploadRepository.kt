/*
 * Turns a picked image URI into a shrunken JPEG temp file and uploads it as multipart, returning
 * the URL from the response. uploadImage first checks the MIME type, then calls compressImage.
 * compressImage decodes bounds only, picks a power-of-two sample size, scales via scaleBitmap to
 * at most 1024 per side, and re-encodes at falling quality. The temp file in cacheDir is deleted
 * once the request finishes or throws.
 */
package com.alnovia.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.api.UploadApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * 文件上传仓库
 */
@Singleton
class UploadRepository @Inject constructor(
    private val uploadApi: UploadApi,
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val JPEG_QUALITY = 80
        private const val MAX_IMAGE_DIMENSION = 1024
        /**
         * Target for the encoded file; the quality loop stops once output is at or under this, or
         * once quality reaches its floor.
         */
        private const val MAX_FILE_SIZE = 1 * 1024 * 1024L  // 1MB
    }

    /**
     * 上传图片
     * @param uri 图片 URI
     * @return NetworkResult<String> 图片 URL
     */
    suspend fun uploadImage(uri: Uri): NetworkResult<String> {
        return try {
            // 检查 MIME 类型
            val mimeType = getMimeType(uri) ?: "image/jpeg"
            if (!isValidImageMimeType(mimeType)) {
                return NetworkResult.Error(-1, "不支持的图片格式，请选择 JPG、PNG、GIF 或 WebP 格式")
            }

            // 压缩图片
            val compressedFile = compressImage(uri)
                ?: return NetworkResult.Error(-1, "无法读取图片文件")

            // 构建请求
            val requestFile = compressedFile.asRequestBody("image/jpeg".toMediaType())
            val filePart = MultipartBody.Part.createFormData(
                "file",
                compressedFile.name,
                requestFile
            )

            // 发送请求
            val response = try {
                // The finally removes the temp file even if the call throws; the exception then
                // reaches the outer catches.
                uploadApi.uploadImage(filePart)
            } finally {
                // 清理临时文件
                compressedFile.delete()
            }

            val data = response.data
            if (response.isSuccess && data != null) {
                NetworkResult.Success(data.url)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "上传图片失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "上传图片失败")
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(uri: Uri): File? {
        return try {
            // 读取原始图片尺寸
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: return null

            val options = BitmapFactory.Options().apply {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels; it
                // consumes the stream, so a second one is opened for the real decode.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()

            // 计算采样率
            val width = options.outWidth
            val height = options.outHeight
            var sampleSize = 1
            // Doubles until both sides fit within 2048. For example, 5000x3000 goes 1→2 (2500
            // still too wide)→4, giving about 1250x750, and scaleBitmap then finishes exactly.
            while (width / sampleSize > MAX_IMAGE_DIMENSION * 2 || height / sampleSize > MAX_IMAGE_DIMENSION * 2) {
                sampleSize *= 2
            }

            // 读取压缩后的图片
            val decodeInputStream = context.contentResolver.openInputStream(uri)
                ?: return null

            val decodeOptions = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }
            val decodedBitmap = BitmapFactory.decodeStream(decodeInputStream, null, decodeOptions)
            decodeInputStream.close()

            if (decodedBitmap == null) return null

            // 调整尺寸
            val bitmap = scaleBitmap(decodedBitmap, MAX_IMAGE_DIMENSION)
            // scaleBitmap returns the same instance when no scaling is needed, so recycling only a
            // different result avoids freeing the bitmap still in use.
            if (bitmap != decodedBitmap) {
                decodedBitmap.recycle()
            }

            // 保存到临时文件
            val outputFile = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")

            // 逐级降低质量直到文件大小达标
            var quality = JPEG_QUALITY
            // Each pass overwrites the file. Quality is decremented before the test, so writes
            // happen at 80, 70, …, 30 at most, and the final file can still exceed 1 MB.
            do {
                FileOutputStream(outputFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                }
                quality -= 10
            } while (outputFile.length() > MAX_FILE_SIZE && quality > 20)

            bitmap.recycle()
            outputFile
        } catch (e: Exception) {
            // Any decode or I/O failure yields null, which uploadImage reports as an unreadable
            // image.
            null
        }
    }

    /**
     * 缩放图片
     */
    private fun scaleBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        if (width <= maxDimension && height <= maxDimension) {
            return bitmap
        }

        // The smaller ratio makes both sides fit. For example, 1250x750 gives min(0.8192, 1.365) =
        // 0.8192, which yields 1024x614 after truncation.
        val ratio = minOf(
            maxDimension.toFloat() / width,
            maxDimension.toFloat() / height
        )

        val newWidth = (width * ratio).toInt()
        val newHeight = (height * ratio).toInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * 获取文件 MIME 类型
     */
    private fun getMimeType(uri: Uri): String? {
        // The resolver's reported type wins; otherwise the extension is taken from the URI string,
        // and the result may still be null.
        return context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            )
    }

    /**
     * 检查是否为支持的图片格式
     */
    private fun isValidImageMimeType(mimeType: String): Boolean {
        // Exact string match, so any other casing or a type with parameters is rejected.
        return mimeType in listOf(
            "image/jpeg",
            "image/png",
            "image/gif",
            "image/webp"
        )
    }
}
