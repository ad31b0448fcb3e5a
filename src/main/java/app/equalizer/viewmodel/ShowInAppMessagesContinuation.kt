/*
 * Delegates to the activity's showInAppMessage and uses no view model state.
 */
package app.equalizer.viewmodel

import com.wellevel.equalizer.ui.activities.MainActivity

suspend fun showInAppMessages(activity: MainActivity) {
    activity.showInAppMessage()
}
