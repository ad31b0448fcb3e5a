package app.menu

private typealias Row = FullWidthMenuData

/**
 * Builds a full-width row with named arguments (Kotlin callers): id is the purchase id that the
 * premium badge checks, itemId the preset a "choose preset" row applies.
 */
fun FullWidthMenuData(
    type: ConnectedDeviceAction,
    icon: Int,
    title: String,
    premium: Boolean,
    id: Int,
    itemId: Int? = null,
): FullWidthMenuData = Row(type, icon, title, itemId, premium, id)
