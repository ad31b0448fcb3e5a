// Library internals (R8 merged them into PreferenceListener); kept out of the build.
package app.action;

/**
 * The library parts of PreferenceListener: media3's track selector track info factory and two
 * ExoPlayer listener events. They have no public equivalent and were removed from
 * PreferenceListener.
 */
final class PreferenceListenerLibraryParts {
    // The values the merged class was built with.
    int switching_field;
    Object target;

    /**
     * Builds one M0.l_2.b_2 per track index from 0 to group.a - 1, so iArr needs at least group.a
     * entries.
     */
    @Override // M0.l_2.h_2.a_2
    public z5.M_2 a(int i, u0.A_2 group, int[] iArr) {
        z5.u_2.b_2 template = z5.u_2.E;
        z5.u_2.a_2 builder = new z5.u_2.a_2<>();
        for (int i2 = 0; i2 < group.a; i2++) {
            builder.c(new M0.l_2.b_2(i, group, i2, (M0.l_2.d_2) this.target, iArr[i2]));
        }
        return builder.h();
    }

    @Override // x0.o_2.a_2
    public void b(Object obj) {
        // The type of target depends on the case: a PlaybackInfo for 0, and an
        // androidx.media3.exoplayer.d_2.a_2 otherwise.
        switch (this.switching_field) {
            case 0:
                ((u0.x_2.c_2) obj).t(((PlaybackInfo) this.target).isLoading);
                break;
            default:
                ((u0.x_2.c_2) obj).X(((androidx.media3.exoplayer.d_2.a_2) this.target).this$0.P);
                break;
        }
    }
}
