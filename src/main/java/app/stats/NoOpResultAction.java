package app.stats;

/**
 * Does nothing and returns O6.u_2.a. It fills the dismiss listener slot when no work is needed.
 */
public final class NoOpResultAction implements c7.a_2 {
    @Override
    public final Object c() {
        return O6.u_2.a;
    }
}
