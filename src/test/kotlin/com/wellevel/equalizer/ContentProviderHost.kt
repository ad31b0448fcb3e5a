package com.wellevel.equalizer

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The host's part that Robolectric leaves out of starting the app: a phone starts the manifest's
 * content providers (here Firebase's FirebaseInitProvider) before Application.onCreate runs, and
 * binding to a library's declared service (Firebase's SessionLifecycleService) creates that
 * service. This does both at the top of Application.onCreate. Registered for every test in
 * robolectric.properties.
 */
@Implements(Application::class)
class ContentProviderHost : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_SERVICES
        val info = application.packageManager.getPackageInfo(application.packageName, flags)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        for (service in info.services.orEmpty()) {
            if (service.name.startsWith(application.packageName) || !service.enabled) continue
            @Suppress("UNCHECKED_CAST")
            val created = Robolectric.buildService(Class.forName(service.name) as Class<Service>).create().get()
            val binder = created.onBind(Intent()) ?: continue
            setComponentNameAndServiceForBindService(ComponentName(application, service.name), binder)
        }
    }
}
