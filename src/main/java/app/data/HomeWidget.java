/*
 * Widgets that can be placed on the home screen.
 */
package app.data;

public enum HomeWidget { SYSTEMSSTATUS, ACTIVEALERTS, LASTALERTS } ;
