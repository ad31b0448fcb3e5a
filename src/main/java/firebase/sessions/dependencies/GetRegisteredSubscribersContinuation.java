/*
 * Holds the saved local state of FirebaseSessionsDependencies.getRegisteredSubscribers across
 * suspensions. The subscriber map, iterator, current key, lock and entry live in these fields
 * between resumptions. o stores the resumed value and then calls that method again with this same
 * object, so it continues from where it stopped.
 */
package firebase.sessions.dependencies;

import U6.c_2;
import U6.e_2;

import java.util.Iterator;
import java.util.Map;

@e_2(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = 124, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class GetRegisteredSubscribersContinuation extends c_2 {
    public Map subscribers;
    public Iterator iterator;
    public SessionSubscriber.Name key;
    public w7.a_2 lock;
    public Map registered;
    public Object currentEntry;
    public final FirebaseSessionsDependencies this$0;
    public Object result;
    /**
     * Resume point read by getRegisteredSubscribers; o sets its sign bit before each re-entry.
     */
    public int label;

    public GetRegisteredSubscribersContinuation(FirebaseSessionsDependencies firebaseSessionsDependencies, c_2 continuation) {
        super(continuation);
        this.this$0 = firebaseSessionsDependencies;
    }

    @Override // U6.c_2
    public final Object o(Object obj) {
        this.result = obj;
        // Sign bit flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
