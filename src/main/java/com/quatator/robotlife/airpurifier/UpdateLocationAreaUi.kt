package com.quatator.robotlife.airpurifier

/**
 * Shows the resolved area (or a placeholder when it is blank) and requests the weather
 * for the given coordinates, unless the activity is already going away.
 */
fun updateLocationAreaUi(activity: AirPurifierInfoActivity, area: String, longitude: Double, latitude: Double) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        // Blank or whitespace-only areas show the placeholder, while updateLocationText still
        // receives the raw area string.
        val areaDisplayText = if (area.isNotBlank()) area else "-- --"
        activity.binding.tvWaterClear.text = areaDisplayText
        activity.updateLocationText(longitude, latitude, area)
        activity.viewModel.fetchWeatherSketchByLocation(longitude, latitude)
    }
}
