/*
 * Plain BottomSheetDialogFragment base for the sheets here; it adds no behaviour.
 */
package app.presets;

public class BaseSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {}
