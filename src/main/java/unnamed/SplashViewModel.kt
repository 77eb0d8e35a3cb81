package unnamed

import androidx.lifecycle.ViewModel

/**
 * The splash screen's view model. The start's configuration, location and update steps run
 * through MainViewModel, so nothing is called here.
 */
class SplashViewModel : ViewModel()
