// Stand-in for AndEngine's GLState: there is no GL context here.
package org.andengine.opengl.util;

public class GLState {
}
