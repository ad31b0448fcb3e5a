package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the song action sheet runs after it changed the data its list shows (a play removed).
 */
public interface SheetCallbacks extends Function0<Unit> {
}
