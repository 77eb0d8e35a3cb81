/*
 * Retrofit asks each converter factory in turn for a body converter. This one answers only for a
 * String body and returns null for any other type, leaving it to later factories.
 */
package unnamed

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Sends a String body as it is, as an already form-encoded request body.
 */
fun stringConverterFactory(): Converter.Factory = object : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) {
            // For example, "events=a" goes out unchanged with Content-Type
            // application/x-www-form-urlencoded, and toRequestBody encodes the text as UTF-8.
            Converter<String, RequestBody> { it.toRequestBody(FORM.toMediaType()) }
        } else {
            null
        }
}

private const val FORM = "application/x-www-form-urlencoded"
