/*
 * Converts GameCategory to and from a JSON object with the keys "title", "layout" and "tiles",
 * using Moshi adapters for String, the layout enum and a list of Game. fromJson first collects
 * each field into a local and uses a bitmask to record whether "tiles" was present. If it was, the
 * constructor is called directly. If not, the Kotlin defaults constructor is invoked reflectively,
 * so games receives its default empty list. Title and layout are required, and a null or missing
 * value for either throws.
 */
package com.lorrebex.app.lorrebex.data.model.games

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class GameCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "layout", "tiles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val gameCategoryLayoutAdapter: JsonAdapter<GameCategoryLayout>
            = moshi.adapter(GameCategoryLayout::class.java, emptySet(), "layout")

    private val mutableListOfGameAdapter: JsonAdapter<MutableList<Game>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java),
        emptySet(), "games")

    @Volatile
    private var constructorRef: Constructor<GameCategory>? = null

    override fun fromJson(reader: JsonReader): GameCategory {
        var title: String? = null
        var layout: GameCategoryLayout? = null
        var games: MutableList<Game>? = null
        // Every bit starts set, meaning "use the default". Reading "tiles" clears bit 2 (value 4),
        // which gives -1 and ~4 = -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    layout = gameCategoryLayoutAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout",
                            reader)
                    }
                }
                2 -> {
                    games = mutableListOfGameAdapter.fromJson(reader)
                    if (games == null) {
                        throw Util.unexpectedNull("games", "tiles",
                            reader)
                    }
                    // Marks games, parameter index 2, as supplied so that its default is not
                    // applied.
                    mask0 = mask0 and (0 or 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -5 means "tiles" was read, so every argument is known and a plain constructor
        // call is enough. Otherwise mask0 is still -1.
        return if (mask0 == -5) {
            // All parameters with defaults are set, invoke the constructor directly
            GameCategory(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
                games = games as MutableList<Game>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructorRef = this.constructorRef ?:
                GameCategory::class.java.getDeclaredConstructor(String::class.java,
                    GameCategoryLayout::class.java, List::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // The trailing mask tells the defaults constructor which parameters to replace. Bit 2
            // is set here, so games gets its default ArrayList in place of the null passed. The
            // final null fills the DefaultConstructorMarker slot.
            localConstructorRef.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                layout ?: throw Util.missingProperty("layout", "layout", reader),
                games,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three keys in a fixed order, with games under "tiles". Null input is refused
     * instead of being emitted as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GameCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("layout")
        gameCategoryLayoutAdapter.toJson(writer, value_.layout)
        writer.name("tiles")
        mutableListOfGameAdapter.toJson(writer, value_.games)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GameCategory").append(')')
    }
}
