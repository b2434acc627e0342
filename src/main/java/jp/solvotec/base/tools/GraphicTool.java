/*
 * Sets up an orthographic OpenGL projection so drawing coordinates do not depend on screen pixels.
 */
package jp.solvotec.base.tools;

import javax.microedition.khronos.opengles.GL10;

/**
 * グラフィックスのためのツールキットです.
 * 
 */
public final class GraphicTool {

  /**
   * UI:Androidの画面サイズ 小さい画面と大きい画面で同じように見せかけるためのメソッド.
   * 
   * 自己完結的な処理として実行します.
   * 
   * @param gl
   */
  public static void makeWorld(final GL10 gl) {
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadIdentity();
    // Visible box is 2 units wide (x from -1 to 1) and 3 tall (y from -1.5 to 1.5).
    gl.glOrthof(-1.0f, 1.0f, -1.5f, 1.5f, 0.5f, -0.5f);

    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
  }
}
