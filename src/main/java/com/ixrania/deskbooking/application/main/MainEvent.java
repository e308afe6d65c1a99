/*
 * Empty abstract base extended by the event classes here that expose a shared INSTANCE.
 */
package com.ixrania.deskbooking.application.main;

public abstract class MainEvent {
}
