/*
 * Base for dialog handlers that also listen for cancellation and receive errors with a reason and
 * a task id.
 */
package signin;

import android.content.DialogInterface;

public abstract class SignInDialogHandler extends coroutine.core.F_2 implements DialogInterface.OnCancelListener {
    protected SignInDialogHandler() {
        super(0);
    }

    public abstract void onError(n4.b_2 reason, int taskId);
}
