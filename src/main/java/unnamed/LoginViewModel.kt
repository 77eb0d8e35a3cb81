package unnamed

import androidx.lifecycle.ViewModel

/**
 * The login screen's view model. Quick login runs through the home web view model, so no screen
 * calls anything here yet.
 */
class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel()
