/*
 * Edits one number, in dB or percent, inside a range described by a ValueInitModel from the
 * "init_model" argument. onCreateDialog binds the input bar, clamps and shows the starting value,
 * sets the unit symbol, and attaches PressAndHoldTouchListener, RepeatTouchListener and
 * StepClickListener to the icon buttons and SessionStartClickListener, ValueConfirmListener and
 * ResetClickListener to the text buttons. currentValue is written directly by the confirm and
 * reset handlers and stepped by increase and decrease, and showValue renders it. The host, held
 * weakly as a ValueListener, gets onLoaded when the dialog is built, onValueChanged from those
 * handlers and onFinished on dismiss, where pendingJob is also cancelled.
 */
package app.presets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.wellevel.equalizer.R;
import com.google.android.material.button.MaterialButton;

import app.binding.InputBarBinding;
import app.equalizer.viewmodel.SessionStartClickListener;
import kotlin.math.MathKt;
import app.settings.AdEventListener;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;

public final class ValueDialogFragment extends DialogFragment {
    /**
     * Every write in this class clamps it to [minValue, maxValue]; it is 0 when there is no model.
     */
    public double currentValue;
    /**
     * Null when the argument is missing or not a ValueInitModel; step, min and max then fall back
     * to 0, which pins every stepped or clamped value at 0.
     */
    public ValueInitModel initModel;
    /**
     * Cancelled in onDismiss when set.
     */
    public Job pendingJob;
    /**
     * Set in onAttach only when the host implements ValueListener; get() may return null, and each
     * use checks.
     */
    public WeakReference<ValueListener> listener;
    /**
     * Non-null once all view lookups in onCreateDialog succeed.
     */
    public InputBarBinding binding;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        ValueInitModel model = null;
        // Inflated without a parent because the builder attaches the view through setView below.
        View rootView = inflater.inflate(2131558451, (ViewGroup) null);
        Reference ref = listener;
        if (ref != null) {
            // ValueListener extends AdEventListener, so the host hears onLoaded when the dialog is
            // built and onFinished when it is dismissed.
            AdEventListener listener = (ValueListener) ref.get();
            if (listener != null) {
                listener.onLoaded();
            }
        }

