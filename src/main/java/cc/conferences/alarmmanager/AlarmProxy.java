package cc.conferences.alarmmanager;

import org.appcelerator.kroll.annotations.Kroll;

/**
 * An alarm made by createAlarm(); its addAlarmService is the alarm manager's.
 */
@Kroll.proxy
public class AlarmProxy extends AlarmManagerProxy {

	/**
	 * Adds nothing, so every method works as in AlarmManagerProxy.
	 */
	public AlarmProxy() {
		super();
	}
}
