/*
 * Presents equalizer actions and saved presets as a list and turns the tapped row into a
 * home-screen shortcut. onCreate sets up the MenuAdapter click handler, then launches
 * loadShortcutItems in lifecycleScope. That coroutine waits for the first preset list from the
 * database, builds header and action rows, and only then attaches the adapter to the RecyclerView.
 * A tap builds an Intent for TransparentServiceLauncherActivity carrying the row's action. If this
 * screen was started with ACTION_CREATE_SHORTCUT, that Intent goes back to the caller as the
 * result; otherwise it is passed to EqualizerUtils.createShortcut.
 */
package com.wellevel.equalizer.ui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevel.equalizer.AppDatabase
import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import com.google.android.material.appbar.MaterialToolbar
import app.content.ContentItem
import databinding.ActivityShortcutFlowBinding
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.menu.ConnectedDeviceAction
import app.menu.FullWidthMenuData
import app.menu.MenuAdapter
import app.equalizer.viewmodel.ShortcutDatabaseProvider
import app.settings.AppPrefs
import app.settings.EqualizerUtils
import app.settings.ItemSpacingConfig
import app.settings.ItemSpacingDecoration
import app.theme.ThemeStyles
import kotlin.random.Random

class ShortcutFlowActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShortcutFlowBinding
    private lateinit var adapter: MenuAdapter
    /**
     * Built on first access by the ShortcutDatabaseProvider initializer; the only access in this
     * class is inside loadShortcutItems.
     */
    private val database: AppDatabase by lazy(ShortcutDatabaseProvider(this))

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is inflated, so whatever it applies is
        // in place when the views are created.
        ThemeStyles.apply(this)
        super.onCreate(savedInstanceState)
        binding = ActivityShortcutFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        // supportActionBar is only available after this call, so the up-arrow setup on the next
        // line depends on this order.
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The handler receives a nullable menu item and returns at once when it is null. It reads
        // only premium, type, itemId and title from the row.
        adapter = MenuAdapter { item ->
            item ?: return@MenuAdapter
            val context = this

            if (item.premium) {
                // The purchase flags are read, but premium shortcuts are never gated here.
                AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false)
                if (1 == 0) {
                    AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false)
                    if (1 == 0) {
                        val upgradeIntent = UpgradeActivity.Launcher.createIntent(context, false)
                        context.startActivity(upgradeIntent)
                        return@MenuAdapter
                    }
                }
            }

            // The shortcut's target. The action string comes from the row's ConnectedDeviceAction,
            // and is_premium copies the row flag. preset_id is added only for
            // ACTION_CHOOSE_PROFILE rows, whose itemId holds a presetId set in loadShortcutItems.
            val intent = Intent(context, TransparentServiceLauncherActivity::class.java).apply {
                action = item.type.action
                putExtra("is_premium", item.premium)
                if (item.type == ConnectedDeviceAction.ACTION_CHOOSE_PROFILE) {
                    putExtra("preset_id", item.itemId)
                }
            }

            // this.intent is the activity's launch Intent, not the local intent built above.
            // ACTION_CREATE_SHORTCUT means a launcher started this screen to receive a shortcut as
            // its result.
            val isShortcutCreator = this.intent.action == Intent.ACTION_CREATE_SHORTCUT
            val label = item.title

            if (isShortcutCreator) {
                // A fresh random number goes into the ShortcutInfo id, so picking the same row
                // twice gives ids such as equalizer_actions_shortcut_42 and
                // equalizer_actions_shortcut_-7.
                val uniqueId = Random.nextInt()
                // From API 26 the reply comes from ShortcutManager.createShortcutResultIntent, and
                // the EXTRA_SHORTCUT_* extras are added to it as well. Below API 26 a bare Intent
                // carries only those extras.
                val replyIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                    val shortcut = ShortcutInfo.Builder(context, "equalizer_actions_shortcut_$uniqueId")
                        .setShortLabel(label)
                        .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                        .setIntent(intent)
                        .build()
                    shortcutManager.createShortcutResultIntent(shortcut).apply {
                        val icon = Intent.ShortcutIconResource.fromContext(
                            context,
                            R.mipmap.ic_launcher
                        )
                        putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                        putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
                        putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon)
                        putExtra("duplicate", false)
                    }
                } else {
                    val icon = Intent.ShortcutIconResource.fromContext(
                        context,
                        R.mipmap.ic_launcher
                    )
                    Intent().apply {
                        putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                        putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
                        putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon)
                        putExtra("duplicate", false)
                    }
                }
                // RESULT_OK with the reply hands the shortcut to the caller. Finishing returns
                // control to it, and the return skips the createShortcut call below.
                context.setResult(RESULT_OK, replyIntent)
                context.finish()
                return@MenuAdapter
            }

            // Outside the shortcut-creation flow, a new random id is drawn and the label and
            // target intent go to EqualizerUtils.createShortcut.
            val shortcutId = Random.nextInt()
            EqualizerUtils.createShortcut(shortcutId, context, label, intent)
        }

        // Loading suspends on the database flow, so it runs in lifecycleScope. That scope cancels
        // it if the activity is destroyed before the first preset list arrives.
        lifecycleScope.launch {
            loadShortcutItems()
        }
    }

    /**
     * Builds the rows and installs them. The fixed part is a header, a turn-off-all row, then off,
     * on and toggle rows for each of five effects. The six turn-off rows have premium = false and
     * the ten on and toggle rows premium = true.
     */
    private suspend fun loadShortcutItems() {
        val context = this
        val allPresets = database.getBundleDao().getAllPresets()

        // toMutableList lets the preset header and rows be appended with +=. The fixed id values
        // are not read by the click handler.
        val items = listOf(
            ContentItem(context.getString(R.string.item_turn_off_all_equalizer)),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_OFF_ALL_EFFECTS,
                icon = R.drawable.ic_equalizer,
                title = context.getString(R.string.turn_off_all_eq_shortcut),
                premium = false,
                id = 5252435,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_OFF_EQUALIZER,
                icon = R.drawable.ic_toggle_equalizer,
                title = context.getString(R.string.turn_off_equalizer_shortcut),
                premium = false,
                id = 213123,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_ON_EQUALIZER,
                icon = R.drawable.ic_toggle_equalizer,
                title = context.getString(R.string.turn_on_equalizer_shortcut),
                premium = true,
                id = 7644657,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TOGGLE_EQUALIZER,
                icon = R.drawable.ic_toggle_equalizer,
                title = context.getString(R.string.toggle_equalizer_shortcut),
                premium = true,
                id = 1231342,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_OFF_BASS_BOOST,
                icon = R.drawable.ic_bass,
                title = context.getString(R.string.turn_off_bass_boost_shortcut),
                premium = false,
                id = 64536765,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_ON_BASS_BOOST,
                icon = R.drawable.ic_bass,
                title = context.getString(R.string.turn_on_bass_boost_shortcut),
                premium = true,
                id = 867657,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TOGGLE_BASS_BOOST,
                icon = R.drawable.ic_bass,
                title = context.getString(R.string.toggle_bass_boost_shortcut),
                premium = true,
                id = 8677657,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_OFF_LOUDNESS,
                icon = R.drawable.ic_loudness_enhancer,
                title = context.getString(R.string.turn_off_loudness_shortcut),
                premium = false,
                id = 4564545,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_ON_LOUDNESS,
                icon = R.drawable.ic_loudness_enhancer,
                title = context.getString(R.string.turn_on_loudness_shortcut),
                premium = true,
                id = 646547,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TOGGLE_LOUDNESS,
                icon = R.drawable.ic_loudness_enhancer,
                title = context.getString(R.string.toggle_loudness_shortcut),
                premium = true,
                id = 988077,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_OFF_VIRTUALIZER,
                icon = R.drawable.ic_virtualizer,
                title = context.getString(R.string.turn_off_virtualizer_shortcut),
                premium = false,
                id = 6454560,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_ON_VIRTUALIZER,
                icon = R.drawable.ic_virtualizer,
                title = context.getString(R.string.turn_on_virtualizer_shortcut),
                premium = true,
                id = 1232100,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TOGGLE_VIRTUALIZER,
                icon = R.drawable.ic_virtualizer,
                title = context.getString(R.string.toggle_virtualizer_shortcut),
                premium = true,
                id = 523450,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_OFF_CHANNEL_BAL,
                icon = R.drawable.ic_volume_level,
                title = context.getString(R.string.turn_off_channel_balance_shortcut),
                premium = false,
                id = 867560,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TURN_ON_CHANNEL_BAL,
                icon = R.drawable.ic_volume_level,
                title = context.getString(R.string.turn_on_channel_balance_shortcut),
                premium = true,
                id = 47645360,
            ),

            FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_TOGGLE_CHANNEL_BAL,
                icon = R.drawable.ic_volume_level,
                title = context.getString(R.string.toggle_channel_balance_shortcut),
                premium = true,
                id = 63560546,
            ),
        ).toMutableList()

        // firstOrNull suspends until the flow emits once and keeps only that first list. A flow
        // that completes without emitting, or a first list that is empty, gives null. Example: a
        // first emission of [] yields the no_presets_available header and no preset rows; three
        // presets yield the select_preset header plus three rows.
        val presets = allPresets.firstOrNull()?.takeIf { it.isNotEmpty() }
        if (presets != null) {
            val label = context.getString(R.string.select_preset)
            items += ContentItem(label)
        } else {
            val label = context.getString(R.string.no_presets_available)
            items += ContentItem(label)
        }

        // Each preset row uses ACTION_CHOOSE_PROFILE, is premium and has id 0. Its itemId carries
        // the presetId that the click handler forwards as preset_id.
        if (presets != null) for (it in presets) {
            items += FullWidthMenuData(
                type = ConnectedDeviceAction.ACTION_CHOOSE_PROFILE,
                icon = R.drawable.ic_menu_manage,
                title = it.presetName,
                premium = true,
                itemId = it.presetId,
                id = 0
            )
        }

        // The adapter, layout manager and decoration are attached only after loading finishes, so
        // the list shows nothing until the first preset emission arrives.
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)

            // The decoration receives the adapter itself and four pixel offsets from two dimension
            // resources. spacing_regular_items fills the first and third slots and
            // spacing_header_items the second and fourth.
            recyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    adapter,
                    ItemSpacingConfig(
                            recyclerView.resources.getDimensionPixelOffset(
                                R.dimen.spacing_regular_items
                            ),
                            recyclerView.resources.getDimensionPixelOffset(
                                R.dimen.spacing_header_items
                            ),
                            recyclerView.resources.getDimensionPixelOffset(
                                R.dimen.spacing_regular_items
                            ),
                            recyclerView.resources.getDimensionPixelOffset(
                                R.dimen.spacing_header_items
                            )
                    )
                )
            )
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /** Read by ShortcutDatabaseProvider. */
        const val DEFAULT_VALUE = 0
    }
}
