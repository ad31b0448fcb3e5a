/*
 * Kotlin callback that receives the loaded preset list and starts PopulateChipsCoroutine in the
 * save dialog's view lifecycle scope, passing along the action, the preset id, the dialog and the
 * list.
 */
package app.presets;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PresetsLoadCallback implements Function1 {
    public final CustomPresetSaveDialog owner;
    public final Integer id;
    public final String action;

    public PresetsLoadCallback(Integer id, String action, CustomPresetSaveDialog owner) {
        this.owner = owner;
        this.id = id;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        List customPresets = (List) obj;
        // A null list starts nothing; Unit is still returned, as the function type requires.
        if (customPresets != null) {
            // getViewLifecycleOwner throws IllegalStateException if the dialog has no view at this
            // moment.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PopulateChipsCoroutine(action, id, owner, customPresets, null));
        }
        return Unit.INSTANCE;
    }
}
