package app.client.main.dialog.listener

/**
 * Called when the user confirms the time in the schedule dialog.
 */
interface ScheduleTimeCallback {
    fun onScheduleTimeString()
}
