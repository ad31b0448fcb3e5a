/*
 * One-off events from the view model to the upgrade screen: Success and Failure are shared
 * singletons, while ShowError carries a message and compares by that message's value.
 */
package app.ui.upgrade;

import java.util.Objects;

public abstract class UpgradeEvent {

    public static final class Success extends UpgradeEvent {

        public static final Success INSTANCE = new Success();
    }

    public static final class Failure extends UpgradeEvent {

        public static final Failure INSTANCE = new Failure();
    }

    public static final class ShowError extends UpgradeEvent {

        public final String message;

        public ShowError(final String message) {
            super();
            this.message = message;
        }

        /**
         * Two ShowError events are equal when their messages are equal, so repeated identical
         * errors compare the same.
         */
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowError)) {
                return false;
            }
            final String message = this.message;
            final ShowError otherShowError = (ShowError) other;
            if (!Objects.equals(message, otherShowError.message)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Hashes the message alone, matching equals; the message must be non-null here.
            return this.message.hashCode();
        }

        public final String toString() {
            final String v = this.message;
            return "ShowError(message=" + v + ")";
        }
    }
}
