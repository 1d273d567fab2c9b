// Velocity API stand-in
package com.velocitypowered.api.plugin;

/**
 * Lacking Velocity's runtime retention and member defaults, every member must be given and
 * reflection cannot see it.
 */
public @interface Plugin {
	String id();
	String name();
	String version();
	String[] authors();
	Dependency[] dependencies();
}
