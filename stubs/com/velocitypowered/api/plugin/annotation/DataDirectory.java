// Velocity API stand-in
package com.velocitypowered.api.plugin.annotation;

public @interface DataDirectory {
}
