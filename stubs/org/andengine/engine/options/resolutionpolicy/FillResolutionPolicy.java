// Stand-in for AndEngine's FillResolutionPolicy: the view fills the surface; nothing is drawn here.
package org.andengine.engine.options.resolutionpolicy;

/**
 * This stub is empty; AndEngine's policy measures the render surface to fill the space it is
 * given.
 */
public class FillResolutionPolicy {
}
