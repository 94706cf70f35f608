package com.quatator.robotlife.airpurifier

/**
 * Shows the placeholder area and requests the weather for the given coordinates,
 * unless the activity is already going away.
 */
fun resetLocationUi(activity: AirPurifierInfoActivity, longitude: Double, latitude: Double) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        activity.binding.tvWaterClear.text = "-- --"
        // Passes an empty area to match the placeholder, while the weather request still uses the
        // coordinates.
        activity.updateLocationText(longitude, latitude, "")
        activity.viewModel.fetchWeatherSketchByLocation(longitude, latitude)
    }
}
