/*
 * Per-thread flag: each thread sees Boolean.FALSE until it sets its own value.
 */
package signin;

public final class BooleanThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
