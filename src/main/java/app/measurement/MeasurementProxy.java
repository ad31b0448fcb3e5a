/*
 * Declares measurement operations a caller can use through one interface. They cover logging and
 * sending events with Bundle parameters, setting consent and the user id, and querying user and
 * conditional user properties. They also cover reading the app name, app id, GMP app id, instance
 * id, property limit and current time.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementProxy {

    void logEvent(String origin, String name, Bundle params);

    long getCurrentTimeMillis();

    List getConditionalUserProperties(String origin, String prefix);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    int getMaxUserProperties(String appId);

    void setConsent(Bundle params);

    String getAppInstanceId();

    void sendEvent(String origin, String name, Bundle params);

    String getAppName();

    String getAppId();

    String getGmpAppId();

    void setUserId(String id);

    void resetUserProperty(String origin);
}
