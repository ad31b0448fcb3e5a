package app.presets;

/**
 * What the popup of a custom preset row asks its host (CustomPresetSelectionDialog.onPresetAction)
 * to do with the row's preset.
 */
public enum ShareClickListener {
    EDIT,
    DELETE,
    CREATE_SHORTCUT
}
