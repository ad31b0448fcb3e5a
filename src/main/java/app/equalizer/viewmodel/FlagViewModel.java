/*
 * Holds one boolean state in a public MutableStateFlow that starts as false, so observers and
 * writers use the flow directly.
 */
package app.equalizer.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// ViewModel qui détient un état booléen, initialement faux.
public final class FlagViewModel extends AndroidViewModel {
    public final MutableStateFlow stateFlow;

    public FlagViewModel(Application application) {
        super(application);
        // A null application is rejected with a Kotlin null-check exception before the flow is
        // created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        this.stateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        FlowKt.asStateFlow(this.stateFlow);
    }
}
