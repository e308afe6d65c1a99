package app.viewmodel

import androidx.lifecycle.ViewModel

/** A view model with no state of its own, as PackageSignatureVerifier's factory creates it. */
class BasicViewModel : ViewModel()
