package com.prilatix.data.types.notification;

/**
 * Priority levels that Notification parses by exact constant name.
 */
public enum NotificationPriority {
	CRITICAL,
	ELAVATED,
	NORMAL,
	LOW
}
