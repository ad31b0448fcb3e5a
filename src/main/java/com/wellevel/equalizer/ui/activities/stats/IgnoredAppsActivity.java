/*
 * Shows apps as rows with icon, name, package name and a switch for whether each is ignored.
 * onCreate builds the view binding by hand and wires the toolbar and a RecyclerView to one
 * AppListAdapter. It then launches loadTrackedApps with this activity in the lifecycle scope. The
 * adapter renders its items list of immutable AppItem values, and each bind gives the row's switch
 * an IgnoredAppCheckListener holding that row's AppItem, so a toggle is reported with the item it
 * was bound to.
 */
package com.wellevel.equalizer.ui.activities.stats;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IgnoredAppsBinding;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import app.equalizer.viewmodel.PreferenceInitActivity;
import app.equalizer.viewmodel.SettingsLinkClickListener;
import app.stats.IgnoredAppCheckListener;
import app.stats.IgnoredAppsClickListener;
import app.events.ValueHelper;

import com.wellevel.equalizer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/**
 * Lists apps and lets the user mark each one as ignored.
 */
public final class IgnoredAppsActivity extends PreferenceInitActivity {

    /**
     * Read, and not used, by the row switch and the toolbar listeners before they act.
     */
    public static int UNSET;

    /**
     * Assigned in onCreate once all three child views are found; null before that.
     */
    public IgnoredAppsBinding binding;
    /**
     * Created with the activity and handed to the recycler, so its items list is the one the list
     * draws.
     */
    public final AppListAdapter adapter = new AppListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_ignored_apps, null, false);
        // id tracks the view being looked up and advances after each successful lookup, so a null
        // result leaves id naming the missing view; for example, a layout without the recycler
        // leaves id at R.id.recycler.
        int id = R.id.content_layout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
        if (contentLayout != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new IgnoredAppsBinding(root, contentLayout, recycler, toolbar);
                    setContentView(root);

                    setSupportActionBar((MaterialToolbar) binding.toolbar);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    // Fetched again for the title; it is set only if an action bar exists, which
                    // setSupportActionBar above provides.
                    actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(getString(R.string.ignored_apps));
                    }

                    ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new IgnoredAppsClickListener(this));

                    // 1 = vertical orientation
                    ((RecyclerView) binding.recycler).setLayoutManager(new LinearLayoutManager(this));
                    ((RecyclerView) binding.recycler).setAdapter(adapter);

                    // Launched in the lifecycle scope, so the job is cancelled when the activity
                    // is destroyed; it starts after the adapter is attached, and the lambda
                    // ignores its scope argument.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadTrackedAppsCoroutineKt.loadTrackedApps(this, continuation));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Immutable value for one row; equality and hash cover all three fields, so two items for the
     * same package differ when their isIgnored flags differ.
     */
    public static final class AppItem {
        public final boolean isIgnored;
        public final String packageName;
        public final String appName;

        public AppItem(@NonNull String packageName, @NonNull String appName, boolean isIgnored) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(appName, "appName");
            this.packageName = packageName;
            this.appName = appName;
            this.isIgnored = isIgnored;
        }

        @Override
        public final boolean equals(@Nullable Object any) {
            if (this == any) {
                return true;
            }
            if (!(any instanceof AppItem)) {
                return false;
            }
            AppItem other = (AppItem)any;
            if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appName, other.appName)) {
                return false;
            }
            return this.isIgnored == other.isIgnored;
        }

        @Override
        public final int hashCode() {
            int result = this.packageName.hashCode() * 31;
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false, keeping the
            // hash consistent with equals, which also compares isIgnored.
            return ValueHelper.hashTimes(this.appName, result, 31) + (this.isIgnored ? 1231 : 1237);
        }

        @NonNull
        @Override
        public final String toString() {
            return "AppItem(packageName=" + this.packageName + ", appName=" + this.appName + ", isIgnored=" + this.isIgnored + ")";
        }
    }

    /**
     * Inner rather than static so binding can reach the activity's package manager and pass the
     * activity to the check listener.
     */
    public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so getItemCount returns 0 and nothing is drawn until this list is
         * replaced; it is read directly on each bind and count.
         */
        public List<AppItem> items = CollectionsKt.emptyList();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because the RecyclerView adds the row itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ignored_app, parent, false);
            return new AppViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            AppItem item = items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            viewHolder.appNameView.setText(item.appName);
            viewHolder.packageNameView.setText(item.packageName);
            // getApplicationIcon throws when the package is not installed; any exception falls
            // back to the music-note drawable rather than keeping a recycled row's old icon.
            try {
                Drawable iconObj = getPackageManager().getApplicationIcon(item.packageName);
                Intrinsics.checkNotNullExpressionValue(iconObj, "getApplicationIcon(...)");
                viewHolder.iconView.setImageDrawable(iconObj);
            } catch (Exception e) {
                viewHolder.iconView.setImageResource(R.drawable.ic_music_note);
            }
            // The old listener is removed first so setChecked on a recycled holder does not report
            // a change for the item it showed before; the new listener is attached only after the
            // state is set.
            viewHolder.ignoredSwitch.setOnCheckedChangeListener(null);
            viewHolder.ignoredSwitch.setChecked(item.isIgnored);
            viewHolder.ignoredSwitch.setOnCheckedChangeListener(new IgnoredAppCheckListener(IgnoredAppsActivity.this, item));
            viewHolder.itemView.setOnClickListener(new SettingsLinkClickListener(2, viewHolder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView appNameView;
            public final TextView packageNameView;
            public final MaterialSwitch ignoredSwitch;

            /**
             * Looks up its four views once; each must exist, or checkNotNullExpressionValue
             * throws, so item_ignored_app must contain all four ids.
             */
            public AppViewHolder(View itemView) {
                super(itemView);
                View viewById = itemView.findViewById(R.id.app_icon);
                Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
                this.iconView = (ImageView) viewById;
                View viewById2 = itemView.findViewById(R.id.app_name);
                Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
                this.appNameView = (TextView) viewById2;
                View viewById3 = itemView.findViewById(R.id.package_name);
                Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
                this.packageNameView = (TextView) viewById3;
                View viewById4 = itemView.findViewById(R.id.ignored_switch);
                Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
                this.ignoredSwitch = (MaterialSwitch) viewById4;
            }
        }
    }
}
