/*
 * GLSurfaceView that only passes the XML attribute constructor through.
 */
package jp.solvotec.base.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class BaseOGLSurfaceView extends GLSurfaceView {

  public BaseOGLSurfaceView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
}
