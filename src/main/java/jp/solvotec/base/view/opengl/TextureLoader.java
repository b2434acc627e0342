/*
 * Creates one GL texture name, binds it as the current 2D texture, sets nearest filtering for
 * shrinking and linear for enlarging, uploads a decoded image resource as its level 0, and returns
 * the name for a caller to bind when drawing.
 */
package jp.solvotec.base.view.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * リソースの画像をテクスチャとして読み込むツールです.
 */
public class TextureLoader {

	/**
	 * 画像リソースを新しいテクスチャに読み込みます.
	 * @return テクスチャの名前
	 */
	public static int loadTexture(GL10 gl, Context context, int resource) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		// Binding comes first because the filter settings and the upload below act on whichever
		// texture is bound to GL_TEXTURE_2D.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The bitmap can be recycled right after the upload because texImage2D has already copied
		// its pixels into GL.
		bitmap.recycle();
		return textures[0];
	}
}
