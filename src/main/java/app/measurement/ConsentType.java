/*
 * Groups consent kinds into two categories, each carrying the ConsentType2 values it covers.
 */
package app.measurement;

public enum ConsentType {
    STORAGE(ConsentType2.AD_STORAGE, ConsentType2.ANALYTICS_STORAGE),
    DMA(ConsentType2.AD_USER_DATA);

    public final ConsentType2[] types;

    ConsentType(ConsentType2... consentTypeArr) {
        this.types = consentTypeArr;
    }
}
