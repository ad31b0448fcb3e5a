package app.equalizer.viewmodel;

import android.app.Application;

// ViewModel qui détient un état booléen, initialement faux.
public final class FlagViewModel extends androidx.lifecycle.a_2 {
    public final flow.merge.N_2 stateFlow;

    public FlagViewModel(Application application) {
        super(application);
        d7.j_2.f(application, "application");
        // Starts false; stateFlow is the only field kept, so readers go through it.
        this.stateFlow = flow.merge.O_2.a(Boolean.FALSE);
        new flow.merge.G_2<>(this.stateFlow);
    }
}
