/*
 * Four basis constants: consent and legitimate interest, each in plain and flexible forms.
 */
package app.measurement;

public enum ConsentBasis {
    CONSENT,
    LEGITIMATE_INTEREST,
    FLEXIBLE_CONSENT,
    FLEXIBLE_LEGITIMATE_INTEREST
}
