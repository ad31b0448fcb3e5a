/*
 * Stateless ViewModel; ThemeFragment sets up a lazy for it.
 */
package app.theme;

import androidx.lifecycle.ViewModel;

public final class ThemeViewModel extends ViewModel {
}
