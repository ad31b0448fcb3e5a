package app.equalizer.viewmodel;

import app.binding.NotificationTutorialBinding;
import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;

import java.util.List;

// Affiche l'indicateur de chargement pendant la mise en mémoire tampon et masque les vues en cas d'erreur.
public final class PlayerEventListener implements u0.x_2.c_2 {
    public final NotificationTutorialActivity activity;

    public PlayerEventListener(NotificationTutorialActivity notificationTutorialActivity) {
        this.activity = notificationTutorialActivity;
    }

    /**
     * Only the value 2 shows the indicator. Any other value hides it with GONE (8), not INVISIBLE,
     * so it takes no layout space.
     */
    @Override
    public final void A(int i) {
        NotificationTutorialBinding binding = this.activity.binding;
        // A null binding throws instead of skipping the update.
        if (binding != null) {
            binding.loadingIndicator.setVisibility(i == 2 ? 0 : 8);
        } else {
            d7.j_2.l("binding");
            throw null;
        }
    }

    /**
     * This callback and every one after it have empty bodies; only A and c change the views.
     */
    @Override
    public final void b0(u0.x_2.a_2 value) {
    }

    /**
     * Records the error, then sets both the loading indicator and the player view to GONE. A null
     * binding at either step throws before the next step runs.
     */
    @Override
    public final void c(u0.v_2 error) {
        d7.j_2.f(error, "error");
        P5.b_2.a().b(error);
        NotificationTutorialActivity activity = this.activity;
        NotificationTutorialBinding binding = activity.binding;
        if (binding == null) {
            d7.j_2.l("binding");
            throw null;
        }
        binding.loadingIndicator.setVisibility(8);
        NotificationTutorialBinding binding2 = activity.binding;
        if (binding2 == null) {
            d7.j_2.l("binding");
            throw null;
        }
        binding2.playerView.setVisibility(8);
    }

    @Override
    public final void e(int i) {
    }

    @Override
    public final void x(float value) {
    }

    @Override
    public final void z(int i) {
    }

    @Override
    public final void R() {
    }

    @Override
    public final void J(u0.w_2 value) {
    }

    @Override
    public final void C(u0.x_2.b_2 value) {
    }

    @Override
    public final void U(List list) {
    }

    @Override
    public final void b(u0.I_2 value) {
    }

    @Override
    public final void q(u0.C_2 value) {
    }

    @Override
    public final void K(int i) {
    }

    @Override
    public final void w(int i, boolean value) {
    }

    @Override
    public final void d0(u0.D_2 value) {
    }

    @Override
    public final void i(int i, u0.x_2.d_2 first, u0.x_2.d_2 second) {
    }

    @Override
    public final void g0(int width, int height) {
    }

    @Override
    public final void P(int i) {
    }

    @Override
    public final void l0(boolean value) {
    }

    @Override
    public final void F(boolean value) {
    }

    @Override
    public final void t(boolean value) {
    }

    @Override
    public final void V(int i, boolean value) {
    }

    @Override
    public final void S(boolean value) {
    }

    @Override
    public final void e0(u0.v_2 error) {
    }

    @Override
    public final void m(w0.b_2 value) {
    }

    @Override
    public final void O(u0.p_2 mediaItem, int i) {
    }

    @Override
    public final void v(u0.s_2 value) {
    }

    @Override
    public final void X(u0.r_2 value) {
    }
}
