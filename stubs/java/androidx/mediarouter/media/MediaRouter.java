// Stand-in for androidx.mediarouter's MediaRouter (androidx.mediarouter is not served here): only
// the members the app calls. It hands on to the framework's android.media.MediaRouter, which does
// the routing work: the selector's control categories become framework route types, and each
// Callback is registered through a framework callback that wraps the routes it reports.
package androidx.mediarouter.media;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MediaRouter {
    private static final String CATEGORY_LIVE_AUDIO = "android.media.intent.category.LIVE_AUDIO";
    private static final String CATEGORY_LIVE_VIDEO = "android.media.intent.category.LIVE_VIDEO";

    private final android.media.MediaRouter router;
    private final Map<Callback, android.media.MediaRouter.Callback> callbacks = new HashMap<>();

    private MediaRouter(android.media.MediaRouter router) {
        this.router = router;
    }

    /**
     * This stub does no thread check, unlike androidx's getInstance, which throws
     * IllegalStateException when it is called off the main thread.
     */
    public static MediaRouter getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        android.media.MediaRouter router = (android.media.MediaRouter) context.getApplicationContext()
                .getSystemService(Context.MEDIA_ROUTER_SERVICE);
        if (router == null) {
            throw new IllegalStateException("No media router service");
        }
        return new MediaRouter(router);
    }

    public RouteInfo getSelectedRoute() {
        android.media.MediaRouter.RouteInfo route =
                router.getSelectedRoute(android.media.MediaRouter.ROUTE_TYPE_LIVE_AUDIO);
        // This stub returns null when the framework has no selected live-audio route, whereas
        // androidx's getSelectedRoute does not return null.
        return route == null ? null : new RouteInfo(router, route);
    }

    public void addCallback(MediaRouteSelector selector, Callback callback) {
        if (selector == null || callback == null) {
            throw new IllegalArgumentException("selector and callback must not be null");
        }
        removeCallback(callback);
        android.media.MediaRouter.Callback frameworkCallback = new FrameworkCallback(this, callback);
        callbacks.put(callback, frameworkCallback);
        router.addCallback(routeTypes(selector), frameworkCallback);
    }

    public void removeCallback(Callback callback) {
        android.media.MediaRouter.Callback frameworkCallback = callbacks.remove(callback);
        if (frameworkCallback != null) {
            router.removeCallback(frameworkCallback);
        }
    }

    private static int routeTypes(MediaRouteSelector selector) {
        int types = 0;
        for (String category : selector.getControlCategories()) {
            if (CATEGORY_LIVE_AUDIO.equals(category)) {
                types |= android.media.MediaRouter.ROUTE_TYPE_LIVE_AUDIO;
            } else if (CATEGORY_LIVE_VIDEO.equals(category)) {
                types |= android.media.MediaRouter.ROUTE_TYPE_LIVE_VIDEO;
            } else {
                types |= android.media.MediaRouter.ROUTE_TYPE_USER;
            }
        }
        return types;
    }

    public static final class RouteInfo {
        private final android.media.MediaRouter router;
        private final android.media.MediaRouter.RouteInfo route;

        RouteInfo(android.media.MediaRouter router, android.media.MediaRouter.RouteInfo route) {
            this.router = router;
            this.route = route;
        }

        public String getName() {
            CharSequence name = route.getName();
            return name == null ? null : name.toString();
        }

        public boolean isDefault() {
            return route.equals(router.getDefaultRoute());
        }

        public boolean isBluetooth() {
            return route.getDeviceType() == android.media.MediaRouter.RouteInfo.DEVICE_TYPE_BLUETOOTH;
        }
    }

    public abstract static class Callback {
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }
    }

    private static final class FrameworkCallback extends android.media.MediaRouter.SimpleCallback {
        private final MediaRouter owner;
        private final Callback callback;

        FrameworkCallback(MediaRouter owner, Callback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        private RouteInfo wrap(android.media.MediaRouter.RouteInfo info) {
            return new RouteInfo(owner.router, info);
        }

        @Override
        public void onRouteSelected(android.media.MediaRouter router, int type, android.media.MediaRouter.RouteInfo info) {
            callback.onRouteSelected(owner, wrap(info));
        }

        @Override
        public void onRouteUnselected(android.media.MediaRouter router, int type, android.media.MediaRouter.RouteInfo info) {
            callback.onRouteUnselected(owner, wrap(info));
        }

        @Override
        public void onRouteAdded(android.media.MediaRouter router, android.media.MediaRouter.RouteInfo info) {
            callback.onRouteAdded(owner, wrap(info));
        }

        @Override
        public void onRouteRemoved(android.media.MediaRouter router, android.media.MediaRouter.RouteInfo info) {
            callback.onRouteRemoved(owner, wrap(info));
        }

        @Override
        public void onRouteChanged(android.media.MediaRouter router, android.media.MediaRouter.RouteInfo info) {
            callback.onRouteChanged(owner, wrap(info));
        }
    }
}
