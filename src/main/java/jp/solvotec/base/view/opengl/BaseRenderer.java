/*
 * Renders a 2D sprite with OpenGL ES 1.x. onSurfaceCreated loads the launcher icon as a texture
 * and stores its id. onSurfaceChanged sets a pixel-sized orthographic projection. onDrawFrame
 * clears the screen to the colour last given to setColor and draws a 128x128 crop of that texture
 * at the bottom-left corner. The GLSurfaceView calls onSurfaceCreated before it draws any frame,
 * so textureId is set before onDrawFrame binds it.
 */
package jp.solvotec.base.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.solvotec.base.R;

public class BaseRenderer implements GLSurfaceView.Renderer {

	/**
	 * Clear colour parts read by every onDrawFrame; all start at 0, which gives transparent black
	 * until setColor is called.
	 */
	private float red;
	private float green;
	private float blue;
	private float alpha;

    private int textureId;
	 private Context context;
	public BaseRenderer(Context _context){
		context = _context;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
        gl.glClearColor(red, green, blue, alpha);//画面クリア色を設定
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);//画面クリア実行
        gl.glEnable(GL10.GL_BLEND);//ブレンド機能を有効化
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//画像の基本合成方法設定
        gl.glColor4f(1, 1, 1, 1);

        //座標変換をリセット
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        //座標を少しずらす
        gl.glTranslatef(0.375f, 0.375f, 0.0f);

        //テクスチャを有効化
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        //画像の座標と大きさ{テクスチャの切り抜き始めX,Y,切り抜きテクスチャ幅,切り抜きテクスチャ高さ}
        int[] rect = {0, 128, 128, -128};

        //読み込んだテクスチャ画像のどの部分を使うかという情報を指定
        ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);

        //スプライト(板)を描画
        ((GL11Ext)gl).glDrawTexiOES(0, 0, 0, 128, 128);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
        //画面の大きさを設定
        gl.glViewport(0, 0, width, height);
        //座標変換行列を設定
        gl.glMatrixMode(GL10.GL_PROJECTION);
        //座標変換行列をリセット
        gl.glLoadIdentity();
        //2D描画するための座標変換行列を設定
        GLU.gluOrtho2D(gl, 0.0f, width, 0.0f, height);
	}


	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);//画面クリア実行
        // Fixed-point clear colour; onDrawFrame replaces it every frame with the float colour from
        // setColor.
        gl.glClearColorx(0, 0, 0, 1);//画面クリア色を設定
        gl.glShadeModel(GL10.GL_FLAT);//シェーディングモデル
        //テクスチャ画像を読み込み
        textureId = TextureLoader.loadTexture(gl, context, R.drawable.ic_launcher);
	}

	public void setColor(float _red,float _green,float _blue,float _alpha){
		red = _red;
		green = _green;
		blue = _blue;
		alpha = _alpha;
	}
}
