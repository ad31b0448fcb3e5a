/*
 * Shows two permission rows, each with a card, a text and a switch, plus a continue button. One
 * row follows the POST_NOTIFICATIONS runtime permission and the other follows notification
 * listener access. The constructor prepares a lazily created view model and registers the
 * permission request launcher. onCreate builds the binding, reads the from-settings flag and
 * attaches click listeners to the cards, the switches, the listener text and the button.
 * updatePermissionState copies the current system state onto the switches; it runs after onCreate
 * and on each onResume, so changes made in system settings appear on return.
 * openNotificationSettings sends the user to the system listener settings and reports failures.
 */
package com.wellevel.equalizer.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;

import com.wellevel.equalizer.services.MediaNotificationListenerService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import databinding.PermissionsBinding;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Set;

import app.support.ActionClickListener2;
import app.support.PermissionResultCallback;
import app.support.MenuClickListener;
import app.support.MultiActionClickListener;

import app.equalizer.viewmodel.ActionClickListener;
import app.equalizer.viewmodel.FlagViewModel;
import app.equalizer.viewmodel.NavigationClickListener;
import app.equalizer.viewmodel.PermissionRequestClickListener;

public final class PermissionsActivity extends AppCompatActivity {
    public static final int defaultFlags = 0;

    /**
     * Set in onCreate once all seven views are found; later reads throw
     * UninitializedPropertyAccessException if it was never set.
     */
    public PermissionsBinding binding;
    /**
     * True only when the launching intent carries this extra set to true; a missing extra gives
     * false.
     */
    public boolean fromSettings;
    /**
     * Resolved on first access, not at construction. The three producers supply the store, the
     * factory and the creation extras from the activity, so the view model must not be read before
     * the activity is attached.
     */
    public final ViewModelLazy viewModel;
    /**
     * Registered in the constructor, which satisfies the Activity Result API rule that
     * registration happen before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    public PermissionsActivity() {
        // Returns the activity's default factory only when the lazy first creates the view model.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PermissionsActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PermissionsActivity.this.getViewModelStore();
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PermissionsActivity.this.getDefaultViewModelCreationExtras();
            }
        }
        // The arguments are in the order class, store, factory, extras; the factory producer is
        // built first but passed third.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FlagViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        this.notificationPermissionLauncher = registerForActivityResult(permissionContract, new PermissionResultCallback(3, this));
    }

    /**
     * Builds the binding only if every required child is found, then wires the listeners and syncs
     * the switches. A missing view skips all of that and throws.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558435, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int viewId = 2131362005;
        MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362005);
        if (continueButton != null) {
            viewId = 2131362238;
            MaterialCardView listenerCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362238);
            if (listenerCard != null) {
                viewId = 2131362239;
                MaterialTextView listenerText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362239);
                if (listenerText != null) {
                    viewId = 2131362240;
                    MaterialSwitch listenerSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131362240);
                    if (listenerSwitch != null) {
                        viewId = 2131362402;
                        MaterialCardView notificationCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362402);
                        if (notificationCard != null) {
                            viewId = 2131362403;
                            MaterialTextView notificationText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362403);
                            if (notificationText != null) {
                                viewId = 2131362404;
                                MaterialSwitch notificationSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131362404);
                                if (notificationSwitch != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new PermissionsBinding(root, continueButton, listenerCard, listenerText, listenerSwitch, notificationCard, notificationText, notificationSwitch);
                                    setContentView(root);
                                    // Read before any click listener is attached, so every
                                    // listener sees the final value.
                                    this.fromSettings = getIntent().getBooleanExtra("extra_from_settings", false);
                                    PermissionsBinding permissionsBinding2 = this.binding;
                                    if (permissionsBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    permissionsBinding2.notificationCard.setOnClickListener(new PermissionRequestClickListener(this, 1));
                                    PermissionsBinding permissionsBinding3 = this.binding;
                                    if (permissionsBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    permissionsBinding3.notificationSwitch.setOnClickListener(new MenuClickListener(2, this));
                                    PermissionsBinding permissionsBinding4 = this.binding;
                                    if (permissionsBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    permissionsBinding4.listenerCard.setOnClickListener(new ActionClickListener(this, 1));
                                    PermissionsBinding permissionsBinding5 = this.binding;
                                    if (permissionsBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    permissionsBinding5.listenerSwitch.setOnClickListener(new MultiActionClickListener(2, this));
                                    PermissionsBinding permissionsBinding6 = this.binding;
                                    if (permissionsBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    permissionsBinding6.listenerText.setOnClickListener(new ActionClickListener2(2, this));
                                    PermissionsBinding permissionsBinding7 = this.binding;
                                    if (permissionsBinding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    permissionsBinding7.continueButton.setOnClickListener(new NavigationClickListener(0, this));
                                    // Fills the switches from the system state right away;
                                    // onResume repeats this after every return to the screen.
                                    updatePermissionState();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the first lookup that returned null, so the message names
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Refreshes both switches whenever the screen returns, for example after the user changes
     * access in system settings.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updatePermissionState();
    }

    /**
     * Only reads state and updates views; it requests nothing. On API 33 and up, the notification
     * switch follows the POST_NOTIFICATIONS grant. Below 33, where that runtime permission does
     * not exist, the row is dimmed and its switch is disabled and shown as on. The listener switch
     * follows listener access on every API level.
     */
    public final void updatePermissionState() {
        boolean hasNotificationPermission;
        boolean isNotificationListenerEnabled;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            PermissionsBinding permissionsBinding = this.binding;
            if (permissionsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int permissionResult = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
            // 0 is PackageManager.PERMISSION_GRANTED; a denied result (-1) leaves the switch off.
            hasNotificationPermission = permissionResult == 0;
            permissionsBinding.notificationSwitch.setChecked(hasNotificationPermission);
        } else {
            PermissionsBinding permissionsBinding2 = this.binding;
            if (permissionsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Together with the disabled, checked switch below, this keeps the user from toggling
            // a permission that these versions grant without asking.
            permissionsBinding2.notificationCard.setAlpha(0.5f);
            PermissionsBinding permissionsBinding3 = this.binding;
            if (permissionsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            permissionsBinding3.notificationSwitch.setEnabled(false);
            PermissionsBinding permissionsBinding4 = this.binding;
            if (permissionsBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            permissionsBinding4.notificationText.setText(getString(2131952090));
            PermissionsBinding permissionsBinding5 = this.binding;
            if (permissionsBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            permissionsBinding5.notificationSwitch.setChecked(true);
        }
        PermissionsBinding permissionsBinding6 = this.binding;
        if (permissionsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Queried on every call, so the switch always matches the system, even after access is
        // revoked elsewhere.
        isNotificationListenerEnabled = MediaNotificationListenerService.ListenerAccessChecker.INSTANCE.isListenerEnabled(this);
        permissionsBinding6.listenerSwitch.setChecked(isNotificationListenerEnabled);
    }

    /**
     * Opens the system screen that lists notification listeners and shows a long toast as
     * guidance. If no activity handles the action, startActivity throws ActivityNotFoundException;
     * the catch reports it to Crashlytics and shows a different toast instead, so the caller never
     * sees the exception.
     */
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
            Toast.makeText(this, getString(2131951909), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, getString(2131952124), Toast.LENGTH_LONG).show();
        }
    }
}
