/*
 * Two login methods, each with a lowercase text label.
 */
package com.lorrebex.app.lorrebex.data.model.login

enum class LoginType(val text: String) {
    FINGERPRINT(text = "fingerprint"),
    QUICKPIN(text = "quickpin");
}
