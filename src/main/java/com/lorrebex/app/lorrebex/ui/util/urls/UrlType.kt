/*
 * Enumerates URL categories; the enum carries no logic of its own.
 */
package com.lorrebex.app.lorrebex.ui.util.urls

enum class UrlType {
    INTERNAL,
    EXTERNAL,
    NON_WEB_SCHEME,
    GAMES,
    EXTERNAL_SSO,
    APP_OR_EXTERNAL_SSO,
    GAME_EVENT;
}
