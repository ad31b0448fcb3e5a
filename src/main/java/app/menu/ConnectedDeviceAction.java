package app.menu;

/**
 * Kinds of menu rows: the preset action sheet entries (MENU_*) and the launcher shortcut actions
 * (ACTION_*). A shortcut's intent carries {@link #action} as its action, and
 * TransparentServiceLauncherActivity maps it back with {@link #fromAction(String)}.
 */
public enum ConnectedDeviceAction {
    MENU_SAVE_AS(null),
    MENU_SHARE(null),
    MENU_LOAD(null),
    MENU_SAVE_OVERRIDE(null),
    MENU_UNDO(null),
    MENU_EDIT(null),
    MENU_DELETE(null),
    ACTION_TURN_OFF_ALL_EFFECTS("com.wellevel.equalizer.action.TURN_OFF_ALL_EFFECTS"),
    ACTION_TURN_OFF_EQUALIZER("com.wellevel.equalizer.action.TURN_OFF_EQUALIZER"),
    ACTION_TURN_ON_EQUALIZER("com.wellevel.equalizer.action.TURN_ON_EQUALIZER"),
    ACTION_TOGGLE_EQUALIZER("com.wellevel.equalizer.action.TOGGLE_EQUALIZER"),
    ACTION_TURN_OFF_BASS_BOOST("com.wellevel.equalizer.action.TURN_OFF_BASS_BOOST"),
    ACTION_TURN_ON_BASS_BOOST("com.wellevel.equalizer.action.TURN_ON_BASS_BOOST"),
    ACTION_TOGGLE_BASS_BOOST("com.wellevel.equalizer.action.TOGGLE_BASS_BOOST"),
    ACTION_TURN_OFF_LOUDNESS("com.wellevel.equalizer.action.TURN_OFF_LOUDNESS"),
    ACTION_TURN_ON_LOUDNESS("com.wellevel.equalizer.action.TURN_ON_LOUDNESS"),
    ACTION_TOGGLE_LOUDNESS("com.wellevel.equalizer.action.TOGGLE_LOUDNESS"),
    ACTION_TURN_OFF_VIRTUALIZER("com.wellevel.equalizer.action.TURN_OFF_VIRTUALIZER"),
    ACTION_TURN_ON_VIRTUALIZER("com.wellevel.equalizer.action.TURN_ON_VIRTUALIZER"),
    ACTION_TOGGLE_VIRTUALIZER("com.wellevel.equalizer.action.TOGGLE_VIRTUALIZER"),
    ACTION_TURN_OFF_CHANNEL_BAL("com.wellevel.equalizer.action.TURN_OFF_CHANNEL_BAL"),
    ACTION_TURN_ON_CHANNEL_BAL("com.wellevel.equalizer.action.TURN_ON_CHANNEL_BAL"),
    ACTION_TOGGLE_CHANNEL_BAL("com.wellevel.equalizer.action.TOGGLE_CHANNEL_BAL"),
    ACTION_CHOOSE_PROFILE("com.wellevel.equalizer.action.CHOOSE_PROFILE");

    /** The intent action of a shortcut; null for the preset menu entries. */
    public final String action;

    ConnectedDeviceAction(String action) {
        this.action = action;
    }

    /** The entry whose intent action is {@code action}, or null when none has it. */
    public static ConnectedDeviceAction fromAction(String action) {
        if (action == null) {
            return null;
        }
        for (ConnectedDeviceAction value : values()) {
            if (action.equals(value.action)) {
                return value;
            }
        }
        return null;
    }
}
