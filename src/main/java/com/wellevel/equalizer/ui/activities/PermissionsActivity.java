package com.wellevel.equalizer.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.n0_2;

import com.wellevel.equalizer.services.MediaNotificationListenerService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import util.collections.j_2;
import util.collections.k;
import util.collections.t_2;

import databinding.PermissionsBinding;

import g.g_2;

import j.e_2;

import java.util.Set;

import app.support.ActionClickListener2;
import app.support.MenuClickListener;
import app.support.MultiActionClickListener;

import app.equalizer.viewmodel.ActionClickListener;
import app.equalizer.viewmodel.FlagViewModel;
import app.equalizer.viewmodel.NavigationClickListener;
import app.equalizer.viewmodel.PermissionRequestClickListener;

/**
 * Permission screen with one switch for posting notifications and one for the notification
 * listener. Both switches are refreshed on every resume.
 */
public final class PermissionsActivity extends e_2 {
    public static final int defaultFlags = 0;

    public PermissionsBinding binding;
    public boolean fromSettings;
    public final n0_2 viewModel;
    public final g_2 notificationPermissionLauncher;

    public PermissionsActivity() {
        final class FactoryProducer extends k implements c7.a_2 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object c() {
                return PermissionsActivity.this.S();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends k implements c7.a_2 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object c() {
                return PermissionsActivity.this.q();
            }
        }
        final class ExtrasProducer extends k implements c7.a_2 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object c() {
                return PermissionsActivity.this.g();
            }
        }
        // The view model is resolved lazily through producers that read this activity's store,
        // factory and creation extras.
        this.viewModel = new n0_2<>(t_2.a(FlagViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
        h.c_2 permissionContract = new h.c_2();
        this.notificationPermissionLauncher = (g_2) U(new D0.t_2(3, this), permissionContract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558435, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int viewId = 2131362005;
        MaterialButton continueButton = (MaterialButton) K3.b_2.f(view, 2131362005);
        if (continueButton != null) {
            viewId = 2131362238;
            MaterialCardView listenerCard = (MaterialCardView) K3.b_2.f(view, 2131362238);
            if (listenerCard != null) {
                viewId = 2131362239;
                MaterialTextView listenerText = (MaterialTextView) K3.b_2.f(view, 2131362239);
                if (listenerText != null) {
                    viewId = 2131362240;
                    MaterialSwitch listenerSwitch = (MaterialSwitch) K3.b_2.f(view, 2131362240);
                    if (listenerSwitch != null) {
                        viewId = 2131362402;
                        MaterialCardView notificationCard = (MaterialCardView) K3.b_2.f(view, 2131362402);
                        if (notificationCard != null) {
                            viewId = 2131362403;
                            MaterialTextView notificationText = (MaterialTextView) K3.b_2.f(view, 2131362403);
                            if (notificationText != null) {
                                viewId = 2131362404;
                                MaterialSwitch notificationSwitch = (MaterialSwitch) K3.b_2.f(view, 2131362404);
                                if (notificationSwitch != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new PermissionsBinding(root, continueButton, listenerCard, listenerText, listenerSwitch, notificationCard, notificationText, notificationSwitch);
                                    setContentView(root);
                                    // Launch extra. When it is absent the value is false.
                                    this.fromSettings = getIntent().getBooleanExtra("extra_from_settings", false);
                                    PermissionsBinding permissionsBinding2 = this.binding;
                                    if (permissionsBinding2 == null) {
                                        j_2.l("binding");
                                        throw null;
                                    }
                                    permissionsBinding2.notificationCard.setOnClickListener(new PermissionRequestClickListener(this, 1));
                                    PermissionsBinding permissionsBinding3 = this.binding;
                                    if (permissionsBinding3 == null) {
                                        j_2.l("binding");
                                        throw null;
                                    }
                                    permissionsBinding3.notificationSwitch.setOnClickListener(new MenuClickListener(2, this));
                                    PermissionsBinding permissionsBinding4 = this.binding;
                                    if (permissionsBinding4 == null) {
                                        j_2.l("binding");
                                        throw null;
                                    }
                                    permissionsBinding4.listenerCard.setOnClickListener(new ActionClickListener(this, 1));
                                    PermissionsBinding permissionsBinding5 = this.binding;
                                    if (permissionsBinding5 == null) {
                                        j_2.l("binding");
                                        throw null;
                                    }
                                    permissionsBinding5.listenerSwitch.setOnClickListener(new MultiActionClickListener(2, this));
                                    PermissionsBinding permissionsBinding6 = this.binding;
                                    if (permissionsBinding6 == null) {
                                        j_2.l("binding");
                                        throw null;
                                    }
                                    permissionsBinding6.listenerText.setOnClickListener(new ActionClickListener2(2, this));
                                    PermissionsBinding permissionsBinding7 = this.binding;
                                    if (permissionsBinding7 == null) {
                                        j_2.l("binding");
                                        throw null;
                                    }
                                    permissionsBinding7.continueButton.setOnClickListener(new NavigationClickListener(0, this));
                                    // Syncs both switches with the current grants before the
                                    // screen is first shown.
                                    updatePermissionState();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Grants can change in system settings while this screen is in the background, so both
        // switches are re-read on every resume.
        updatePermissionState();
    }

    public final void updatePermissionState() {
        boolean hasNotificationPermission;
        boolean isNotificationListenerEnabled;
        int sdkInt = Build.VERSION.SDK_INT;
        // POST_NOTIFICATIONS is a runtime permission only from API 33. A result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (sdkInt >= 33) {
            PermissionsBinding permissionsBinding = this.binding;
            if (permissionsBinding == null) {
                j_2.l("binding");
                throw null;
            }
            int permissionResult = J.b_2.a(this, "android.permission.POST_NOTIFICATIONS");
            hasNotificationPermission = permissionResult == 0;
            permissionsBinding.notificationSwitch.setChecked(hasNotificationPermission);
        } else {
            PermissionsBinding permissionsBinding2 = this.binding;
            if (permissionsBinding2 == null) {
                j_2.l("binding");
                throw null;
            }
            permissionsBinding2.notificationCard.setAlpha(0.5f);
            PermissionsBinding permissionsBinding3 = this.binding;
            if (permissionsBinding3 == null) {
                j_2.l("binding");
                throw null;
            }
            permissionsBinding3.notificationSwitch.setEnabled(false);
            PermissionsBinding permissionsBinding4 = this.binding;
            if (permissionsBinding4 == null) {
                j_2.l("binding");
                throw null;
            }
            permissionsBinding4.notificationText.setText(getString(2131952090));
            PermissionsBinding permissionsBinding5 = this.binding;
            if (permissionsBinding5 == null) {
                j_2.l("binding");
                throw null;
            }
            permissionsBinding5.notificationSwitch.setChecked(true);
        }
        PermissionsBinding permissionsBinding6 = this.binding;
        if (permissionsBinding6 == null) {
            j_2.l("binding");
            throw null;
        }
        Set<String> set = MediaNotificationListenerService.packageNames;
        // The listener switch always mirrors the access the service reports at the time of this
        // call.
        isNotificationListenerEnabled = MediaNotificationListenerService.Companion.hasNotificationAccess(this);
        permissionsBinding6.listenerSwitch.setChecked(isNotificationListenerEnabled);
    }

    /**
     * Opens the notification listener settings and then shows a hint toast. If starting the
     * activity throws, for example when no activity handles the action, the exception is logged
     * and a different toast is shown instead.
     */
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
            Toast.makeText(this, getString(2131951909), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            P5.b_2.a().b(e);
            Toast.makeText(this, getString(2131952124), Toast.LENGTH_LONG).show();
        }
    }
}
