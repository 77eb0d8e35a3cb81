/*
 * Enum of three in/out animation pairs; @Keep stops shrinkers removing or renaming it.
 */
package com.lorrebex.app.lorrebex.ui.homeweb.login

import androidx.annotation.Keep

@Keep
enum class AnimationType {
    ALPHA_IN,
    ALPHA_OUT,
    LINE_IN,
    LINE_OUT,
    CIRCLE_IN,
    CIRCLE_OUT;
}
