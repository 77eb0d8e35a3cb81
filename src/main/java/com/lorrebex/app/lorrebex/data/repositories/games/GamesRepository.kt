package com.lorrebex.app.lorrebex.data.repositories.games

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.games.GameCategory
import com.lorrebex.app.lorrebex.data.model.games.GameCategoryLayout
import com.lorrebex.app.lorrebex.data.model.games.GameResponse
import com.lorrebex.app.lorrebex.data.model.games.VegasGame
import com.lorrebex.app.lorrebex.data.remote.util.safeApiCall
import org.json.JSONObject
import unnamed.ApiResult
import unnamed.RecentGame
import unnamed.RecentGamesDao
import unnamed.GameListMapper
import unnamed.MoshiProvider
import unnamed.Resource
import unnamed.ApiService
import unnamed.VegasGameMerger

class GamesRepository(
    private val service: ApiService,
    private val database: AppDatabase,
    private val preferences: SharedPreferences
) {
    /**
     * The config is parsed once, when the repository is built, so later writes to GamesMenuConfig
     * are not seen by this instance. A missing key yields an empty object, and the getString
     * lookups on it then throw JSONException.
     */
    private val gamesConfig = JSONObject(preferences.getString("GamesMenuConfig", "{}") ?: "")

    /**
     * Inserts a game entity into the local database through
     * [RecentGamesDao].
     *
     * @param game The [RecentGame] to insert into the database.
     */
    suspend fun insertGame(game: RecentGame) {
        database.recentGamesDao().insert(game)
    }


    /**
     * Retrieves games data as a [LiveData] stream.
     *
     * This function performs a suspending network call using [liveData]
     * and emits the result wrapped in a [Resource]:
     * - [Resource.Loading] while fetching data
     * - [Resource.Success] when the request succeeds
     * - [Resource.Error] if an exception occurs
     *
     * In addition to retrieving the game response, it also fetches
     * Vegas game data from the configured Vegas API endpoint and
     * merges both datasets using [VegasGameMerger].
     *
     * After merging, all games from the returned categories are
     * flattened and their names are inserted into the database
     * using [RecentGamesDao.insertNames].
     *
     * @param gamesConfigKey Key used to retrieve the Games API URL
     * from the stored games configuration.
     *
     * @return A [LiveData] stream emitting a [Resource] containing
     * a [GameResponse] when successful.
     */
    fun getGames(gamesConfigKey: String): LiveData<Resource<GameResponse>> = liveData {
        // Loading is emitted before any network work, so observers always see it first on each new
        // collection.
        emit(Resource.Loading)

        // Both network calls run one after the other inside one try. A failure in either, or a
        // missing config key, emits Resource.Error and never Success, so observers see only one of
        // the two outcomes after Loading.
        try {
            // Fetch game response from the games API.
            val response = service.fetchGameResponse(
                url = gamesConfig.getString(gamesConfigKey)
            )

            // Fetch Vegas games response from the Vegas API.
            val vegasResponse = service.fetchVegasGames(
                url = gamesConfig.getString("vegasGamesURL")
            )

            // Retrieve Vegas asset base URL and launch URL configuration.
            val assetUrl = getPreferences().getString(
                "VegasAssetURL",
                "https://st1.cdn.example/content/casino/assets/"
            )
            // Read from the parsed games config, unlike the asset URL, which is read from
            // preferences on each call. A missing key throws here and is reported as
            // Resource.Error.
            val vegasLaunchURL = gamesConfig.getString("vegasLaunchURL")

            // Merge the main games response with Vegas games data.
            val mergedResponse = VegasGameMerger.merge(
                gameResponse = response,
                vegasGames = vegasResponse,
                assetURL = assetUrl,
                vegasLaunchURL = vegasLaunchURL
            )

            // Flatten all games from every returned game category.
            val allGames = buildList {
                // Games keep category order and duplicates across categories are kept, so a game
                // listed in two categories contributes its name twice.
                mergedResponse.gameCategories.forEach { category ->
                    addAll(category.games)
                }
            }

            // Store the names of all returned games in the local database.
            database.recentGamesDao().insertNames(
                allGames.mapNotNull { it.name }
            )

            // Emit the merged response back to observers.
            emit(Resource.Success(mergedResponse))
        } catch (e: Exception) {
            // Emit an error state if any exception occurs during the request.
            emit(Resource.Error(e))
        }
    }


    /**
     * Retrieves the validator used for URLs inside the games WebView.
     *
     * The validator configuration is stored in [SharedPreferences]
     * as a JSON string under the key `SecondaryWebViewGamesURLValidator`.
     * If no value exists, a default empty JSON object is used.
     *
     * Moshi is used to deserialize the JSON string into a
     * [Defaults.GamesURLValidator] object.
     *
     * @return A [Defaults.GamesURLValidator] instance, or `null` if
     * Moshi returns no value.
     */
    fun getGamesUrlValidator() = MoshiProvider.get()
        .adapter(Defaults.GamesURLValidator::class.java)
        .fromJson(
            preferences.getString(
                "SecondaryWebViewGamesURLValidator",
                "{}"
            ) ?: "{}"
        )


    /**
     * Returns the [SharedPreferences] instance used by this repository.
     *
     * @return The [SharedPreferences] instance used by the repository.
     */
    fun getPreferences() = preferences


    /**
     * Retrieves the Prize Machine URL.
     *
     * The value is read from [SharedPreferences] using the
     * key `PrizeMachineURL`. If no value is stored, a default
     * URL is returned.
     *
     * @return The configured Prize Machine URL or the default
     * Prize Machine URL if none is stored.
     */
    fun getPrizeMachineUrl(): String {
        // The stored value is used whenever the key exists. The fallback applies only when
        // PrizeMachineURL is absent.
        return preferences.getString(
            "PrizeMachineURL",
            null
        ) ?: "https://www.casino.example/promotions/prizemachineoptin"
    }


    /**
     * Returns a [LiveData] stream of recently played games as a
     * [GameCategory].
     *
     * The repository queries recently played [RecentGame] records
     * from the local database using the provided limit. The Room
     * result is transformed into a [GameCategory] whose games are
     * mapped with [GameListMapper].
     *
     * The resulting category contains:
     * - The category title `"Recently Played"`
     * - The standard layout configuration
     * - A list of mapped [Game] objects
     *
     * @param numberOfGames The maximum number of recently played
     * games to retrieve.
     *
     * @return A [LiveData] stream emitting a [GameCategory]
     * representing recently played games.
     */
    fun getRecentlyPlayedCategory(numberOfGames: Int): LiveData<GameCategory> {
        // The mapping runs again on every emission from the underlying query, so the category is
        // rebuilt whenever recently played rows change.
        return database.recentGamesDao().getRecentlyPlayed(numberOfGames).map {
            GameCategory(
                title = "Recently Played",
                layout = GameCategoryLayout.STANDARD,
                games = GameListMapper.map(it)
            )
        }
    }


    /**
     * Builds a top-sports [Game] object from the supplied top-sports
     * game key and metadata.
     *
     * This function retrieves the top-sports action configuration from
     * [SharedPreferences] under `TopSportsMenuActions`. If no
     * configuration exists, the function returns `null`.
     *
     * The requested [game] key is used to look up the matching action
     * definition. The action is then used to determine the destination
     * URL for launching the game.
     *
     * The [data] JSON object is used to retrieve the `url-slug` value.
     *
     * The Vegas game associated with that slug is retrieved from the
     * Vegas API. The resulting Vegas data is used to construct a full
     * image URL using the configured `VegasAssetURL`.
     *
     * If no Vegas game is found, a fallback [Game] is still returned
     * using the original [game] string, giving the name an uppercase
     * first character.
     *
     * @param game The top-sports game key used to find the corresponding
     * action metadata.
     *
     * @param data A JSON object containing metadata, including
     * the `url-slug` value used to resolve Vegas game data.
     *
     * @return A [Game] object representing the resolved top-sports game,
     * or `null` if the required configuration or asset data is missing.
     */
    suspend fun getTopSportsGameData(game: String, data: JSONObject): Game? {
        val topSportsMenuActionString = preferences.getString(
            "TopSportsMenuActions",
            null
        ) ?: return null

        // A malformed TopSportsMenuActions string makes the JSONObject constructor throw, and an
        // action without a "url" entry makes getString throw. Neither is caught here, so the
        // exception reaches the caller. Only a missing "actions" object or a missing game key
        // returns null.
        val gameDestination = JSONObject(topSportsMenuActionString)
            .optJSONObject("actions")
            ?.optJSONObject(game)
            ?.getString("url") ?: return null

        val urlSlug = data.optString("url-slug", null) ?: return null

        // This fetches the whole Vegas game list on every call, so each top-sports lookup costs a
        // full network request.
        val vegasGame = getVegasGameBySlug(urlSlug)

        return if (vegasGame != null) {
            // With no stored VegasAssetURL the prefix is empty, so gameImage becomes the bare
            // filename.
            val assetUrl = preferences.getString("VegasAssetURL", "") ?: return null
            // A matched Vegas game with no 1x1 retina tile returns null. The non-matching branch
            // still returns a Game, so a found game without this asset yields nothing at all.
            val assetFilename = vegasGame.assets?.tile1x1Retina?.filename ?: return null

            Game(
                name = vegasGame.name?.replace("Portrait ", ""),
                launchURL = gameDestination,
                imageURL = assetUrl + assetFilename,
                slug = urlSlug
            )
        } else {
            // Only the first character changes. For example, "roulette" becomes "Roulette", and an
            // empty key stays empty.
            val formattedName = game.replaceFirstChar { it.uppercase() }

            Game(
                name = formattedName,
                launchURL = gameDestination,
                imageURL = null,
                slug = urlSlug
            )
        }
    }


    /**
     * Retrieves a Vegas game that matches the supplied slug.
     *
     * This function calls the Vegas games API using the configured
     * `vegasGamesURL` from [gamesConfig]. The response is returned as
     * an [ApiResult].
     *
     * If the API call succeeds, the returned map of Vegas games is
     * searched for a game whose `slug` matches the supplied
     * [gameSlugToFind].
     *
     * @param gameSlugToFind The slug used to identify the Vegas game
     * to return.
     *
     * @return The [VegasGame] matching the supplied slug, or `null` if
     * the API call fails, returns no data, or no matching game is found.
     */
    suspend fun getVegasGameBySlug(gameSlugToFind: String): VegasGame? {
        val result = safeApiCall {
            service.fetchVegasGames(
                url = gamesConfig.getString("vegasGamesURL")
            )
        }
        // Any non-Success result gives null. Among several games sharing the slug, the first entry
        // in the map's iteration order wins.
        return (result as? ApiResult.Success)?.data?.entries?.find {
            it.value.slug == gameSlugToFind
        }?.value
    }
}
