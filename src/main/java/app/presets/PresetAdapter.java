/*
 * RecyclerView adapter for CustomPresetSelectionDialog that shows one row per CustomPreset: the
 * preset's name and a strip of small pills for its enabled effects. The list starts empty and is
 * replaced by assigning presets. Each holder keeps the preset it last bound, which its row click
 * listener and its button's ProfileSearchClickListener read when tapped. Each holder also keeps a
 * link back to this adapter and, through it, the host dialog.
 */
package app.presets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemButtonBinding;
import app.equalizer.CustomPreset;
import app.equalizer.PillData;
import app.equalizer.viewmodel.ProfileSearchClickListener;
import com.wellevel.equalizer.R;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Dialog that receives row taps and menu actions.
     */
    public final CustomPresetSelectionDialog host;
    /**
     * Read on every count and bind; adapter positions index it directly.
     */
    public List<CustomPreset> presets;

    public PresetAdapter(CustomPresetSelectionDialog customPresetSelectionDialog) {
        this.host = customPresetSelectionDialog;
        this.presets = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomPreset customPreset = presets.get(position);
        // Only PresetViewHolder is ever created here, so any other holder would be skipped
        // unbound.
        if (viewHolder instanceof PresetViewHolder) {
            PresetViewHolder holder = (PresetViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(customPreset, "customPreset");
            holder.preset = customPreset;
            ItemButtonBinding binding = holder.binding;
            binding.textView.setText(customPreset.getPresetName());
            // Pills are added in a fixed order: Auto Apply, Bass, EQ, Loud, Virtual.
            ArrayList pillList = new ArrayList();
            if (customPreset.isAutoApply()) {
                pillList.add(new PillData("Auto Apply", Integer.valueOf(R.drawable.ic_autoapply_14dp)));
            }
            if (customPreset.getBbSwitch()) {
                pillList.add(new PillData("Bass", Integer.valueOf(R.drawable.ic_bass_16dp)));
            }
            if (customPreset.getEqSwitch()) {
                pillList.add(new PillData("EQ", Integer.valueOf(R.drawable.ic_equalizer_14dp)));
            }
            if (customPreset.getLoudSwitch()) {
                pillList.add(new PillData("Loud", Integer.valueOf(R.drawable.ic_volume_up_16dp)));
            }
            if (customPreset.getVirSwitch()) {
                pillList.add(new PillData("Virtual", Integer.valueOf(R.drawable.ic_virtual_16dp)));
            }
            // With no effect on, a single "No Effects" pill keeps the strip from being blank.
            if (pillList.isEmpty()) {
                pillList.add(new PillData("No Effects", Integer.valueOf(R.drawable.ic_disabled_14dp)));
            }
            // Show at most three pills and summarise the rest as "+N"
            if (pillList.size() > 3) {
                // With Auto Apply, Bass, EQ and Loud on, the size is 4 and remaining is 1, so the
                // row shows Auto Apply, Bass, EQ and "+1"; all five give "+2".
                int remaining = pillList.size() - 3;
                pillList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) CollectionsKt.take(pillList, 3));
                // The summary pill has no icon, which the loop below renders as text only.
                pillList.add(new PillData("+" + remaining, null));
            }
            ViewGroup container = binding.container;
            // Recycled holders still carry the previous preset's pills, so those are cleared
            // first.
            container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(binding.root.getContext());
            for (PillData pill : (ArrayList<PillData>) pillList) {
                View container1 = inflater.inflate(R.layout.item_effect_pill, container, false);
                // Pills take neither clicks nor focus, so taps on them are left to the row's
                // listener.
                container1.setClickable(false);
                container1.setFocusable(false);
                ImageView iconView = container1.findViewById(R.id.icon);
                if (pill.iconRes != null) {
                    iconView.setImageResource(pill.iconRes);
                    // 0 is View.VISIBLE and 8 is View.GONE, so an icon-less pill gives the icon no
                    // space.
                    iconView.setVisibility(0);
                } else {
                    iconView.setVisibility(8);
                }
                TextView textView = container1.findViewById(R.id.text);
                textView.setText(pill.title);
                container.addView(container1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemButtonBinding binding = ItemButtonBinding.inflate(layoutInflater, parent);
        return new PresetViewHolder(binding);
    }

    public final class PresetViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind; the click listeners check for this before acting.
         */
        public CustomPreset preset;
        public final ItemButtonBinding binding;
        /** The adapter of this row, for the row's popup menu (ProfileSearchClickListener). */
        public final PresetAdapter adapter = PresetAdapter.this;

        public PresetViewHolder(ItemButtonBinding itemView) {
            super(itemView.root);
            this.binding = itemView;
            // Listeners are set once per holder and read preset at tap time, so they follow
            // whichever row the holder is rebound to.
            itemView.root.setOnClickListener(new PresetItemClickListener(this, PresetAdapter.this));
            itemView.button.setOnClickListener(new ProfileSearchClickListener(3, this));
        }
    }
}
