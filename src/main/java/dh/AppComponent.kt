package dh

/**
 * The cloud-backup file selection that the application keeps across the backup screens; created
 * by PcMonitorApp.getAppComponent and dropped by clearAppComponent.
 */
class AppComponent
