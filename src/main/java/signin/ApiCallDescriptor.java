/*
 * ApiMethod that also carries the holder whose remoteCall TaskApiCallImpl.execute invokes; the
 * features, auto-resolve flag and type go to ApiMethod.
 */
package signin;

public final class ApiCallDescriptor extends ApiMethod {
    public final ApiMethod.Holder resultCallback;

    public ApiCallDescriptor(
            ApiMethod.Holder resultCallback,
            n4.d_2[] requiredFeatures,
            boolean autoResolveMissingFeatures,
            int type
    ) {
        super(requiredFeatures, autoResolveMissingFeatures, type);
        this.resultCallback = resultCallback;
    }
}
