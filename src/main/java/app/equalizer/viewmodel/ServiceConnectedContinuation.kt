/*
 * Responds to the service connecting by calling runEffectUpdate.
 */
package app.equalizer.viewmodel

suspend fun EqualizerViewModel.serviceConnected() {
    runEffectUpdate()
}
