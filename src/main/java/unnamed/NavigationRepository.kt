package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport
import com.lorrebex.app.lorrebex.data.model.navigation.AzMenu
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink
import com.squareup.moshi.Types

/**
 * The A-Z sports menu (fetched, saved and read back), the seeded top sports, the favourite sports
 * in table favourite_sport, and deep-link URLs on MainURL.
 */
class NavigationRepository(
    private val service: ApiService,
    private val database: AppDatabase,
    private val preferences: SharedPreferences,
) {
    /**
     * Built once per repository and reused for every save and read.
     */
    private val menuAdapter = MoshiProvider.get().adapter(AzMenu::class.java)
    private val linksAdapter = MoshiProvider.get().adapter<List<NavLink>>(
        Types.newParameterizedType(List::class.java, NavLink::class.java)
    )

    /** [path] (starting with "/") on the configured MainURL. */
    fun getDeepLinkUrl(path: String): String =
        preferences.getString("MainURL", "").orEmpty().removeSuffix("/") + path

    /**
     * Only the link's id is stored; the title and other fields are not.
     */
    suspend fun addFavourite(sport: NavLink) {
        database.navDao().insert(FavouriteSport(sport.id))
    }

    suspend fun removeFavourite(sport: NavLink) {
        database.navDao().delete(FavouriteSport(sport.id))
    }

    suspend fun getFavouriteSports(): List<FavouriteSport> = database.navDao().getAll()

    /**
     * Fetches the menu from "AzMenuURL"; [sessionCookie] is sent as the whole Cookie header.
     */
    suspend fun fetchAzMenu(sessionCookie: String): AzMenu =
        service.fetchAzMenu(
            url = preferences.getString("AzMenuURL", null)!!,
            customerNumberCookie = sessionCookie,
        )

    /**
     * Stored as a JSON string under KEY_AZ_MENU, replacing any earlier menu.
     */
    fun saveAzMenu(azMenu: AzMenu) {
        preferences.edit { putString(KEY_AZ_MENU, menuAdapter.toJson(azMenu)) }
    }

    fun saveTopSports(topSports: List<NavLink>) {
        preferences.edit { putString(KEY_TOP_SPORTS, linksAdapter.toJson(topSports)) }
    }

    /**
     * The saved menu, with the seeded top sports in place of the menu's own once they are saved.
     */
    fun getAzMenu(): AzMenu {
        // Both !! throw when no menu has been saved yet, so saveAzMenu must run before this.
        val azMenu = menuAdapter.fromJson(preferences.getString(KEY_AZ_MENU, null)!!)!!
        val topSports = preferences.getString(KEY_TOP_SPORTS, null)?.let { linksAdapter.fromJson(it) }
            ?: return azMenu
        // Only the links of topSports are replaced; the rest of that section stays as the menu has
        // it.
        return azMenu.copy(topSports = azMenu.topSports.copy(links = topSports))
    }

    companion object {
        /**
         * Preference keys; renaming them loses what earlier runs saved.
         */
        private const val KEY_AZ_MENU = "AzMenu"
        private const val KEY_TOP_SPORTS = "TopSports"
    }
}
