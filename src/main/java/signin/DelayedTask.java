/*
 * Runnable whose payload type depends on taskType: 0 expects a SignInCallbacksStub and any other
 * value expects a t_2, and a mismatched payload fails with ClassCastException.
 */
package signin;

import y2.t_2;

public final class DelayedTask implements Runnable {
    public final int taskType;
    public final Object payload;

    public DelayedTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                SignInCallbacksStub sb = (SignInCallbacksStub) payload;
                // Reports a sign-in failure to the stub's session manager with n4.b_2(4, null,
                // null).
                sb.sessionManager.onSignInFailed(new n4.b_2(4, null, null));
            }

            default -> {
                t_2 task = (t_2) payload;
                y2.c_2 billingClient = task.E;
                // Calls o(0) and then y(24, 6, l) on the task's E client, then passes the same l
                // to task.a.
                billingClient.o(0);
                com.android.billingclient.api.a_2 l = com.android.billingclient.api.b_2.l;
                billingClient.y(24, 6, l);
                task.a(l);
            }
        };
    }
}
