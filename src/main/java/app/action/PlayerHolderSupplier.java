/*
 * Returns the one factory passed at construction on every get call; it never builds a new one.
 */
package app.action;

public final class PlayerHolderSupplier implements y5.m_2 {
    public final K0.m_2 factory;

    public PlayerHolderSupplier(K0.m_2 factory) {
        this.factory = factory;
    }

    @Override // y5.m_2
    public final Object get() {
        return this.factory;
    }
}
