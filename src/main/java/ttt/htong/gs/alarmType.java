/*
 * Lists the alarm kinds that Alarm.play() accepts; newOrder is the only one.
 */
package ttt.htong.gs;

/**
 * Sounds that Alarm plays.
 */
public enum alarmType {
	newOrder
}
