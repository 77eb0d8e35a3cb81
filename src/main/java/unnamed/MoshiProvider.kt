package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * One shared Moshi for code that is not given one through Koin.
 */
object MoshiProvider {
    /**
     * Built once; KotlinJsonAdapterFactory lets Moshi read Kotlin classes by reflection.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    fun get(): Moshi = moshi
}