        // Tracks the view that is looked up, for the error message
        int missingId = R.id.action_reset;
        MaterialButton resetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.action_reset);
        if (resetButton != null) {
            missingId = R.id.action_decrease;
            ImageButton decreaseButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.action_decrease);
            if (decreaseButton != null) {
                missingId = R.id.action_cancel;
                MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.action_cancel);
                if (cancelButton != null) {
                    missingId = R.id.action_increase;
                    ImageButton increaseButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.action_increase);
                    if (increaseButton != null) {
                        missingId = R.id.action_ok;
                        MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.action_ok);
                        if (okButton != null) {
                            missingId = R.id.input_field;
                            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_field);
                            if (inputField != null) {
                                missingId = R.id.input_bar_separator;
                                // The separator and title views are only checked for presence;
                                // they are not kept in the binding.
                                if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.input_bar_separator) != null) {
                                    missingId = R.id.input_bar_title;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.input_bar_title) != null) {
                                        missingId = R.id.input_bar_value_type;
                                        TextView valueTypeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.input_bar_value_type);
                                        if (valueTypeText != null) {
                                            // The inflated root must be a ConstraintLayout or this
                                            // cast throws.
                                            binding = new InputBarBinding((ConstraintLayout) rootView, cancelButton,
                                                    decreaseButton, resetButton, increaseButton, okButton, inputField,
                                                    valueTypeText);
                                            Bundle arguments = getArguments();
                                            Serializable serializable = arguments != null ? arguments.getSerializable("init_model") : null;
                                            if (serializable instanceof ValueInitModel) {
                                                model = (ValueInitModel) serializable;
                                            }
                                            initModel = model;
                                            if (model != null) {
                                                // Example: a model with currentValue 15 and range
                                                // -12 to 12 starts at 12.
                                                currentValue = RangesKt.coerceIn(model.currentValue, model.minValue, model.maxValue);
                                            }
                                            ValueInitModel current = initModel;
                                            // Without a model the step, bounds and start value are
                                            // all 0.
                                            double stepSize = current != null ? current.stepSize : 0d;
                                            double minValue = current != null ? current.minValue : 0d;
                                            double maxValue = current != null ? current.maxValue : 0d;
                                            currentValue = current != null ? RangesKt.coerceIn(current.currentValue, minValue, maxValue) : 0d;
                                            InputBarBinding binding = this.binding;
                                            if (binding != null) {
                                                ValueInitModel typeModel = initModel;
                                                ValueType type;
                                                String symbol;
                                                // The unit text is the model's symbol, "dB" for
                                                // VALUE_DB and "%" for VALUE_PERCENT, and falls back
                                                // to "dB" when the model or its type is null.
                                                if (typeModel != null && (type = typeModel.type) != null) {
                                                    symbol = type.symbol;
                                                } else {
                                                    symbol = ValueType.VALUE_DB.symbol;
                                                }
                                                binding.messageView.setText(symbol);
                                                showValue(currentValue);

                                                PressAndHoldTouchListener pressAndHoldListener = new PressAndHoldTouchListener(this);
                                                binding.secondIconButton.setOnTouchListener(pressAndHoldListener);
                                                RepeatTouchListener repeatListener = new RepeatTouchListener(this);
                                                View firstIconButton = binding.firstIconButton;
                                                firstIconButton.setOnTouchListener(repeatListener);
                                                // Step and bounds are captured here once, so the
                                                // step, confirm and reset handlers all clamp to the
                                                // same range as the start value.
                                                firstIconButton.setOnClickListener(new StepClickListener(this, stepSize, minValue, maxValue));
                                                SessionStartClickListener sessionStartListener = new SessionStartClickListener(1, binding, this);
                                                binding.firstButton.setOnClickListener(sessionStartListener);
                                                ValueConfirmListener confirmListener = new ValueConfirmListener(binding, this, minValue, maxValue);
                                                binding.thirdButton.setOnClickListener(confirmListener);
                                                ResetClickListener resetListener = new ResetClickListener(this, minValue, maxValue);
                                                binding.secondButton.setOnClickListener(resetListener);
                                            }
                                            // The dialog that DialogFragment shows is the one
                                            // built here around the bound root view.
                                            builder.setView(rootView);
                                            return builder.create();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the nine lookups above returned null; the message names the
        // missing view's resource.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Formats a value for the input field, rounding to one decimal for display only and leaving
     * currentValue untouched: 3.04 dB shows "+3.0", 0 shows "0.0", -2.5 shows "-2.5", and 50
     * percent shows "50.0".
     */
    public final void showValue(double valueToDisplay) {
        double value = MathKt.roundToInt(valueToDisplay * 10.0) / 10.0;
        InputBarBinding binding = this.binding;
        if (binding != null) {
            TextView inputField = binding.inputField;
            if (inputField != null) {
                ValueInitModel model = initModel;
                // The "+" appears only when the type is VALUE_DB and the rounded value is above
                // zero, so 0.04 dB, shown as 0.0, gets no sign.
                inputField.setText(((model != null ? model.type : null) == ValueType.VALUE_DB && value > 0.0 ? "+" : "") + value);
            }
        }
    }

    /**
     * Steps currentValue down by stepSize, clamps it and shows it; e.g. step 0.5 from -11.8 with
     * minimum -12 gives -12.3, clamped to -12. The stored value keeps full precision, and only the
     * shown text is rounded.
     */
    public final void decrease() {
        ValueInitModel model = initModel;
        double stepSize = model != null ? model.stepSize : 0d;
        double minValue = model != null ? model.minValue : 0d;
        double maxValue = model != null ? model.maxValue : 0d;
        showValue(currentValue = RangesKt.coerceIn(currentValue - stepSize, minValue, maxValue));
    }

    /**
     * The upward counterpart of decrease; from 11.8 with step 0.5 and maximum 12 the value stops
     * at 12.
     */
    public final void increase() {
        ValueInitModel model = initModel;
        double stepSize = model != null ? model.stepSize : 0d;
        double minValue = model != null ? model.minValue : 0d;
        double maxValue = model != null ? model.maxValue : 0d;
        showValue(currentValue = RangesKt.coerceIn(currentValue + stepSize, minValue, maxValue));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Any pending job is cancelled so it does not run on after the dialog is gone.
        Job job = pendingJob;
        if (job != null) {
            job.cancel(null);
        }

        InputBarBinding binding = this.binding;
        if (binding != null) {
            binding.inputField.clearFocus();
        }

        Reference ref = listener;
        if (ref != null) {
            AdEventListener adEventListener = (ValueListener) ref.get();
            if (adEventListener != null) {
                // Sent on each dismiss, whether or not a value was confirmed.
                adEventListener.onFinished();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The field is replaced only when the host implements ValueListener; otherwise it keeps
        // its earlier value.
        boolean isListener = context instanceof ValueListener;
        if (isListener) {
            listener = new WeakReference<>(isListener ? (ValueListener) context : null);
        }
    }

    /**
     * Lets the host receive the chosen value together with the model's viewId, null when the
     * dialog had no model, on top of the AdEventListener calls.
     */
    public interface ValueListener extends AdEventListener {
        void onValueChanged(double value, Integer viewId);
    }

    /**
     * Passed through the arguments Bundle under "init_model"; viewId is handed back unchanged to
     * onValueChanged, and defaultValue is the value the reset handler restores.
     */
    public static final class ValueInitModel implements Serializable {
        public final ValueType type;
        public final double currentValue;
        public final double minValue;
        public final double maxValue;
        public final double stepSize;
        public final boolean isDecimalAllowed;
        public final int viewId;
        public final double defaultValue;

        public ValueInitModel(ValueType type, double currentValue, double minValue, double maxValue, double stepSize, boolean isDecimalAllowed, int viewId, double defaultValue) {
            this.type = type;
            this.currentValue = currentValue;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.stepSize = stepSize;
            this.isDecimalAllowed = isDecimalAllowed;
            this.viewId = viewId;
            this.defaultValue = defaultValue;
        }

        @Override
        public final boolean equals(Object o) {
            // Doubles are compared with Double.compare, so two NaN values count as equal and 0.0
            // differs from -0.0.
            if (this != o) {
                if (o instanceof ValueInitModel) {
                    ValueInitModel other = (ValueInitModel) o;
                    if (this.type != other.type) {
                        return false;
                    }

                    if (Double.compare(this.currentValue, other.currentValue) != 0) {
                        return false;
                    }

                    if (Double.compare(this.minValue, other.minValue) != 0) {
                        return false;
                    }

                    if (Double.compare(this.maxValue, other.maxValue) != 0) {
                        return false;
                    }

                    if (Double.compare(this.stepSize, other.stepSize) != 0) {
                        return false;
                    }

                    if (this.isDecimalAllowed != other.isDecimalAllowed) {
                        return false;
                    }

                    if (this.viewId != other.viewId) {
                        return false;
                    }

                    if (Double.compare(this.defaultValue, other.defaultValue) != 0) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Hashes each double as Double.hashCode does, folding the high and low 32 bits of its
            // bit pattern, and the boolean as Boolean.hashCode does (1231 or 1237), so equal
            // models hash alike under the Double.compare equality above.
            int result = type.hashCode() * 31;
            long currentBits = Double.doubleToLongBits(currentValue);
            long minBits = Double.doubleToLongBits(minValue);
            long maxBits = Double.doubleToLongBits(maxValue);
            long stepBits = Double.doubleToLongBits(stepSize);
            int partial = ((((((result + (int) (currentBits ^ currentBits >>> 32)) * 31
                    + (int) (minBits ^ minBits >>> 32)) * 31
                    + (int) (maxBits ^ maxBits >>> 32)) * 31
                    + (int) (stepBits ^ stepBits >>> 32)) * 31 + (isDecimalAllowed ? 1231 : 1237)) * 31 + viewId) * 31;
            long defaultBits = Double.doubleToLongBits(defaultValue);
            return partial + (int) (defaultBits ^ defaultBits >>> 32);
        }

        @Override
        public final String toString() {
            return "InitModel(valueType=" + this.type + ", currentValue=" + this.currentValue + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ", stepSize=" + this.stepSize + ", isDecimalAllowed=" + this.isDecimalAllowed + ", viewId=" + this.viewId + ", defaultValue=" + this.defaultValue + ")";
        }
    }

    /**
     * The symbol is shown next to the input; only VALUE_DB also adds "+" to positive values.
     */
    public enum ValueType implements Serializable {
        VALUE_DB("dB"),
        VALUE_PERCENT("%");

        public final String symbol;

        ValueType(String symbol) {
            this.symbol = symbol;
        }
    }
}
