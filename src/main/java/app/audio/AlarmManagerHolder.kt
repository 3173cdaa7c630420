/*
 * Holds the system AlarmManager so it can be passed around as one object.
 */
package app.audio

import android.app.AlarmManager

class AlarmManagerHolder(val alarmManager: AlarmManager)
