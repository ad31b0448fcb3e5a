/*
 * Purchase state with two singleton values, Idle and Processing, checked with instanceof.
 */
package app.ui.upgrade;

public abstract class PurchaseState {

    public static final class Idle extends PurchaseState {

        public static final Idle INSTANCE = new Idle();
    }

    public static final class Processing extends PurchaseState {

        public static final Processing INSTANCE = new Processing();
    }
}
