// Stand-in for AndEngine's HUD: a scene that the camera carries, fixed on screen.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * The background stays enabled here, unlike AndEngine's HUD, which disables it.
 */
public class HUD extends Scene {
}
